/*
 * Forwards each action event to handleFrameCommand on the MainLogFrame passed in, so the frame
 * handles the command itself.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameCommandListener implements ActionListener
{
    private final MainLogFrame target;

    MainFrameCommandListener(MainLogFrame mainLogFrame)
    {
        target = mainLogFrame;
    }

    public final void actionPerformed(ActionEvent event)
    {
        target.handleFrameCommand(event);
    }
}
