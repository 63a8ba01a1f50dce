/*
 * Reads a log from the given stream with EQSL_LoTW_Sync.importFile, capped at
 * MainLogFrame.maxEntries. On completion it reports to the log viewer and refreshes user-defined
 * data.
 */
package org.galvono.jlog;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.swing.SwingWorker;

// Runs the import in a background thread so the UI stays responsive
class MainLogFrame$232 extends SwingWorker<Boolean, Entry> {
    final InputStream ins;
    final String name;

    MainLogFrame$232(final MainLogFrame frame, final InputStream stream, final String name) {
        this.ins = stream;
        this.name = name;
    }

    @Override
    public Boolean doInBackground() {
        final EQSL_LoTW_Sync imp = new EQSL_LoTW_Sync();
        // The result is always true, so done shows Import complete unless get throws. In that case
        // the stack trace is printed, and neither a message nor updateUserDefined follows.
        imp.importFile(new DataInputStream(this.ins), MainLogFrame.maxEntries, this.name, false, true);
        return true;
    }

    @Override
    public void done() {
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
            ex.printStackTrace();
        } catch (final Exception ex2) {
            ex2.printStackTrace();
        }
    }
}
