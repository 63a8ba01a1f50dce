package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This inner class acts as an action listener on behalf of the top-level 
 * class and forwards the callback to the specific callback handler.
 * 
 */
class MainFrameKIListener implements ActionListener {
    private final MainLogFrame frame;

    MainFrameKIListener(MainLogFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Forwards every action unchanged to the frame's handler, so one listener can serve several
     * components.
     */
    public final void actionPerformed(ActionEvent ev) {
        frame.handleKiAction(ev);
    }
}
