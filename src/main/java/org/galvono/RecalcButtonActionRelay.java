package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes recalc button actions to the main log frame's static handler.
 */
class RecalcButtonActionRelay implements ActionListener
{
    private final MainLogFrame target;

    RecalcButtonActionRelay(MainLogFrame mainlogframe)
    {
        target = mainlogframe;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        MainLogFrame.recalcButton_actionPerformed(target, actionevent);
    }
}
