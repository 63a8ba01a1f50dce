package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This inner class acts as an action listener on behalf of the parent object
 * and forwards all callbacks to the corresponding method handler.
 * 
 */
class MenuFileSaveAsActionRelay implements ActionListener {
    private final MainLogFrame frame;

    MenuFileSaveAsActionRelay(MainLogFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent ev) {
        // The static handler receives the frame explicitly, so this listener must be built with
        // the frame it serves.
        MainLogFrame.menuFileSaveAs_actionPerformed(frame, ev);
    }
}
