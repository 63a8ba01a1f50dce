/*
 * A package-private class that declares no fields, methods or constructors of its own.
 */
package org.galvono;

class EmptyStub
{
}
