package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This inner class forwards the action event call to the specific action
 * handler.
 * 
 */
class DxcConnectedCheckActionRelay implements ActionListener {
    // Need pointer to parent object for passing up the callback
    private final MainLogFrame frame;

    DxcConnectedCheckActionRelay(MainLogFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent ev) {
        // This one calls an instance method, so only the frame
        // reference is needed.
        frame.dxcConnectedCheck_actionPerformed(ev);
    }
}
