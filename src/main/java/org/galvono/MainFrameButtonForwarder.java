package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to the static MainLogFrame.menuFileBackup_actionPerformed.
 */
class MainFrameButtonForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        MainLogFrame.menuFileBackup_actionPerformed(outer, event);
    }

    MainFrameButtonForwarder(MainLogFrame frame)
    {
    	outer = frame;
    }
    
    private final MainLogFrame outer;
}
