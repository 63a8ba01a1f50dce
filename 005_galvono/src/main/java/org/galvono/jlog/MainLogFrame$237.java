/*
 * Copies import-log.txt from JLog.jlogUserHomePath into the log viewer line by line on a worker
 * thread, then adds Task completed.
 */
package org.galvono.jlog;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.swing.SwingWorker;

class MainLogFrame$237 extends SwingWorker<Boolean, Entry> {
    MainLogFrame$237(final MainLogFrame frame0) {
    }

    @Override
    public Boolean doInBackground() {
        // A missing or unreadable file is ignored without a message, and the worker still returns
        // true, so Task completed appears unless get throws.
        try {
            final InputStream ins = new FileInputStream(JLog.jlogUserHomePath + "/import-log.txt");
            final DataInput dinp = new DataInputStream(ins);
            // readLine returns null at end of file, which ends the loop. Each line gets CRLF
            // appended before display.
            for (String line = dinp.readLine(); line != null; line = dinp.readLine()) {
                MainLogFrame.logViewer.updateTextArea(String.valueOf(new StringBuilder(String.valueOf(line)).append("\r\n")));
            }
            ins.close();
        } catch (final FileNotFoundException fnfe) {
        } catch (final Exception ex) {
        }
        return true;
    }

    @Override
    public void done() {
        try {
            boolean res = false;
            res = (boolean) this.get();
            if (res) {
                MainLogFrame.logViewer.updateTextArea("Task completed.\r\n");
            }
        } catch (final InterruptedException ex) {
            ex.printStackTrace();
        } catch (final Exception ex2) {
            ex2.printStackTrace();
        }
    }
}
