/*
 * The byte link to a WinKeyer: non-blocking single-byte reads (-1 when nothing is waiting) and
 * whole-buffer writes. Factory opens one by port name; SerialWinkeyerTransport::open is the
 * factory of a real device, and a stand-in can take its place.
 */
package org.galvono.winkeyer;

import java.io.Closeable;
import java.io.IOException;

public interface WinkeyerTransport extends Closeable {

    /** Opens the transport for a port name. */
    interface Factory {
        WinkeyerTransport open(String name) throws IOException;
    }

    /** Time the device needs after opening before Host Open is sent. */
    long startupDelayMillis();

    int read() throws IOException;

    void write(byte[] bytes) throws IOException;
}
