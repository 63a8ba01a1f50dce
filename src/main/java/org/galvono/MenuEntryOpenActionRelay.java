package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This inner class acts as an action listener and forwards the event to the
 * callback handler in the parent object.
 * 
 */
class MenuEntryOpenActionRelay implements ActionListener {
    // Pointer to the corresponding parent object
    private final MainLogFrame frame;
    
    MenuEntryOpenActionRelay(MainLogFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent ev) {
        // The static handler receives the frame explicitly, so this listener must be built with
        // the frame it serves.
        MainLogFrame.menuEntryOpen_actionPerformed(frame, ev);
    }
}
