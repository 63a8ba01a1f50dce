package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through static FunctionKeysDialog.handleF3 with the bound dialog.
 */
class QsoEntryFloatListener implements ActionListener {
    private final FunctionKeysDialog dialog;
    QsoEntryFloatListener(FunctionKeysDialog dialog) { this.dialog = dialog; }
    public final void actionPerformed(final ActionEvent evt) { FunctionKeysDialog.handleF3(dialog, evt); }
}
