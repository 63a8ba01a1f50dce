package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to the static MainLogFrame.setCountryButton_actionPerformed.
 */
class MainFrameActionForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        MainLogFrame.setCountryButton_actionPerformed(outer, event);
    }

    MainFrameActionForwarder(MainLogFrame frame)
    {
    	outer = frame;
    }
    
    private final MainLogFrame outer;
}
