package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to the frame's menuEntryQrz_actionPerformed method.
 */
class MainFrameToolActionForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        outer.menuEntryQrz_actionPerformed(event);
    }

    MainFrameToolActionForwarder(MainLogFrame frame)
    {
    	outer = frame;
    }
    
    private final MainLogFrame outer;
}
