package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to the frame's mainPopupOpen_actionPerformed method.
 */
class MainPopupOpenActionRelay implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        outer.mainPopupOpen_actionPerformed(event);
    }

    MainPopupOpenActionRelay(MainLogFrame frame)
    {
    	outer = frame;
    }
    
    private final MainLogFrame outer;
}
