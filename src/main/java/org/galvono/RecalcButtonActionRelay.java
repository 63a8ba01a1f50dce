package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes view menu actions to the main log frame, which updates the display.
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
