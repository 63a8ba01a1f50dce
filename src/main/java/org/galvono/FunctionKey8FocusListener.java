package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss to FunctionKeysDialog.saveKey8, along with the dialog given at
 * construction.
 */
class FunctionKey8FocusListener extends FocusAdapter {
    private final FunctionKeysDialog dialog;


    FunctionKey8FocusListener(FunctionKeysDialog dialog) {
        this.dialog=dialog;
    }

    public final void focusLost(FocusEvent evt) {
        FunctionKeysDialog.saveKey8(dialog, evt);
    }
}
