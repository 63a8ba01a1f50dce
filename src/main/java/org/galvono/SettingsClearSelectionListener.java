/*
 * Routes action events to a static SettingsDialog entry point, passing along the dialog reference
 * fixed at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action through the static SettingsDialog.dispatchConfirmClose entry point.
 */
class SettingsClearSelectionListener implements ActionListener {
    private final SettingsDialog settingsDialog;

    SettingsClearSelectionListener(SettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // Because the call is static, it does not itself fail when the held dialog is null.
        SettingsDialog.dispatchConfirmClose(settingsDialog, e);
    }
}
