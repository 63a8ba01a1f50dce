/*
 * Passes each action event, with the bound frame, to the static
 * MainLogFrame.miniKeyerButton_actionPerformed.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameCommandForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        MainLogFrame.miniKeyerButton_actionPerformed(outer, event);
    }

    MainFrameCommandForwarder(MainLogFrame frame)
    {
    	outer = frame;
    }
    
    /**
     * Set once at construction and never reassigned.
     */
    private final MainLogFrame outer;
}
