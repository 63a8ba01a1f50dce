package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This inner class defines an action event handler that forwards events by
 * calling the action handler of the corresponding table dialog.
 * 
 */
class DialogHandlerActionForwarder implements ActionListener {
    // Pointer to the panel responsible for handling the action
    private final ActionTargetDialog dialog;

    DialogHandlerActionForwarder(ActionTargetDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Lets one ActionTargetDialog receive actions from any number of components through a single
     * listener object.
     */
    public final void actionPerformed(ActionEvent ev) {
        ActionTargetDialog.dispatchClose(dialog, ev);
    }
}
