package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change listener that passes state changes to the static MainLogFrame.menuViewRadioButton1_stateChanged, along
 * with the frame.
 */
class MainFrameStateForwarder implements ChangeListener
{

    public final void stateChanged(ChangeEvent event)
    {
        MainLogFrame.menuViewRadioButton1_stateChanged(outer, event);
    }

    MainFrameStateForwarder(MainLogFrame frame)
    {
    	outer = frame;
    }
    
    private final MainLogFrame outer;
}
