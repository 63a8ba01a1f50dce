package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes events to the static MainLogFrame.handleAlt, along with the bound
 * frame.
 */
class MainFrameAltForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        MainLogFrame.menuContestHeader_actionPerformed(outer, event);
    }

    MainFrameAltForwarder(MainLogFrame frame)
    {
    	outer = frame;
    }
    
    private final MainLogFrame outer;
}
