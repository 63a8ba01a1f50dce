package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through static FunctionKeysDialog.invokeFloatValue with the bound dialog.
 */
class QsoEntryFloatListener implements ActionListener {
    private final FunctionKeysDialog dialog;
    QsoEntryFloatListener(FunctionKeysDialog qsoPanel) { this.dialog = qsoPanel; }
    public final void actionPerformed(final ActionEvent evt) { FunctionKeysDialog.handleF3(dialog, evt); }
}
