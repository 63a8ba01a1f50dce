/*
 * Calls menuViewContestId_actionPerformed on the MainLogFrame given at construction for each
 * action event, and keeps no other state.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuViewContestIdActionRelay implements ActionListener
{
    private final MainLogFrame target;

    MenuViewContestIdActionRelay(MainLogFrame mainlogframe)
    {
        target = mainlogframe;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.menuViewContestId_actionPerformed(actionevent);
    }
}
