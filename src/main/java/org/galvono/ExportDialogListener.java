/*
 * Action listener holding one RecoveryDialog; each action event it receives is handed unchanged to
 * that dialog's showHelp method.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportDialogListener implements ActionListener {
    private final RecoveryDialog exportDialog;
    ExportDialogListener(RecoveryDialog exportDialog) { this.exportDialog = exportDialog; }
    public final void actionPerformed(final ActionEvent evt) { exportDialog.showHelp(evt); }
}
