/*
 * Passes each action event to FunctionKeysDialog's static increaseSpeed, together with the dialog
 * given to the constructor.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FunctionKeysIncreaseSpeedRelay implements ActionListener
{
    /**
     * The same dialog goes out with every event.
     */
    private final FunctionKeysDialog target;

    FunctionKeysIncreaseSpeedRelay(FunctionKeysDialog functionkeysdialog)
    {
        target = functionkeysdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        FunctionKeysDialog.increaseSpeed(target, actionevent);
    }
}
