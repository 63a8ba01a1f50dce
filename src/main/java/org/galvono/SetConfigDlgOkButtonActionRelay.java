package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends key-bound actions to the main log frame's key action handler.
 */
class SetConfigDlgOkButtonActionRelay implements ActionListener
{
    private final MainLogFrame target;

    SetConfigDlgOkButtonActionRelay(MainLogFrame mainlogframe)
    {
        target = mainlogframe;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.setConfigDlgOkButton_actionPerformed(actionevent);
    }
}
