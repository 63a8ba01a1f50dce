/*
 * Calls lotwGet on a SwingWorker thread, with a start date picked from the menu command text. It
 * then reports to the log viewer and refreshes user-defined data.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.swing.SwingWorker;

class MainLogFrame$234 extends SwingWorker<Boolean, Entry> {
    final ActionEvent event;
    final MainLogFrame frame;

    MainLogFrame$234(final MainLogFrame frame, final ActionEvent event) {
        this.event = event;
        this.frame = frame;
    }

    @Override
    public Boolean doInBackground() {
        // This uses the same phrases as MainLogFrame$230, but dates are yyyy-MM-dd and 'All...'
        // gives 1900-01-01. An unrecognised command passes MainLogFrame.EMPTY to lotwGet.
        String date = MainLogFrame.EMPTY;
        if (this.event.getActionCommand().contains("last year")) {
            date = LocalDate.now().minusMonths(12L).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        } else if (this.event.getActionCommand().contains("last 6 months")) {
            date = LocalDate.now().minusMonths(6L).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        } else if (this.event.getActionCommand().contains("last 3 months")) {
            date = LocalDate.now().minusMonths(3L).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        } else if (this.event.getActionCommand().contains("last month")) {
            date = LocalDate.now().minusMonths(1L).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        } else if (this.event.getActionCommand().contains("last week")) {
            date = LocalDate.now().minusWeeks(1L).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        } else if (this.event.getActionCommand().contains("last 3 days")) {
            date = LocalDate.now().minusDays(3L).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        } else if (this.event.getActionCommand().contains("All...")) {
            date = "1900-01-01";
        }
        // The outcome of lotwGet is not inspected, so the result is always true and done shows
        // Import complete unless get throws.
        this.frame.lotwGet(date);
        return true;
    }

    @Override
    public void done() {
        // On interruption, only the message goes to standard error; other failures print their
        // stack trace. In both cases updateUserDefined is skipped.
        try {
            boolean res = false;
            res = (boolean) this.get();
            if (res) {
                MainLogFrame.logViewer.updateTextArea("Import complete.\r\n");
            } else {
                MainLogFrame.logViewer.updateTextArea("Import failed.\r\n");
            }
            MainLogFrame.mainTableModel.updateUserDefined();
        } catch (final InterruptedException ex) {
            System.err.println("MLF mT_lS_aC: " + ex.getMessage());
        } catch (final Exception ex2) {
            ex2.printStackTrace();
        }
    }
}
