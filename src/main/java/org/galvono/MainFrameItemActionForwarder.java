/*
 * Calls the handler as an instance method on the bound frame rather than through a static helper.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes events to the frame's menuReportIOTA_actionPerformed.
 */
class MainFrameItemActionForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        outer.menuReportIOTA_actionPerformed(event);
    }

    MainFrameItemActionForwarder(MainLogFrame frame)
    {
    	outer = frame;
    }
    
    /**
     * Final, so the target frame never changes.
     */
    private final MainLogFrame outer;
}
