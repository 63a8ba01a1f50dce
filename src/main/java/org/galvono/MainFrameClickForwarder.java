package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to the static MainLogFrame.backupButton_actionPerformed.
 */
class MainFrameClickForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        MainLogFrame.backupButton_actionPerformed(outer, event);
    }

    MainFrameClickForwarder(MainLogFrame frame)
    {
    	outer = frame;
    }
    
    private final MainLogFrame outer;
}
