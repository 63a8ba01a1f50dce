package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the main log frame.
 */
class FrameStateRelay implements ChangeListener {

    /**
     * The frame receiving the change events; it is fixed when the relay is created.
     */
    private final MainLogFrame frame ;

    FrameStateRelay(MainLogFrame frame) {
       this.frame = frame ;
    }

    public final void stateChanged(final ChangeEvent ce) 
    {
        // Just relay to the event handler on the under-lying class.
        MainLogFrame.keyerToggleButton_stateChanged(frame, ce);
    }
}
