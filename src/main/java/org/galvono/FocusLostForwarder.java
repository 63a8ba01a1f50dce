package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss to static FunctionKeysDialog.invokeSetEditable with the bound dialog.
 */
class FocusLostForwarder extends FocusAdapter {
    private final FunctionKeysDialog qsoPanel;
    FocusLostForwarder(FunctionKeysDialog qsoPanel) { this.qsoPanel = qsoPanel; }
    public final void focusLost(final FocusEvent evt) { FunctionKeysDialog.invokeSetEditable(qsoPanel, evt); }
}
