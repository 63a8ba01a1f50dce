/*
 * Runs a daemon thread that owns one UDP socket bound to the given port, receives datagrams,
 * decodes them with WsjtxPacketReader and hands each event or decode error to the Listener. Other
 * threads never use the socket directly. send queues copied packets in commands, and
 * sendDisplayCommand keeps only the newest packet per key in displayCommands; the loop flushes
 * both before every receive. A 100 ms receive timeout bounds how long queued packets wait and how
 * soon close is noticed. close sets the shared volatile flag, closes the socket to unblock the
 * loop, clears both queues and interrupts the thread.
 */
package org.galvono.wsjtx;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.function.Consumer;

import org.galvono.wsjtx.transport.WsjtxEvent;
import org.galvono.wsjtx.transport.WsjtxPacketReader;

/**
 * WSJT-X UDP listener. The thread binds a local UDP socket to the given port, decodes incoming datagrams and reports them to
 * the {@link Listener}.<br>
 * Outbound datagrams are queued and sent from the same thread using the same socket.
 *
 */
public final class WsjtxListener extends Thread implements AutoCloseable
{
    /** Callbacks for listener events. */
    public interface Listener
    {
        /**
         * The listener reports a new WSJTX message to the UI.
         *
         * @param message any WSJTX message
         */
        void onEvent(WsjtxEvent message);

        /**
         * The listener reports an error message to the UI.
         *
         * @param message error message
         */
        void onError(String message);
    }

    private final int port;
    /**
     * Called on the listener thread for every decoded event and for decode or I/O errors.
     */
    private final Listener listener;
    /**
     * Optional receive hook: when non-null it fills each datagram in place of the socket receive, so the rest of the receive
     * path runs unchanged. {@code null} means datagrams are received from the socket.
     */
    private final Consumer<DatagramPacket> simulator;

    /**
     * Outbound datagram commands are sent from the listener thread itself, so callers never touch a socket that could already be
     * closed on another thread. This queue consists of fully copied heap packets that are sent before the next receive.
     */
    private final ArrayBlockingQueue<DatagramPacket> commands = new ArrayBlockingQueue<>(256);
    /**
     * Display updates replace older updates with the same key and are kept apart from {@link #commands}, so a full command
     * queue does not drop them. They are swept once per receive-loop iteration.
     */
    private final LinkedHashMap<String, DatagramPacket> displayCommands = new LinkedHashMap<>();
    /**
     * Set only while run holds the socket open and reset to null in its finally block; readers
     * copy it into a local because another thread can change it.
     */
    private volatile DatagramSocket socket;
    /**
     * Once true it is never reset; it stops the loop, makes send and sendDisplayCommand refuse new
     * packets and suppresses the error report when the socket is closed under a blocked receive.
     */
    private volatile boolean closed;
    /**
     * Most recent peer address; used as destination for queued packets that have none of their own.
     */
    private volatile InetSocketAddress remote;

    public WsjtxListener(final String address, final int port, final Listener listener)
    {
        this(address, port, listener, null);
    }

    /**
     * @param simulator optional receive hook; when non-null, each datagram is filled by {@link Consumer#accept} instead of
     *            {@code socket.receive} (see the field of the same name)
     */
    public WsjtxListener(final String address, final int port, final Listener listener, final Consumer<DatagramPacket> simulator)
    {
        super("jLog WSJT-X UDP");
        Objects.requireNonNull(address, "address");
        if (port < 0 || port > 65535)
        {
            throw new IllegalArgumentException("port");
        }
        this.port = port;
        this.listener = Objects.requireNonNull(listener);
        this.simulator = simulator;
        // Daemon, so an open listener does not keep the JVM alive on exit.
        setDaemon(true);
    }

    @Override
    public void run()
    {
        // A close before start leaves nothing to do, so no socket is opened.
        if (closed)
        {
            return;
        }

        WsjtxPacketReader reader = new WsjtxPacketReader();

        try (DatagramSocket opened = new DatagramSocket(port))
        {
            socket = opened;
            // close may have run before socket was published, in which case it found no socket to
            // close; this recheck ends the thread instead of entering the receive loop.
            if (closed)
            {
                return;
            }
            opened.setSoTimeout(100);

            // Sized to the largest UDP payload over IPv4 so no datagram is truncated; the one
            // buffer is reused for every receive.
            byte[] buffer = new byte[65507];

            while (!closed)
            {
                // Queued sends go out first, so a reply queued from a listener callback leaves on
                // the next iteration.
                flushCommands(opened);

                // A fresh packet each pass restores the full buffer length, since a receive
                // shrinks the packet length to the datagram size.
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

                try
                {
                    // The simulator fills {@code packet} in place of a socket receive.
                    if (simulator != null)
                    {
                        simulator.accept(packet);
                    }
                    else
                    {
                        opened.receive(packet);
                    }
                    // If close ran during the receive, the datagram is dropped without being
                    // reported.
                    if (closed)
                    {
                        break;
                    }

                    // The source stays null when the packet carries no address, which the
                    // simulator can leave unset; remote then keeps its previous peer.
                    InetSocketAddress source = packet.getAddress() == null ? null
                            : new InetSocketAddress(packet.getAddress(), packet.getPort());
                    if (source != null)
                    {
                        remote = source;
                    }
                    // Malformed datagrams reported as IllegalArgumentException go to the listener without stopping the thread.
                    WsjtxEvent event = reader.read(packet.getData(), packet.getOffset(), packet.getLength(), source);
                    if (event != null)
                    {
                        listener.onEvent(event);
                    }
                }
                catch (final SocketTimeoutException ignored)
                {
                    /* Receive timeout lets the loop flush commands and check for close(). */
                }
                catch (final IllegalArgumentException explained)
                {
                    // A decode error is reported and the loop goes on with the next datagram.
                    listener.onError(explained.getMessage());
                }
            }
        }
        catch (final IOException explained)
        {
            // Closing the socket from close makes a blocked receive throw, so errors after close
            // are expected and not reported; any other I/O error, including a failed send, ends
            // the thread after one report.
            if (!closed)
            {
                listener.onError(explained.getMessage() + "\r\nWSJT-X Listener aborted");
            }
        }
        finally
        {
            // Reset so localPort returns -1 and close does not touch a dead socket; queued
            // commands are dropped because nothing will send them.
            socket = null;
            commands.clear();
        }
    }

    /**
     * Sends all queued commands, then the display updates; the display map is copied and cleared
     * under its lock and sent outside it, so callers of sendDisplayCommand never wait on network
     * I/O.
     */
    private void flushCommands(final DatagramSocket opened) throws IOException
    {
        DatagramPacket command;
        while ((command = commands.poll()) != null)
        {
            sendPacket(opened, command);
        }

        final DatagramPacket[] currentState;
        synchronized (displayCommands)
        {
            if (displayCommands.isEmpty())
            {
                return;
            }
            currentState = displayCommands.values().toArray(new DatagramPacket[0]);
            displayCommands.clear();
        }
        for (final DatagramPacket packet : currentState)
        {
            sendPacket(opened, packet);
        }
    }

    private void sendPacket(final DatagramSocket opened, final DatagramPacket packet) throws IOException
    {
        // A packet with no destination takes the latest peer at send time, not at queue time.
        if (packet.getAddress() == null && remote != null)
        {
            packet.setSocketAddress(remote);
        }
        // With no destination and no peer seen yet, the packet is dropped without an error.
        if (packet.getAddress() != null)
        {
            opened.send(packet);
        }
    }

    /**
     * Removing before putting moves a replaced key to the end of the insertion order, so the
     * newest update is sent after the others; put alone would keep the old position. The bytes are
     * copied and no destination is set, so the packet goes to the last seen peer.
     */
    void sendDisplayCommand(final String address, final byte[] datagram, final int length)
    {
        synchronized (displayCommands)
        {
            // Checked under the same lock close takes to clear the map, so no update is left
            // behind once close has cleared it.
            if (closed)
            {
                return;
            }
            displayCommands.remove(address);
            displayCommands.put(address, new DatagramPacket(Arrays.copyOf(datagram, length), length));
        }
    }

    /**
     * Queue an already encoded datagram for the last seen peer.
     *
     * @param datagram wire bytes. The array may be modified by the caller after this method returns.
     * @param length number of valid bytes
     * @return {@code true} when accepted; {@code false} if closed or the queue is full
     */
    public boolean send(final byte[] datagram, final int length)
    {
        return send(datagram, length, null);
    }

    /**
     * Queue an already encoded datagram for a specific remote address. A {@code null} address falls back to the last seen
     * peer when the datagram is sent.
     *
     * @param datagram wire bytes. The array may be modified by the caller after this method returns.
     * @param length number of valid bytes
     * @param remoteAddress optional destination override; {@code null} uses the last-seen peer address
     * @return {@code true} when accepted; {@code false} if closed or the queue is full
     */
    boolean send(final byte[] datagram, final int length, final InetSocketAddress remoteAddress)
    {
        if (closed)
        {
            return false;
        }
        // The copy lets the caller reuse its array; offer never blocks and answers false once 256
        // packets are waiting.
        DatagramPacket command = new DatagramPacket(Arrays.copyOf(datagram, length), length);
        if (remoteAddress != null)
        {
            command.setSocketAddress(remoteAddress);
        }
        return commands.offer(command);
    }

    /**
     * @return the bound local UDP port, or {@code -1} if the socket is not open (before {@link #run() run} opens it, or after
     *         {@link #close() close}). When constructed with port {@code 0} the OS-assigned port is reported here.
     */
    public int localPort()
    {
        DatagramSocket current = socket;
        // Using the single read above means a concurrent reset to null between check and use
        // cannot throw.
        return current == null ? -1 : current.getLocalPort();
    }

    public void terminate()
    {
        close();
    }

    @Override
    public void close()
    {
        // The flag is set first, so the loop and the senders see it before the socket closes and
        // the queues are cleared.
        closed = true;
        DatagramSocket current = socket;
        if (current != null)
        {
            // Closing wakes a thread blocked in receive with an exception instead of letting it
            // wait out the timeout.
            current.close();
        }
        commands.clear();
        synchronized (displayCommands)
        {
            displayCommands.clear();
        }
        interrupt();
    }

}
