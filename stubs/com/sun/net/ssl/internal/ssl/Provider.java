/*
 * Replaces com.sun.net.ssl.internal.ssl.Provider, the old JSSE provider class that is gone from
 * Java 17. The old program registers it with Security.addProvider before it opens an HTTPS URL;
 * TLS itself now comes with the JDK, so this provider adds no services of its own.
 */
package com.sun.net.ssl.internal.ssl;

public final class Provider
	extends java.security.Provider
{
	public Provider ()
	{
		super ("SunJSSE-legacy", "1.0", "Old JSSE provider name; TLS comes from the JDK");
	}
}
