package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions to the function keys dialog's static handleF12, passing the target dialog.
 */
class FunctionKeysF12Relay implements ActionListener
{
    private final FunctionKeysDialog target;

    FunctionKeysF12Relay(FunctionKeysDialog functionkeysdialog)
    {
        target = functionkeysdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        FunctionKeysDialog.handleF12(target, actionevent);
    }
}
