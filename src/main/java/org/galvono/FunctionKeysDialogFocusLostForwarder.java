package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * This inner class forwards the callback action to the specific handler.
 * 
 *
 */
class FunctionKeysDialogFocusLostForwarder extends FocusAdapter {
    private final org.galvono.FunctionKeysDialog what;

    FunctionKeysDialogFocusLostForwarder(FunctionKeysDialog what) {
        this.what = what;
    }

    /**
     * Losing focus calls the dialog's static saveKey12. Focus gains keep FocusAdapter's empty
     * default.
     */
    public final void focusLost(FocusEvent ev) {
        FunctionKeysDialog.saveKey12(what,  ev);
    }
}
