/*
 * Hands each QSO to a QsoLoggingService on a single daemon worker thread. logQso captures the
 * service and options on the calling side, queues the call, and passes the result or exception to
 * the completed or failed callback through QsoSwing.run. Callers on the EDT return at once; other
 * callers wait for the queued call and see a failure as IllegalStateException. close stops the
 * worker once queued requests have run.
 */
package org.galvono.jlog;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.galvono.qso.QsoLogger;
import org.galvono.qso.QsoLoggingService;
import org.galvono.qso.QsoRequest;

/**
 * Runs external QSO logging on a single background thread and reports the
 * result or failure back on the Swing EDT, without blocking the EDT.
 */
final class SwingQsoLoggingController implements QsoLogger, AutoCloseable {
    /**
     * Produces the service and options for each request; with the first constructor, options.get()
     * is called again on every request.
     */
    private final Supplier<Operation> capture;
    private final Consumer<QsoLoggingService.Result> completed;
    private final Consumer<Exception> failed;

    static final class Operation {
        final QsoLoggingService service;
        final QsoLoggingService.Options options;

        Operation(QsoLoggingService service, QsoLoggingService.Options options) {
            // A null service or null options throw here, so both are non-null inside the worker.
            this.service = Objects.requireNonNull(service);
            this.options = Objects.requireNonNull(options);
        }
    }

    /**
     * A single thread runs requests one at a time in submission order; as a daemon thread it does
     * not keep the JVM alive.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "jLog external QSO logging");
        thread.setDaemon(true);
        return thread;
    });

    SwingQsoLoggingController(QsoLoggingService service,
            Supplier<QsoLoggingService.Options> options,
            Consumer<QsoLoggingService.Result> completed,
            Consumer<Exception> failed) {
        this(() -> new Operation(service, options.get()), completed, failed);
    }

    SwingQsoLoggingController(Supplier<Operation> capture,
            Consumer<QsoLoggingService.Result> completed,
            Consumer<Exception> failed) {
        this.capture = Objects.requireNonNull(capture, "capture");
        this.completed = Objects.requireNonNull(completed, "completed");
        this.failed = Objects.requireNonNull(failed, "failed");
    }

    @Override
    public void logQso(QsoRequest request) {
        // Captured before queuing, so the request uses the service and options that capture
        // returns at submission.
        Operation captured = QsoSwing.call(capture::get);
        Future<?> pending = worker.submit(() -> {
            try {
                QsoLoggingService.Result result = captured.service.logQso(request, captured.options);
                QsoSwing.run(() -> completed.accept(result));
            } catch (Exception e) {
                QsoSwing.run(() -> failed.accept(e));
                // Rethrown after reporting so that the Future fails and a waiting non-EDT caller
                // gets the failure, wrapped once more below.
                throw new IllegalStateException("External QSO logging failed", e);
            }
        });

        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                pending.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            } catch (ExecutionException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
    }

    @Override
    public void close() {
        // Queued requests still run; the executor rejects logQso calls made after this.
        worker.shutdown();
    }
}
