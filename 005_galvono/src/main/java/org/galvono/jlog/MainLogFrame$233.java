/*
 * Handles NewEntry and Info property changes from a LoTW transfer. It passes each Entry's fields
 * to checkEntry and adds Info text to the log viewer.
 */
package org.galvono.jlog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MainLogFrame$233 implements PropertyChangeListener {
    final MainLogFrame frame;

    MainLogFrame$233(final MainLogFrame frame) {
        this.frame = frame;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent e) {
        if ("NewEntry".equals(e.getPropertyName())) {
            final Entry entry = (Entry) e.getNewValue();
            MainLogFrame.entryCounter++;
            // The record count is announced only if the first entry counted has isLoTW set. Once
            // the counter passes 1 without that, no announcement follows for this run.
            if (entry.isLoTW && MainLogFrame.entryCounter == 1) {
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
