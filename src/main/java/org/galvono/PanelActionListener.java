package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the second address handler of a log dialog.
 */
class PanelActionListener implements ActionListener {

    LogDialog target;

    PanelActionListener(LogDialog adaptee2) {
        this.target = adaptee2;
    }

    public final void actionPerformed(ActionEvent e) {
        // Every action event, whatever component fired it, goes to saveAddr2 unchanged.
        target.saveAddr2(e);
    }

}
