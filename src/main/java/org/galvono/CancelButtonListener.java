/*
 * Forwards every action event, unchanged, to cancelButton_actionPerformed on the ReNumberDialog
 * given to the constructor, and keeps no other state.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener
{
    private final ReNumberDialog target;

    CancelButtonListener(ReNumberDialog reNumberDialog)
    {
        target = reNumberDialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        target.cancelButton_actionPerformed(event);
    }
}
