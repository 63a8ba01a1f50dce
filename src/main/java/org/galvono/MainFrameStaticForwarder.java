package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes events to the frame's mainPopupQslMgr_actionPerformed.
 */
class MainFrameStaticForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        outer.mainPopupQslMgr_actionPerformed(event);
    }

    MainFrameStaticForwarder(MainLogFrame frame)
    {
    	outer = frame;
    }
    
    private final MainLogFrame outer;
}
