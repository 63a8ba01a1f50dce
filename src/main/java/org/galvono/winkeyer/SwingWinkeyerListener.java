/*
 * Turns Winkeyer.Listener callbacks into keyed tasks on a SwingUpdates queue, and each task runs
 * its consumer only if the active check passes at that moment. Echo text is buffered apart from
 * the tasks, so a queued echo task delivers everything received so far in one call. close stops
 * the updates and discards any buffered echo.
 */
package org.galvono.winkeyer;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import org.galvono.jlog.SwingUpdates;

/** Passes WinKeyer callbacks through keyed updates to the Swing consumers while they are active. */
public final class SwingWinkeyerListener implements Winkeyer.Listener, AutoCloseable {
    private final SwingUpdates updates = new SwingUpdates(8);
    private final BooleanSupplier active;
    private final IntConsumer speed;
    private final IntConsumer status;
    private final Consumer<String> queue;
    private final Consumer<String> echo;
    private final Consumer<String> state;
    private final Consumer<String> error;
    private final StringBuilder pendingEcho = new StringBuilder();

    public SwingWinkeyerListener(
            BooleanSupplier active,
            IntConsumer speed,
            IntConsumer status,
            Consumer<String> queue,
            Consumer<String> echo,
            Consumer<String> state,
            Consumer<String> error) {
        this.active = active;
        this.speed = speed;
        this.status = status;
        this.queue = queue;
        this.echo = echo;
        this.state = state;
        this.error = error;
    }

    /**
     * active is checked when the task runs, not when it is offered, so a window closed in between
     * ignores the update.
     */
    private void offer(String key, Runnable action) {
        updates.offer(key, () -> {
            if (active.getAsBoolean()) {
                action.run();
            }
        });
    }

    @Override
    public void connected(int revision) {
        offer("state", () -> state.accept("WinKeyer firmware " + revision));
    }

    @Override
    public void disconnected() {
        offer("state", () -> state.accept("WinKeyer disconnected"));
    }

    @Override
    public void speedChanged(int value) {
        offer("speed", () -> speed.accept(value));
    }

    @Override
    public void statusChanged(int value) {
        offer("status", () -> status.accept(value));
    }

    @Override
    public void queuedText(String value) {
        offer("queue", () -> queue.accept(value));
    }

    @Override
    public void failed(String value) {
        offer("error", () -> error.accept(value));
    }

    @Override
    public void echoed(String value, boolean paddle) {
        // The lock is shared with the draining task and with close, which clear the same buffer.
        synchronized (pendingEcho) {
            pendingEcho.append(value);
            int maxEcho = 64 * 1_024;
            // Keeps only the newest 65,536 characters: at 70,000 buffered, the first 4,464 are
            // deleted.
            if (pendingEcho.length() > maxEcho) {
                pendingEcho.delete(0, pendingEcho.length() - maxEcho);
            }
        }
        // Each task drains the whole buffer, so a task running after another has already emptied
        // it passes an empty string; while inactive, nothing is drained and the text stays
        // buffered.
        offer("echo", () -> {
            String text;
            synchronized (pendingEcho) {
                text = pendingEcho.toString();
                pendingEcho.setLength(0);
            }
            echo.accept(text);
        });
    }

    @Override
    public void close() {
        // Updates stop before the buffer is cleared.
        updates.close();
        synchronized (pendingEcho) {
            pendingEcho.setLength(0);
        }
    }
}
