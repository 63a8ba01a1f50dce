package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the MainLogFrame's handleFrameAction.
 */
class MainFrameActionListener implements ActionListener
{
    private final MainLogFrame target;

    MainFrameActionListener(MainLogFrame mainLogFrame)
    {
        target = mainLogFrame;
    }

    public final void actionPerformed(ActionEvent event)
    {
        MainLogFrame.ituZoneCombo_actionPerformed(target, event);
    }
}
