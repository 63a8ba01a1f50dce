/*
 * Adapts Swing action callbacks into an instance method call on one dialog, fixed at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the ActionTargetDialog's onShowEntries.
 */
class ItemActionListener implements ActionListener
{
    /**
     * Final, so each listener stays bound to one dialog.
     */
    private final ActionTargetDialog target;

    ItemActionListener(ActionTargetDialog dialogHandler)
    {
        target = dialogHandler;
    }

    public final void actionPerformed(ActionEvent event)
    {
        target.onShowEntries(event);
    }
}
