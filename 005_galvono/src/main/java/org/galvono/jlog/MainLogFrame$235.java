/*
 * Works like MainLogFrame$233, except that the LoTW record count is announced on the first entry
 * whatever its isLoTW flag.
 */
package org.galvono.jlog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MainLogFrame$235 implements PropertyChangeListener {
    final MainLogFrame frame;

    MainLogFrame$235(final MainLogFrame frame) {
        this.frame = frame;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent e) {
        if ("NewEntry".equals(e.getPropertyName())) {
            final Entry entry = (Entry) e.getNewValue();
            // totalCount is read from the first entry only. Later entries go straight to
            // checkEntry.
            MainLogFrame.entryCounter++;
            if (MainLogFrame.entryCounter == 1) {
                MainLogFrame.logViewer.updateTextArea("LoTW will now transfer " + entry.totalCount + " records.\r\n");
            }
            this.frame.checkEntry(entry.date, entry.time, entry.station, entry.frq, entry.mode, entry.qslReceived,
                    entry.qslSent, entry.qslReceivedDate, entry.qslSentDate, entry.qslReceivedVia, entry.qslSentVia,
                    entry.isInbox, entry.isLoTW);
        } else if ("Info".equals(e.getPropertyName())) {
            MainLogFrame.logViewer.updateTextArea((String) e.getNewValue());
        }
    }
}
