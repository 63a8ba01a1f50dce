/*
 * Routes ActionListener callbacks into a SettingsDialog method, keeping only the dialog reference
 * fixed at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to idTextField_actionPerformed on the held dialog.
 */
class IdTextFieldListener implements ActionListener {
    private final SettingsDialog settingsDialog;

    IdTextFieldListener(SettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // The event object is passed through unchanged.
        settingsDialog.idTextField_actionPerformed(e);
    }
}
