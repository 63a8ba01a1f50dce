package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls FunctionKeysDialog's static resetSpeedDefault on each action, passing the target.
 */
class RequestDefaultFocusListener
implements ActionListener
{
    private final FunctionKeysDialog target;

    RequestDefaultFocusListener(final FunctionKeysDialog target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        FunctionKeysDialog.resetSpeedDefault(this.target, e);
    }
}
