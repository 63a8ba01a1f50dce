package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to the static MainLogFrame.menuReportWAZ_actionPerformed.
 */
class MenuReportWAZActionRelay implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        MainLogFrame.menuReportWAZ_actionPerformed(outer, event);
    }

    MenuReportWAZActionRelay(MainLogFrame frame)
    {
    	outer = frame;
    }
    
    private final MainLogFrame outer;
}
