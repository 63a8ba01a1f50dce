package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss through the static FunctionKeysDialog.saveKey5, passing its dialog.
 */
class FunctionKeysFocusRelay extends FocusAdapter {

    private final FunctionKeysDialog handler;

    FunctionKeysFocusRelay(FunctionKeysDialog handler) {

        this.handler = handler;

    }

    public final void focusLost(FocusEvent e) {

        FunctionKeysDialog.saveKey5(handler, e);

    }

}
