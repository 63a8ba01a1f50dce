/*
 * Keeps one FlexradioComm for a fixed host and runs every connect and command on a single daemon
 * worker, so Swing code never blocks on the network. Work is queued through submit, which turns
 * I/O and argument failures into messages delivered on the event thread. The connection opens
 * lazily and reopens when the previous one has closed; close shuts the connection, the dialog and
 * the worker, after which queued work does nothing.
 */
package org.galvono.flexradio;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.SwingUtilities;

/** Confines the blocking FlexRadio TCP client to one background worker thread. */
public final class SwingFlexradioController implements AutoCloseable {
    private final String host;
    private final Function<Consumer<String>, FlexradioDialog> dialogs;
    private final Consumer<String> errors;
    private final ConnectionFactory factory;
    /**
     * One thread means connects and commands run strictly in submit order.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        var thread = new Thread(task, "jLog FlexRadio commands");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Guards connection and the closed transition between the worker and close.
     */
    private final Object lifecycle = new Object();
    private volatile boolean closed;
    private FlexradioComm connection;
    private FlexradioDialog dialog;
    private CompletableFuture<Void> startup;

    public SwingFlexradioController(String host, Function<Consumer<String>, FlexradioDialog> dialogs,
            Consumer<String> errors) {
        this(host, dialogs, errors, FlexradioComm::new);
    }

    SwingFlexradioController(String host,
            Function<Consumer<String>, FlexradioDialog> dialogs,
            Consumer<String> errors, ConnectionFactory factory) {
        this.host = host;
        this.dialogs = dialogs;
        this.errors = errors;
        this.factory = factory;
    }

    public CompletableFuture<Void> startup() {
        // Only the first call submits a connect; later calls return the same future.
        if (startup == null) startup = submit(() -> connect());
        return startup;
    }

    public boolean usesHost(String value) {
        return host.equals(value);
    }

    public void toggle() {
        if (closed) return;
        // A visible dialog is closed; otherwise any hidden leftover is disposed and a fresh one is
        // built with this controller's loadProfile as its button action.
        if (dialog != null && dialog.isVisible()) {
            dialog.dispose();
            dialog = null;
        } else {
            if (dialog != null) dialog.dispose();
            dialog = dialogs.apply(this::loadProfile);
            dialog.setVisible(true);
        }
    }

    public CompletableFuture<Void> loadProfile(String name) {
        return submit(() -> {
            // The name is checked before connecting, so an unusable name is reported without
            // touching the network.
            FlexradioComm.validateProfileName(name);
            var session = connect();
            if (session != null) session.loadProfile(name);
        });
    }

    public CompletableFuture<Void> sendChar(char character) {
        return submit(() -> {
            var session = connect();
            if (session != null) session.sendCharToRadio(character);
        });
    }

    private FlexradioComm connect() throws IOException {
        synchronized (lifecycle) {
            if (closed) return null;
            if (connection != null && !connection.isClosed()) return connection;
        }
        // Connecting happens outside the lock so close is not held up by the one-second attempt;
        // the second check closes a connection that arrived after close.
        var created = factory.connect(host, this::showError);
        synchronized (lifecycle) {
            if (closed) {
                created.close();
                return null;
            }
            connection = created;
            return created;
        }
    }

    private CompletableFuture<Void> submit(Work work) {
        // Checked again inside the task, since close may happen while it waits in the queue;
        // either way the future completes normally.
        if (closed) return CompletableFuture.completedFuture(null);
        return CompletableFuture.runAsync(() -> {
            if (closed) return;
            try {
                work.run();
            } catch (InterruptedException failure) {
                Thread.currentThread().interrupt();
            } catch (IOException | IllegalArgumentException failure) {
                // These failures still complete the future normally; any other runtime exception
                // completes it exceptionally.
                showError("FlexRadio: " + failure.getMessage());
            }
        }, worker);
    }

    private void showError(String message) {
        // Messages are handed to the event thread and dropped if the controller closed meanwhile.
        SwingUtilities.invokeLater(() -> {
            if (!closed) errors.accept(message);
        });
    }

    @Override
    public void close() {
        synchronized (lifecycle) {
            if (closed) return;
            closed = true;
            if (connection != null) {
                connection.close();
                connection = null;
            }
        }
        if (dialog != null) {
            dialog.dispose();
            dialog = null;
        }
        // Queued tasks still run but return at once because closed is already set.
        worker.shutdown();
    }

    @FunctionalInterface private interface Work {
        void run() throws IOException, InterruptedException;
    }

    /**
     * Lets other code supply connections; the public constructor uses FlexradioComm's constructor.
     */
    @FunctionalInterface interface ConnectionFactory {
        FlexradioComm connect(String host, Consumer<String> errors) throws IOException;
    }
}
