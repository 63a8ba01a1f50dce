/*
 * Handles property changes from an eQSL transfer. Each NewEntry value is an Entry whose thirteen
 * fields go to checkEntry in order, and each Info value is text added to the log viewer.
 */
package org.galvono.jlog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MainLogFrame$231 implements PropertyChangeListener {
    final MainLogFrame frame;

    MainLogFrame$231(final MainLogFrame frame) {
        this.frame = frame;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent e) {
        if ("NewEntry".equals(e.getPropertyName())) {
            final Entry entry = (Entry) e.getNewValue();
            // entryCounter is shared static state. The start message appears only when it reaches
            // 1, so it must be 0 when a transfer begins.
            MainLogFrame.entryCounter++;
            if (MainLogFrame.entryCounter == 1) {
                MainLogFrame.logViewer.updateTextArea("eQSL will now transfer the records.\r\n");
            }
            this.frame.checkEntry(entry.date, entry.time, entry.station, entry.frq, entry.mode, entry.qslReceived,
                    entry.qslSent, entry.qslReceivedDate, entry.qslSentDate, entry.qslReceivedVia, entry.qslSentVia,
                    entry.isInbox, entry.isLoTW);
        } else if ("Info".equals(e.getPropertyName())) {
            MainLogFrame.logViewer.updateTextArea((String) e.getNewValue());
        }
    }
}
