package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the OK handler of a table dialog.
 */
class ActionTarget implements ActionListener {

    private final TableDialog target;

    ActionTarget(TableDialog adaptee) {
        this.target = adaptee;
    }

    /**
     * Every action, whatever its source component, is passed unchanged to onOk.
     */
    public final void actionPerformed(ActionEvent e) {
        target.onOk(e);
    }

}
