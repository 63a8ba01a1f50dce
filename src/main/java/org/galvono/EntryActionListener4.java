package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards entry panel actions to its onPktSelected method.
 */
class EntryActionListener4
implements ActionListener
{
    private final EntryPanel target;

    EntryActionListener4(final EntryPanel target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        target.onPktSelected(e);
    }
}
