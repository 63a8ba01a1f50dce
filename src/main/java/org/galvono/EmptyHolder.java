/*
 * Declares no fields or behaviour, and its package-private constructor does nothing.
 */
package org.galvono;

class EmptyHolder
{
    EmptyHolder()
    {
    }
}
