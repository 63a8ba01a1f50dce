/*
 * Adapts Swing action callbacks into an instance method call on the MainLogFrame given at
 * construction, passing the event through unchanged.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the MainLogFrame's mainPopupEditSr_actionPerformed.
 */
class MainFrameHandleActionListener implements ActionListener
{
    private final MainLogFrame target;

    MainFrameHandleActionListener(MainLogFrame mainLogFrame)
    {
        target = mainLogFrame;
    }

    public final void actionPerformed(ActionEvent event)
    {
        target.mainPopupEditSr_actionPerformed(event);
    }
}
