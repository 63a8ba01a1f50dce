/*
 * Collects keyed GUI updates from any thread in an insertion-ordered map and applies them on the
 * EDT in batches of up to 32. offer and drain share the map and the scheduled flag under this
 * object's lock, and scheduled keeps at most one drain queued at a time.
 */
package org.galvono.jlog;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Coalesces Swing GUI-state updates requested by background protocol and I/O threads.
 *
 * <p>Only the newest update per state key and a bounded number of keys are retained. The retained
 * changes are applied in short EDT batches so high-rate telemetry cannot flood the AWT event queue.
 */
public final class SwingUpdates implements AutoCloseable {
    private static final int BATCH_SIZE = 32;

    private final Map<Object, Runnable> pending = new LinkedHashMap<>();
    private final int capacity;
    private boolean scheduled;
    private boolean closed;

    public SwingUpdates(int capacity) {
        if (capacity < 1) {
            throw new IllegalArgumentException("capacity");
        }
        this.capacity = capacity;
    }

    /** Offers a state update, replacing any older one for the same key. */
    public synchronized void offer(Object key, Runnable update) {
        if (closed) {
            return;
        }
        // Removing the key first moves a re-offered key to the newest position, so it runs after
        // older keys.
        pending.remove(key);
        // When the map is full, the oldest key is dropped; e.g. with capacity 2, offering A, B and
        // C leaves B and C.
        if (pending.size() >= capacity) {
            pending.remove(pending.keySet().iterator().next());
        }
        pending.put(key, update);
        if (!scheduled) {
            scheduled = true;
            SwingUtilities.invokeLater(this::drain);
        }
    }

    private void drain() {
        for (int applied = 0; applied < BATCH_SIZE; applied++) {
            Runnable next;
            synchronized (this) {
                // scheduled is cleared under the lock, so an offer that arrives afterwards posts a
                // new drain.
                if (closed || pending.isEmpty()) {
                    scheduled = false;
                    return;
                }
                Object key = pending.keySet().iterator().next();
                next = pending.remove(key);
            }
            // Updates run outside the lock so that they can call offer. A thrown exception is
            // printed, so scheduled is not left true with no drain running.
            try {
                next.run();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
        // After a full batch the drain re-posts itself, letting other EDT events run between
        // batches.
        SwingUtilities.invokeLater(this::drain);
    }

    @Override
    public synchronized void close() {
        // Later offers are ignored, and a drain already queued sees closed and stops.
        closed = true;
        pending.clear();
    }
}
