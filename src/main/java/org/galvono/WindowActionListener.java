package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the OK handler of the registration dialog.
 */
class WindowActionListener implements ActionListener {

    private final RegistrationDialog target;

    WindowActionListener(RegistrationDialog adaptee) {
        this.target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        // Every action event, whatever component fired it, goes to okAction unchanged.
        RegistrationDialog.okAction(target, e);
    }

}
