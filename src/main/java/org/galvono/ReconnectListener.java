/*
 * Forwards every action event, with the TelnetDialog given at construction, to the static
 * TelnetDialog.onConnect rather than an instance method.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReconnectListener
implements ActionListener
{
    private final TelnetDialog target;

    ReconnectListener(final TelnetDialog target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        TelnetDialog.onConnect(this.target, e);
    }
}
