package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions to the function keys dialog's static handleF7, passing the target
 * dialog.
 */
class FunctionKeysF7Relay implements ActionListener
{
    private final FunctionKeysDialog target;

    FunctionKeysF7Relay(FunctionKeysDialog functionkeysdialog)
    {
        target = functionkeysdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        FunctionKeysDialog.handleF7(target, actionevent);
    }
}
