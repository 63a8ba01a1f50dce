package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes events, with the bound frame, to the static
 * MainLogFrame.menuContestHeader_actionPerformed.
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
