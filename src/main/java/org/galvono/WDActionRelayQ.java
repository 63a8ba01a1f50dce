package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions to the function keys dialog's static selection helper, passing the target dialog.
 */
class WDActionRelayQ implements ActionListener
{
    private final FunctionKeysDialog target;

    WDActionRelayQ(FunctionKeysDialog functionkeysdialog)
    {
        target = functionkeysdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        FunctionKeysDialog.handleF12(target, actionevent);
    }
}
