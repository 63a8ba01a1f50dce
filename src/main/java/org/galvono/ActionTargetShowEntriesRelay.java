/*
 * Relays action events to onShowEntries of one ActionTargetDialog fixed at construction, the same
 * call that ActionTargetShowEntriesListener makes.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event to the dialog's onShowEntries.
 */
class ActionTargetShowEntriesRelay implements ActionListener
{
    private final ActionTargetDialog target;

    ActionTargetShowEntriesRelay(ActionTargetDialog dispatchhandler)
    {
        // The field is final, so every event goes to this same dialog.
        target = dispatchhandler;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.onShowEntries(actionevent);
    }
}
