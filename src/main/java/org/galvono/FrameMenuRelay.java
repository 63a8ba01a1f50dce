package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards menu events to the main log frame.
 */
class FrameMenuRelay implements ActionListener {

    /**
     * The frame receiving the menu events; it is fixed when the relay is created.
     */
    private final MainLogFrame frame ;

    FrameMenuRelay(MainLogFrame frame) {
        this.frame = frame ;
    }

    public final void actionPerformed(final ActionEvent evt) 
    {
        // Just relay to the event handler on the under-lying class.
        MainLogFrame.menuFileClose_actionPerformed(frame, evt);
    }
}
