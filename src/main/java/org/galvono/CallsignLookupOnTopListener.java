package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This inner class forwards the callback event to the specific action handler.
 * 
 */
class CallsignLookupOnTopListener implements ActionListener {
    private final CallsignLookupDialog dialog;

    CallsignLookupOnTopListener(CallsignLookupDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Checkbox toggles go straight to the dialog's handler, with the event passed on unchanged.
     */
    public final void actionPerformed(ActionEvent ev) {
        dialog.onTopCheckBox_actionPerformed(ev);
    }
}
