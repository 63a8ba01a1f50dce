package org.galvono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This inner class acts as a mouse listener and relays every event to the
 * conventional mouse event handler.
 * 
 */
class ModeLabelMouseRelay extends MouseAdapter {
    private final MainLogFrame frame;
    
    ModeLabelMouseRelay(MainLogFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Only clicks are relayed. Press, release and the other mouse events keep MouseAdapter's empty
     * defaults.
     */
    public final void mouseClicked(MouseEvent ev) {
        frame.modeLabel_mouseClicked(ev);
    }
}
