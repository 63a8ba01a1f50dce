/*
 * Opens a named serial port with jSerialComm, sets its line parameters, raises DTR and drops RTS,
 * then serves single-byte reads that never block and whole-buffer writes. open is the only way to
 * get an instance, and every failure becomes an IOException with a message meant for the user;
 * close drops both control lines before releasing the port.
 */
package org.galvono.winkeyer;

import com.fazecast.jSerialComm.SerialPort;

import java.io.IOException;

/** jSerialComm transport for a WinKeyer on a serial port. */
public final class SerialWinkeyerTransport implements WinkeyerTransport {
    private final SerialPort port;

    private SerialWinkeyerTransport(SerialPort port) {
        this.port = port;
    }

    public static WinkeyerTransport open(String name) throws IOException {
        if (name == null || name.trim().isEmpty()) {
            throw new IOException("Select a WinKeyer serial port in Setup");
        }
        SerialPort port;
        // getCommPort can throw an unchecked exception for an unusable name; wrapping it keeps
        // open limited to IOException.
        try {
            port = SerialPort.getCommPort(name);
        } catch (RuntimeException cause) {
            throw new IOException("Invalid WinKeyer port: " + name, cause);
        }
        port.setComPortParameters(1_200, 8, 3, SerialPort.NO_PARITY);
        port.setFlowControl(0);
        port.setComPortTimeouts(0, 0, 1_000);
        if (!port.openPort()) {
            throw new IOException("Cannot open WinKeyer port: " + name);
        }
        // When the control lines cannot be set, the port is closed again so a failed open leaves
        // no port held.
        if (!port.setDTR() || !port.clearRTS()) {
            port.closePort();
            throw new IOException("Cannot set WinKeyer control lines: " + name);
        }
        return new SerialWinkeyerTransport(port);
    }

    @Override
    public long startupDelayMillis() {
        return 500L;
    }

    @Override
    public int read() throws IOException {
        int available = port.bytesAvailable();
        // A negative count is treated as a disconnect, not as "no data".
        if (available < 0 || !port.isOpen()) {
            throw new IOException("WinKeyer disconnected");
        }
        // -1 means no byte is waiting yet; the call never waits for one.
        if (available == 0) {
            return -1;
        }
        byte[] value = new byte[1];
        int read = port.readBytes(value, 1);
        if (read != 1) {
            throw new IOException("Cannot read WinKeyer port");
        }
        // Masking gives 0 to 255, so a 0xFF byte reads as 255 and is never confused with -1.
        return value[0] & 0xff;
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        if (!port.isOpen() || port.writeBytes(bytes, bytes.length) != bytes.length) {
            throw new IOException("Cannot write WinKeyer port");
        }
    }

    @Override
    public void close() throws IOException {
        // A pending interrupt flag is cleared first so the 100 ms sleep is not cut short, and it
        // is restored afterwards, also when the sleep itself is interrupted.
        boolean interrupted = Thread.interrupted();
        try {
            Thread.sleep(100L);
        } catch (InterruptedException ignored) {
            interrupted = true;
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        // The lines are dropped even if the port is already closed; only a failed closePort on an
        // open port raises.
        port.clearRTS();
        port.clearDTR();
        if (port.isOpen() && !port.closePort()) {
            throw new IOException("Cannot close WinKeyer port");
        }
    }
}
