package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the set-config dialog's OK button actions to the main log frame's handler.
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
