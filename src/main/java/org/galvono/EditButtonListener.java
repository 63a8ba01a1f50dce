package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This inner class forwards the action callback to the specific action handler.
 * 
 */
class EditButtonListener implements ActionListener {
    private final BandTableDialog dialog;

    EditButtonListener(BandTableDialog dialog) {
        this.dialog = dialog;
    }
    
    public final void actionPerformed(ActionEvent ev) {
        // Edit button presses go straight to the band table dialog's handler, with the event
        // unchanged.
        dialog.editButton_actionPerformed(ev);
    }
}
