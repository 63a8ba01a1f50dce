/*
 * Relays each action event to onRadioMakeChanged on the SettingsDialog passed to its constructor,
 * which it keeps in a final field.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsRadioMakeListener implements ActionListener {
    private final SettingsDialog settingsDialog;

    SettingsRadioMakeListener(SettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    public final void actionPerformed(ActionEvent e) {
        settingsDialog.onRadioMakeChanged(e);
    }
}
