package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This inner class defines an action listener and forwards the event callback
 * to the top-level event handler.
 * 
 */
class MainFrameUpdateListener implements ActionListener {
    private final MainLogFrame frame;

    MainFrameUpdateListener(MainLogFrame frame) {
        this.frame = frame;
    }
    
    public final void actionPerformed(ActionEvent ev) {
        // Calls the frame's own mainPopupQrz_actionPerformed.
        frame.mainPopupQrz_actionPerformed(ev);
    }
}
