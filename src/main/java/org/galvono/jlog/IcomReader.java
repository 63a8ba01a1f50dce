/*
 * Splits the TCP byte stream from a CatTcpHandler into separate frames on a worker thread started
 * by the constructor. The worker appends incoming bytes to buffer and cuts out each frame from the
 * first FE FE pair through the next FD. It keeps frames that pass a filter and queues them.
 * Callers take frames in order through nextMessage or either pollMessage. Only the worker touches
 * buffer; messageQueue is the thread-safe handoff. stop ends the worker.
 */
package org.galvono.jlog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * CI-V messages come in via TCP, bracketed with [FE][FE]...[FD].
 * Several messages are often bunched together. To separate them, the incoming
 * bytes are put into a buffer and complete messages are pulled out of it.
 */
public class IcomReader implements Runnable {

    /**
     * Unbounded, so put never blocks; frames accumulate until a caller removes them.
     */
    private BlockingQueue<byte[]> messageQueue = new LinkedBlockingQueue<>();
    private final List<Byte> buffer = new ArrayList<>();
    /**
     * volatile so a stop call from another thread is seen by the worker loop.
     */
    private volatile boolean running = true;
    private final Thread workerThread;
    private CatTcpHandler catTcpHandler;

    public IcomReader(CatTcpHandler tcpHandler) {
        this.catTcpHandler = tcpHandler;

        // The thread starts inside the constructor and keeps running until stop is called.
        workerThread = new Thread(this, "IcomReader-Thread");
        workerThread.start();
    }

/**
 * Returns the next available message, preserving order, waiting if necessary.
 */
    public byte[] nextMessage() throws InterruptedException {
        return messageQueue.take();
    }
	
/**
 * Returns a message if one is already available, or null otherwise.
 */
    public byte[] pollMessage() {
        return messageQueue.poll();
    }
	
/**
 * Returns a message if one becomes available within the given timeout (milliseconds). Otherwise null.
 */	
    public byte[] pollMessage(long timeoutMs) throws InterruptedException {
        return messageQueue.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        running = false;
        // Interrupting wakes the worker from sleep or take, and the resulting InterruptedException
        // ends the loop even if running is checked late.
        workerThread.interrupt();
    }

    @Override
    public void run() {

        while (running) {
            try {
                byte[] tcpSerialData;
                tcpSerialData = null;

                // Get ICOM bytes from tcp server 
                if (catTcpHandler != null) {
                    // Without a handler, or when getTcpBytes returns null, the loop only processes
                    // what is already buffered.
                    tcpSerialData = catTcpHandler.getTcpBytes();
                }

                // Add incoming TCP data 
                if (tcpSerialData != null) {
                    for (byte b : tcpSerialData) {
                        buffer.add(b);
                    }
                }

                // Try to extract complete messages
                while (buffer.size() > 0) {
                    int start = findStart();
                    // Without a start pair there is no frame yet; wait for more bytes.
                    if (start == -1) break;
                    int end = findEnd(start);

                    // An end of -1 means the frame is still incomplete; the partial bytes stay in
                    // buffer for the next read.
                    if (end == -1) break;

                    // The frame includes both FE bytes and the FD; with FE FE at indices 1–2 and
                    // FD at 10, start is 1 and the length is 10.
                    byte[] msg = new byte[end - start + 1];
                    for (int i = 0; i < msg.length; i++) {
                        msg[i] = buffer.get(start + i);
                    }

                    // remove processed data
                    for (int i = 0; i <= end; i++) {
                        buffer.remove(0);
                    }

                    // Keep only messages longer than 7 bytes whose fifth byte is below 0x0A
                    if (msg.length > 7 && msg[4] < 0x0A) {
                        messageQueue.put(msg);
                    }
                }

                // small sleep when idle to avoid busy-loop
                if (buffer.size() == 0) Thread.sleep(10);

            } catch (InterruptedException e) {
                // Restores the interrupt flag before leaving the loop, so the thread ends with its
                // interrupted status visible.
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

/**
 * Finds start of message (first [FE][FE] pair)
 */
    private int findStart() {
        // & 0xFF turns the signed byte into 0–255 so it can be compared with 0xFE; the loop stops
        // one short of the end because it reads pairs.
        for (int i = 0; i < buffer.size() - 1; i++) {
            if ((buffer.get(i) & 0xFF) == 0xFE && (buffer.get(i + 1) & 0xFF) == 0xFE) return i;
        }
        return -1;
    }
	
/**
 * Finds end of message ([FD]) after a start index.
 */
    private int findEnd(int start) {
        // The search starts two bytes after start, past the FE FE pair, so those bytes can never
        // count as the end marker.
        for (int i = start + 2; i < buffer.size(); i++) {
            if ((buffer.get(i) & 0xFF) == 0xFD) return i;
        }
        return -1;
    }
}
