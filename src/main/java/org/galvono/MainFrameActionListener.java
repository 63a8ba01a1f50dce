package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event, with the frame, to the static MainLogFrame.ituZoneCombo_actionPerformed.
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
