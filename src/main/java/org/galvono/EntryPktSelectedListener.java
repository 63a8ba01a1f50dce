/*
 * Connects an action source to one EntryPanel, calling that panel's instance handler directly
 * rather than a static access method.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards entry panel actions to its onPktSelected method.
 */
class EntryPktSelectedListener
implements ActionListener
{
    private final EntryPanel target;

    EntryPktSelectedListener(final EntryPanel target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        // The event is passed untouched, so the handler sees its source and command.
        target.onPktSelected(e);
    }
}
