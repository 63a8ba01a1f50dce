/*
 * Runs eQSL_Get on a SwingWorker thread, with a start date picked from the menu command text. When
 * it finishes, it writes the outcome to the log viewer and refreshes user-defined data.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.swing.SwingWorker;

class MainLogFrame$230 extends SwingWorker<Boolean, Entry> {
    final ActionEvent event;
    final MainLogFrame frame;

    MainLogFrame$230(final MainLogFrame frame, final ActionEvent event) {
        this.event = event;
        this.frame = frame;
    }

    @Override
    public Boolean doInBackground() {
        // Each phrase maps to today minus that span, in yyyyMMdd form. 'All...' sends 19000101,
        // and an unrecognised command passes MainLogFrame.EMPTY on.
        String date = MainLogFrame.EMPTY;
        final String pattern = "yyyyMMdd";
        if (this.event.getActionCommand().contains("last year")) {
            date = LocalDate.now().minusMonths(12L).format(DateTimeFormatter.ofPattern(pattern));
        } else if (this.event.getActionCommand().contains("last 6 months")) {
            date = LocalDate.now().minusMonths(6L).format(DateTimeFormatter.ofPattern(pattern));
        } else if (this.event.getActionCommand().contains("last 3 months")) {
            date = LocalDate.now().minusMonths(3L).format(DateTimeFormatter.ofPattern(pattern));
        } else if (this.event.getActionCommand().contains("last month")) {
            date = LocalDate.now().minusMonths(1L).format(DateTimeFormatter.ofPattern(pattern));
        } else if (this.event.getActionCommand().contains("last week")) {
            date = LocalDate.now().minusWeeks(1L).format(DateTimeFormatter.ofPattern(pattern));
        } else if (this.event.getActionCommand().contains("last 3 days")) {
            date = LocalDate.now().minusDays(3L).format(DateTimeFormatter.ofPattern(pattern));
        } else if (this.event.getActionCommand().contains("All...")) {
            date = "19000101";
        }
        // The boolean that eQSL_Get returns becomes the worker's result and decides which message
        // done prints.
        final boolean res = this.frame.eQSL_Get(date, true);
        return res;
    }

    @Override
    public void done() {
        // done runs on the event dispatch thread. If get fails or is interrupted, the cause is not
        // shown and the result counts as false, so Import failed appears. updateUserDefined runs
        // either way.
        try {
            boolean res = false;
            try {
                res = (boolean) this.get();
            } catch (final Exception ex) {
                System.err.println("done: empty");
            }
            if (res) {
                MainLogFrame.logViewer.updateTextArea("Import complete.\r\n");
            } else {
                MainLogFrame.logViewer.updateTextArea("Import failed.\r\n");
            }
            MainLogFrame.mainTableModel.updateUserDefined();
        } catch (final Exception ex2) {
            ex2.printStackTrace();
        }
    }
}
