/*
 * Coordinates the WinKeyer window, the setup window and the keyer sessions from the Swing event
 * thread. Settings are loaded once on a single daemon thread, which also saves settings and starts
 * sessions, so those steps run one at a time, and their results come back through invokeLater.
 * requestVersion is a generation counter: open, showSetup and stop advance it, and each
 * asynchronous callback compares the value it captured, so work for a superseded request is
 * dropped. Every started Winkeyer stays in sessions until it terminates; a new one starts only
 * after older ones end, and a JVM shutdown hook closes them all.
 */
package org.galvono.winkeyer;

import java.awt.Frame;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.galvono.jlog.FunctionKeyHandler;
import org.galvono.jlog.LogTableModel;
import org.galvono.keyer.KeyerBindings;

public final class SwingWinkeyerController implements AutoCloseable {
    private final Frame owner;
    private final LogTableModel model;
    private final KeyerBindings bindings;
    private final WinkeyerEntryActions entryActions;
    private final WinkeyerSettingsRepository repository;
    private final WinkeyerTransport.Factory transport;
    /**
     * The single thread keeps the settings load, saves and session starts in order; it is a daemon
     * so it does not keep the JVM alive.
     */
    private final ExecutorService files = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "jLog WinKeyer settings");
        thread.setDaemon(true);
        return thread;
    });
    private final CompletableFuture<FunctionKeyHandler> functionKeys;
    private final CompletableFuture<WinkeyerSettings> loaded;
    /**
     * Copy-on-write because the shutdown hook and the files thread iterate the list while the
     * event thread adds and prunes entries.
     */
    private final List<Winkeyer> sessions = new CopyOnWriteArrayList<>();
    private WinkeyerSettings settings = WinkeyerSettings.defaults();
    private WinkeyerDialog dialog;
    private WinkeyerSetupDialog setupDialog;
    private Winkeyer engine;
    private SwingWinkeyerListener listener;
    private boolean closed;
    /**
     * Set once settings come from the load or a save, so a late load result never overwrites
     * settings saved in setup.
     */
    private boolean settingsLoaded;
    private boolean opening;
    private long requestVersion;
    private final Thread shutdownHook;

    public SwingWinkeyerController(
            Frame owner,
            LogTableModel model,
            KeyerBindings bindings,
            WinkeyerEntryActions entryActions,
            WinkeyerSettingsRepository repository,
            Path legacyPreferences,
            CompletableFuture<FunctionKeyHandler> functionKeys,
            WinkeyerTransport.Factory transport) {
        this.owner = owner;
        this.model = model;
        this.bindings = bindings;
        this.entryActions = entryActions;
        this.repository = repository;
        this.functionKeys = functionKeys;
        this.transport = transport;
        // Checked exceptions are wrapped in CompletionException; showError later unwraps them to
        // the root message.
        this.loaded = CompletableFuture.supplyAsync(() -> {
            try {
                return repository.loadOrLegacy(legacyPreferences);
            } catch (Exception cause) {
                throw new CompletionException(cause);
            }
        }, files);
        // All sessions are closed first and only then awaited, so their shutdowns overlap; an
        // interrupt ends the waiting.
        shutdownHook = new Thread(() -> {
            for (Winkeyer session : sessions) {
                session.close();
            }
            for (Winkeyer session : sessions) {
                try {
                    session.awaitClosed(1_500);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }, "jLog WinKeyer shutdown");
        Runtime.getRuntime().addShutdownHook(shutdownHook);
    }

    public CompletableFuture<Void> startup() {
        CompletableFuture<Void> complete = new CompletableFuture<>();
        // The version is captured without advancing it, so any open, showSetup or stop before
        // loading finishes cancels the auto-connect.
        long request = requestVersion;
        loaded.whenComplete((value, error) -> SwingUtilities.invokeLater(() -> {
            try {
                if (!closed) {
                    // A load error is shown and nothing is auto-opened, but the returned future
                    // still completes normally.
                    if (error != null) {
                        showError(error);
                    } else {
                        if (!settingsLoaded) {
                            settings = value;
                            settingsLoaded = true;
                        }
                        if (request == requestVersion && settings.enabled("autoConnect")) {
                            open();
                        }
                    }
                }
                complete.complete(null);
            } catch (RuntimeException cause) {
                // A failure inside open surfaces as an exceptional completion instead of escaping
                // on the event thread.
                complete.completeExceptionally(cause);
            }
        }));
        return complete;
    }

    public void toggle() {
        if (closed) {
            return;
        }
        // A pending open or any visible window counts as "on", so toggle closes everything;
        // otherwise it opens.
        if (opening || (dialog != null && dialog.isVisible()) || (setupDialog != null && setupDialog.isVisible())) {
            stop();
            if (setupDialog != null) {
                setupDialog.dispose();
                setupDialog = null;
            }
            return;
        }
        open();
    }

    public void open() {
        if (closed) {
            return;
        }
        opening = true;
        long request = ++requestVersion;
        // handle turns a failed settings load into a null value so opening still goes ahead with
        // the current settings, while a failure of functionKeys reaches error and is shown.
        loaded.handle((value, error) -> value)
                .thenCombine(functionKeys, (value, keys) -> (Runnable) () -> openLoaded(value, keys))
                .whenComplete((action, error) -> SwingUtilities.invokeLater(() -> {
                    // Stale callbacks return before touching opening, leaving it to the request
                    // that replaced them.
                    if (closed || request != requestVersion) {
                        return;
                    }
                    opening = false;
                    if (error != null) {
                        showError(error);
                    } else {
                        action.run();
                    }
                }));
    }

    private void openLoaded(WinkeyerSettings value, FunctionKeyHandler keys) {
        if (!settingsLoaded && value != null) {
            settings = value;
            settingsLoaded = true;
        }
        // An existing window with a live engine is brought forward instead of starting a second
        // connection.
        if (dialog != null && dialog.isDisplayable() && engine != null && !engine.isClosed()) {
            dialog.toFront();
            dialog.inputTextField.requestFocusInWindow();
            return;
        }
        // With no port name there is nothing to connect to, so the setup window opens instead.
        if (settings.get("winkeyerPort").isBlank()) {
            showSetup();
        } else {
            start(keys);
        }
    }

    private void start(FunctionKeyHandler keys) {
        // stop closes the previous listener and engine first; the new engine then waits for them
        // on the files thread.
        stop();
        // These lambdas read the dialog field when they run, not when they are created, and the
        // active check skips them once stop has cleared or disposed the window.
        listener = new SwingWinkeyerListener(
                () -> dialog != null && dialog.isDisplayable(),
                value -> dialog.speedTextField.setText(Integer.toString(value)),
                status -> dialog.showStatus(status),
                text -> dialog.setSendingText(text),
                text -> dialog.appendEcho(text),
                title -> dialog.setTitle("jLog " + title),
                text -> JOptionPane.showMessageDialog(dialog, text, "WinKeyer", JOptionPane.ERROR_MESSAGE));
        engine = new Winkeyer(settings, transport, listener);
        // Terminated sessions are pruned, so the list holds only sessions still closing plus the
        // current one.
        sessions.removeIf(Winkeyer::isTerminated);
        sessions.add(engine);
        Winkeyer current = engine;
        dialog = new WinkeyerDialog(
                owner, "jLog WinKeyer connecting", false, model, engine, bindings, keys, entryActions, this::showSetup,
                this::stop);
        dialog.setVisible(true);
        // The wait runs on the files thread so the event thread never blocks; if an older session
        // has still not terminated afterwards, the new engine is closed and an error shown instead
        // of starting alongside it.
        files.execute(() -> {
            for (Winkeyer session : sessions) {
                if (session != current) {
                    try {
                        session.awaitClosed(1_500);
                    } catch (InterruptedException ignored) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            if (sessions.stream().anyMatch(session -> session != current && !session.isTerminated())) {
                current.close();
                listenerFailure(current, "Previous WinKeyer connection is still closing; retry shortly");
                return;
            }
            current.start();
        });
    }

    public void showSetup() {
        if (closed) {
            return;
        }
        if (setupDialog != null && setupDialog.isDisplayable()) {
            setupDialog.toFront();
            return;
        }
        opening = true;
        long request = ++requestVersion;
        // A load failure again maps to null, so setup opens with the current or default settings.
        loaded.handle((value, error) -> value).whenComplete((value, error) -> SwingUtilities.invokeLater(() -> {
            if (closed || request != requestVersion) {
                return;
            }
            opening = false;
            if (!settingsLoaded && value != null) {
                settings = value;
                settingsLoaded = true;
            }
            if (setupDialog != null && setupDialog.isDisplayable()) {
                setupDialog.toFront();
                return;
            }
            // The callback saves on the files thread, then applies the outcome back on the event
            // thread.
            WinkeyerSetupDialog[] created = new WinkeyerSetupDialog[1];
            setupDialog = new WinkeyerSetupDialog(owner, "WinKeyer setup", false, settings, (updated, saved) ->
                    CompletableFuture.runAsync(() -> {
                        try {
                            repository.save(updated);
                        } catch (Exception cause) {
                            throw new CompletionException(cause);
                        }
                    }, files).whenComplete((ignored, failure) -> SwingUtilities.invokeLater(() -> {
                        if (closed) {
                            return;
                        }
                        // saveFailed goes only to this setup window while it is still open, while
                        // the error message is shown either way.
                        boolean current = setupDialog == created[0] && setupDialog.isDisplayable();
                        if (failure != null) {
                            if (current) {
                                setupDialog.saveFailed();
                            }
                            showError(failure);
                            return;
                        }
                        // Saved settings are adopted even once this setup window is gone, since
                        // the repository now holds them; only the steps below are skipped.
                        settings = updated;
                        settingsLoaded = true;
                        if (!current) {
                            return;
                        }
                        // A keyer window that is open is restarted, so the new Winkeyer is built
                        // from the saved settings; with none open, autoConnect decides whether to
                        // open one.
                        boolean reconnect = dialog != null && dialog.isDisplayable();
                        saved.run();
                        if (reconnect) {
                            stop();
                            open();
                        } else if (settings.enabled("autoConnect")) {
                            open();
                        }
                    })));
            created[0] = setupDialog;
            setupDialog.setVisible(true);
        }));
    }

    private void listenerFailure(Winkeyer current, String message) {
        SwingUtilities.invokeLater(() -> {
            // Shown only while current is still the active engine, so a failure from a superseded
            // session stays silent.
            if (!closed && engine == current) {
                showError(new IllegalStateException(message));
            }
        });
    }

    private void showError(Throwable error) {
        Throwable cause = error;
        // Walks to the deepest cause so CompletionException wrappers do not hide the real message.
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        JOptionPane.showMessageDialog(owner, cause.getMessage(), "WinKeyer", JOptionPane.ERROR_MESSAGE);
    }

    public void saveGeometry() {
        if (dialog != null && dialog.isDisplayable()) {
            dialog.saveGeometry();
        }
        if (setupDialog != null && setupDialog.isDisplayable()) {
            setupDialog.saveGeometry();
        }
    }

    public void stop() {
        // Advancing the version cancels every pending open or setup callback.
        requestVersion++;
        opening = false;
        WinkeyerDialog old = dialog;
        // The field is cleared before anything closes, so listener updates already queued find no
        // active window and are skipped.
        dialog = null;
        if (listener != null) {
            listener.close();
            listener = null;
        }
        if (engine != null) {
            engine.close();
        }
        if (old != null && old.isDisplayable()) {
            old.dispose();
        }
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        // From here on every public entry point and every pending callback does nothing.
        closed = true;
        stop();
        if (setupDialog != null) {
            setupDialog.dispose();
        }
        // shutdown lets tasks already queued, such as a save, finish, but the executor takes no
        // new ones.
        files.shutdown();
        // The waiting runs off the event thread; the shutdown hook is removed only when every
        // session has terminated, otherwise it stays to close them at exit.
        CompletableFuture.runAsync(() -> {
            for (Winkeyer session : sessions) {
                try {
                    session.awaitClosed(1_500);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            if (sessions.stream().anyMatch(session -> !session.isTerminated())) {
                return;
            }
            try {
                Runtime.getRuntime().removeShutdownHook(shutdownHook);
            } catch (IllegalStateException ignored) {
                // Shutdown is already in progress.
            }
        });
    }
}
