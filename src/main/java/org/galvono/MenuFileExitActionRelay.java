package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends File Exit menu actions to the main frame's static handler along with the frame instance.
 */
class MenuFileExitActionRelay implements ActionListener
{
    private final MainLogFrame target;

    MenuFileExitActionRelay(MainLogFrame mainlogframe)
    {
        target = mainlogframe;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        MainLogFrame.menuFileExit_actionPerformed(target, actionevent);
    }
}
