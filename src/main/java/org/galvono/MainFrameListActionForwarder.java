package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to the frame's profileButton_actionPerformed method.
 */
class MainFrameListActionForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        outer.profileButton_actionPerformed(event);
    }
    
    MainFrameListActionForwarder(MainLogFrame frame)
    {
    	outer = frame;
    }
    
    private final MainLogFrame outer;
}
