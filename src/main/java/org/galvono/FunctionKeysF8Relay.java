package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions to the function keys dialog's static handleF8, passing the target dialog.
 */
class FunctionKeysF8Relay implements ActionListener
{
    private final FunctionKeysDialog target;

    FunctionKeysF8Relay(FunctionKeysDialog functionkeysdialog)
    {
        target = functionkeysdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        FunctionKeysDialog.handleF8(target, actionevent);
    }
}
