package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the dialog handler.
 */
class ActionTargetCloseListener implements ActionListener {

    private final ActionTargetDialog target;

    ActionTargetCloseListener(ActionTargetDialog adaptee) {
        this.target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        // Every action event, whatever component fired it, goes to dispatchClose unchanged.
        ActionTargetDialog.dispatchClose(target, e);
    }

}
