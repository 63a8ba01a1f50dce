package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to the frame's menuToolsDuplicates_actionPerformed method.
 */
class MainFrameEventForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        outer.menuToolsDuplicates_actionPerformed(event);
    }

    MainFrameEventForwarder(MainLogFrame frame)
    {
    	outer = frame;
    }

    private final MainLogFrame outer;
}
