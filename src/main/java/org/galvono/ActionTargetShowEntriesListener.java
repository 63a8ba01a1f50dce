/*
 * Binds one ActionTargetDialog to an action source, and holds no state besides that dialog
 * reference.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the handler's onShowEntries method.
 */
class ActionTargetShowEntriesListener
implements ActionListener
{
    private final ActionTargetDialog target;

    ActionTargetShowEntriesListener(final ActionTargetDialog target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        // The event is passed on as received, whatever component fired it.
        this.target.onShowEntries(e);
    }
}
