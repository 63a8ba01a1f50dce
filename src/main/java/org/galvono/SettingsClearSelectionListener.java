package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action through the static SettingsDialog.dispatchResetAction entry point.
 */
class SettingsClearSelectionListener implements ActionListener {
    private final SettingsDialog settingsDialog;

    SettingsClearSelectionListener(SettingsDialog d) {
        this.settingsDialog = d;
    }

    public final void actionPerformed(ActionEvent e) {
        SettingsDialog.dispatchConfirmClose(settingsDialog, e);
    }
}
