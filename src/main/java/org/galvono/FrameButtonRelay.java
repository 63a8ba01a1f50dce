package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards File Properties menu events to the main log frame.
 */
class FrameButtonRelay implements ActionListener {

    /**
     * The frame receiving the menu events; it is fixed when the relay is created.
     */
    private final MainLogFrame frame ;

    FrameButtonRelay(MainLogFrame frame) {
        this.frame = frame ;
    }

    public final void actionPerformed(final ActionEvent ev) {
        // Just relay to the event handler on the under-lying class.
        MainLogFrame.menuFileProperties_actionPerformed(frame, ev);
    }
}
