/*
 * Hands each action event, with the frame given at construction, to the static
 * MainLogFrame.menuFileOpen_actionPerformed.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuFileOpenActionRelay implements ActionListener
{
    private final MainLogFrame target;

    MenuFileOpenActionRelay(MainLogFrame mainlogframe)
    {
        target = mainlogframe;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        // The handler is static, so the frame goes in as its first argument.
        MainLogFrame.menuFileOpen_actionPerformed(target, actionevent);
    }
}
