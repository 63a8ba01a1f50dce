package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the cancel handler of the telnet dialog.
 */
class ButtonActionListener implements ActionListener {

    private final TelnetDialog target;

    ButtonActionListener(TelnetDialog adaptee) {
        this.target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        // Every action event, whatever component fired it, goes to onCancel unchanged.
        target.onCancel(e);
    }

}
