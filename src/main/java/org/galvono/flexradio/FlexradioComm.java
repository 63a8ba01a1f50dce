/*
 * Speaks the FlexRadio line protocol over one TCP socket: each command goes out as a numbered
 * "C<seq>|text" line, and a daemon thread reads the radio's replies. Construction connects (or
 * adopts a given socket), opens the output stream, sends the slice 0 subscription and only then
 * starts the reader, closing the socket if any step fails. Status lines for slice 0 are merged
 * into an immutable map that other threads read without locking, and nonzero response codes go to
 * the error consumer. close runs once and also ends the reader, and the reader closes the
 * connection when it exits.
 */
package org.galvono.flexradio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/** Owns one TCP connection to a FlexRadio on port 4992 and tracks the slice 0 status. */
public final class FlexradioComm implements AutoCloseable {
    public static final int PORT = 4992;
    private final Socket socket;
    private final OutputStream output;
    private final Consumer<String> errors;
    /**
     * Set once by close; the reader loop, cmdToRadio and isClosed all check it, so a closed object
     * is never reused.
     */
    private final AtomicBoolean closed = new AtomicBoolean();
    private final Thread reader;
    /**
     * Next command number; it is read and advanced only inside synchronized cmdToRadio.
     */
    private int sequence;
    /**
     * Replaced whole with an immutable copy on each slice 0 status, so readers on other threads
     * always see a complete map; it is empty until the first status arrives and while slice 0
     * reports in_use=0.
     */
    private volatile Map<String, String> sliceParameters = Map.of();

    public FlexradioComm(String host, Consumer<String> errors) throws IOException {
        this.errors = Objects.requireNonNull(errors);
        socket = connect(host);
        output = openOutput(socket);
        reader = startReader();
    }

    private static Socket connect(String host) throws IOException {
        if (host == null || host.isBlank()) {
            throw new IOException("Set the FlexRadio address in Tools > Radios.");
        }
        var connection = new Socket();
        try {
            // Surrounding spaces are stripped from the host, and the attempt gives up after one
            // second.
            connection.connect(new InetSocketAddress(host.strip(), PORT), 1_000);
            return connection;
        } catch (IOException | RuntimeException failure) {
            // The unconnected socket is closed so a failed attempt leaves nothing open, then the
            // original error propagates.
            connection.close();
            throw failure;
        }
    }

    FlexradioComm(Socket socket, Consumer<String> errors) throws IOException {
        this.errors = Objects.requireNonNull(errors);
        this.socket = Objects.requireNonNull(socket);
        output = openOutput(socket);
        reader = startReader();
    }

    private static OutputStream openOutput(Socket socket) throws IOException {
        try {
            return socket.getOutputStream();
        } catch (IOException | RuntimeException failure) {
            socket.close();
            throw failure;
        }
    }

    private Thread startReader() throws IOException {
        try {
            // The subscription is sent before the reader starts; if it fails, close releases the
            // socket so the constructor leaves nothing open.
            cmdToRadio("sub slice 0");
            var thread = new Thread(this::receive, "jLog FlexRadio input");
            // Daemon, so a live connection never keeps the JVM running.
            thread.setDaemon(true);
            thread.start();
            return thread;
        } catch (IOException | RuntimeException failure) {
            close();
            throw failure;
        }
    }

    /**
     * Synchronized so each command gets a distinct number and its bytes never interleave with
     * another thread's; a write failure closes the connection. Returns the number used, e.g. the
     * first call after the subscription returns 1.
     */
    public synchronized int cmdToRadio(String command) throws IOException {
        if (closed.get()) throw new IOException("FlexRadio connection is closed");
        var bytes = buildBuf(sequence, command);
        try {
            output.write(bytes);
            output.flush();
        } catch (IOException failure) {
            close();
            throw failure;
        }
        return sequence++;
    }

    /**
     * Accepts only characters 0x20 to 0x7f, so no line break can end the command early. Example:
     * sequence 3 and "sub slice 0" give the ASCII bytes of "C3|sub slice 0\n".
     */
    static byte[] buildBuf(int sequence, String command) {
        Objects.requireNonNull(command);
        for (int i = 0; i < command.length(); i++) {
            char character = command.charAt(i);
            if (character < 0x20 || character > 0x7f) {
                throw new IllegalArgumentException("FlexRadio commands must be a single ASCII line");
            }
        }
        return (String.valueOf('C') + sequence + '|' + command + '\n').getBytes(StandardCharsets.US_ASCII);
    }

    public int sendCharToRadio(char character) throws IOException {
        if (character == '"' || character < 0x20 || character > 0x7e) {
            throw new IllegalArgumentException("Unsupported CWX character");
        }
        // A space is sent as the 0x7f character, which buildBuf still accepts; quotes and control
        // characters were rejected above, so the quoted argument stays intact.
        return cmdToRadio("cwx send \"" + (character == ' ' ? (char) 0x7f : character) + "\"");
    }

    public void loadProfile(String name) throws IOException, InterruptedException {
        validateProfileName(name);
        cmdToRadio("profile global load \"" + name + "\"");
    }

    static void validateProfileName(String name) {
        if (name == null || name.isBlank() || name.indexOf('"') >= 0) {
            throw new IllegalArgumentException("Set a FlexRadio profile name without double quotes in Tools > Profile.");
        }
        // Reuses buildBuf's ASCII check so a bad name fails here, before anything is sent.
        buildBuf(0, name);
    }

    public Map<String, String> sliceParameters() {
        return sliceParameters;
    }

    public boolean isClosed() {
        return closed.get();
    }

    private void receive() {
        try (var input = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII))) {
            String line;
            while (!closed.get() && (line = input.readLine()) != null) acceptLine(line);
            // End of stream while still open means the radio dropped the link; after close,
            // nothing is reported.
            if (!closed.get()) errors.accept("FlexRadio disconnected");
        } catch (IOException failure) {
            if (!closed.get()) errors.accept("FlexRadio: " + failure.getMessage());
        } finally {
            // Marks the object closed however the loop ends, so owners see isClosed and can
            // reconnect.
            close();
        }
    }

    /**
     * Ignores lines with no '|' or nothing before it. Example: "S1|slice 0 RF_frequency=14.074
     * in_use=1" merges both keys; a later "in_use=0" empties the map. "R5|0|" is silent, while
     * "R5|A|bad" reports "FlexRadio command 5 failed (A): bad".
     */
    void acceptLine(String line) {
        int separator = line.indexOf('|');
        if (separator < 1) return;
        if (line.charAt(0) == 'S') {
            var status = line.substring(separator + 1);
            if (!status.startsWith("slice 0 ")) return;
            var updated = new HashMap<>(sliceParameters);
            // Fields split on runs of spaces; pieces without a key before '=' are skipped, and a
            // repeated key keeps its last value.
            for (var assignment : status.substring("slice 0 ".length()).strip().split(" +")) {
                int equals = assignment.indexOf('=');
                if (equals > 0) updated.put(assignment.substring(0, equals), assignment.substring(equals + 1));
            }
            if ("0".equals(updated.get("in_use"))) updated.clear();
            sliceParameters = Map.copyOf(updated);
        } else if (line.charAt(0) == 'R') {
            var parts = line.substring(separator + 1).split("\\|", 3);
            try {
                if (Long.parseUnsignedLong(parts[0], 16) != 0) {
                    errors.accept("FlexRadio command " + line.substring(1, separator) + " failed (" + parts[0] + ")"
                            + (parts.length > 1 ? ": " + parts[1] : ""));
                }
            } catch (NumberFormatException ignored) {
                // the response code is not hexadecimal; ignore the line
            }
        }
    }

    @Override
    public void close() {
        // compareAndSet lets only the first caller close the socket; closing it also makes the
        // reader's blocked readLine fail, ending that thread without a report.
        if (!closed.compareAndSet(false, true)) return;
        try { socket.close(); } catch (IOException ignored) {
            // nothing more to do while closing
        }
    }

    /**
     * Waits up to the given time for the reader thread; true once it has ended.
     */
    boolean awaitClosed(long milliseconds) throws InterruptedException {
        reader.join(milliseconds);
        return !reader.isAlive();
    }
}
