/*
 * Declares an empty package-private class with only a no-argument constructor.
 */
package org.galvono;

class Sentinel {
	Sentinel() { super(); }
}
