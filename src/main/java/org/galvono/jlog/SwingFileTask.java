/*
 * Runs a Callable so that a call from the Swing EDT waits for it without freezing the UI, while a
 * call from any other thread runs it inline. On the EDT the task goes to a SwingWorker, and the
 * EDT keeps pumping events inside either a modal progress dialog or a SecondaryLoop until done()
 * closes whichever was used. The worker's result is then returned, or the task's exception is
 * rethrown.
 */
package org.galvono.jlog;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Runs file operations off the Swing EDT and, from the EDT, shows a modal
 * progress window (or runs a secondary event loop) until the operation has
 * completed.
 */
public final class SwingFileTask {
    private SwingFileTask() {
    }

    public static <T> T run(Component owner, String message, Callable<T> task) throws Exception {
        if (!SwingUtilities.isEventDispatchThread()) {
            // Off the EDT the task runs on the calling thread, and its exceptions pass straight
            // out.
            return task.call();
        }

        final JDialog progress;
        final SecondaryLoop loop;
        // A null owner or a headless environment uses a SecondaryLoop instead of a dialog.
        if (owner != null && !GraphicsEnvironment.isHeadless()) {
            progress = new JDialog(owner instanceof Window ? (Window) owner
                    : SwingUtilities.getWindowAncestor(owner), message, Dialog.ModalityType.APPLICATION_MODAL);
            // The user cannot close the dialog early; if they could, setVisible would return while
            // the task still runs, and worker.get() would then block the EDT.
            progress.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            JProgressBar bar = new JProgressBar();
            bar.setIndeterminate(true);
            bar.setString(message + "...");
            bar.setStringPainted(true);
            bar.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
            progress.add(bar);
            progress.pack();
            progress.setLocationRelativeTo(owner);
            loop = null;
        } else {
            progress = null;
            loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        }

        SwingWorker<T, Void> worker = new SwingWorker<T, Void>() {
            @Override
            protected T doInBackground() throws Exception {
                return task.call();
            }

            @Override
            protected void done() {
                if (progress != null) {
                    progress.dispose();
                } else {
                    loop.exit();
                }
            }
        };
        // done() runs on this same EDT, so it cannot fire before setVisible or enter starts
        // pumping events, and the close is never missed.
        worker.execute();
        if (progress != null) {
            progress.setVisible(true);
        } else if (!loop.enter()) {
            throw new IllegalStateException("Cannot start file operation event loop");
        }
        try {
            // The worker has finished by this point, so get returns without waiting.
            return worker.get();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            throw ex;
        } catch (ExecutionException ex) {
            // Unwraps the task's own exception; an Error cause is wrapped in
            // IllegalStateException.
            if (ex.getCause() instanceof Exception) {
                throw (Exception) ex.getCause();
            }
            throw new IllegalStateException(ex.getCause());
        }
    }
}
