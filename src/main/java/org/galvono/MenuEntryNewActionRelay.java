/*
 * Relays each action event to the static MainLogFrame.menuEntryNew_actionPerformed, passing along
 * the frame stored at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends new-entry actions to the main log frame's handler.
 */
class MenuEntryNewActionRelay implements ActionListener
{
    /**
     * Set once in the constructor and reused for every event, because the static handler cannot
     * find the frame itself.
     */
    private final MainLogFrame target;

    MenuEntryNewActionRelay(MainLogFrame mainlogframe)
    {
        target = mainlogframe;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        MainLogFrame.menuEntryNew_actionPerformed(target, actionevent);
    }
}
