package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss to static FunctionKeysDialog.invokeSetEditable with the bound dialog.
 */
class FocusLostForwarder extends FocusAdapter {
    private final FunctionKeysDialog dialog;
    FocusLostForwarder(FunctionKeysDialog qsoPanel) { this.dialog = qsoPanel; }
    public final void focusLost(final FocusEvent evt) { FunctionKeysDialog.saveKey6(dialog, evt); }
}
