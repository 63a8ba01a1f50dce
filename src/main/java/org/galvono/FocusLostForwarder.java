package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss to static FunctionKeysDialog.saveKey6 with the bound dialog.
 */
class FocusLostForwarder extends FocusAdapter {
    private final FunctionKeysDialog dialog;
    FocusLostForwarder(FunctionKeysDialog dialog) { this.dialog = dialog; }
    public final void focusLost(final FocusEvent evt) { FunctionKeysDialog.saveKey6(dialog, evt); }
}
