package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action on the attached component calls the dialog's modelCombo_actionPerformed.
 */
class SettingsActionRelay implements ActionListener {

    private final SettingsDialog settingsDialog;

    SettingsActionRelay(SettingsDialog settingsDialog) {

        this.settingsDialog = settingsDialog;

    }

    public final void actionPerformed(ActionEvent e) {

        settingsDialog.modelCombo_actionPerformed(e);

    }

}
