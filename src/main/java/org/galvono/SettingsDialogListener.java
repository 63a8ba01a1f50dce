package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action calls SettingsDialog.dispatchHomeDirChosen with the dialog given at
 * construction.
 */
class SettingsDialogListener implements ActionListener {
    private final SettingsDialog dialog;

    SettingsDialogListener(SettingsDialog dialog) {
        this.dialog=dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        SettingsDialog.dispatchHomeDirChosen(dialog, e);
    }
}
