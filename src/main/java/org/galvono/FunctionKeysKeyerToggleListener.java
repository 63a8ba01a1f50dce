package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the function keys dialog.
 */
class FunctionKeysKeyerToggleListener implements ChangeListener {

    private final FunctionKeysDialog target;

    FunctionKeysKeyerToggleListener(FunctionKeysDialog adaptee) {
        this.target = adaptee;
    }

    public final void stateChanged(ChangeEvent e) {
        // Every change event is passed unchanged to toggleKeyer, whatever component fired it.
        FunctionKeysDialog.toggleKeyer(target, e);
    }

}
