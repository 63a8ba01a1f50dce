package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action, whatever its source, calls ssidComboBox_actionPerformed on the bound SettingsDialog.
 */
class LocationActionListener implements ActionListener {
    private final SettingsDialog settingsDialog;
    LocationActionListener(SettingsDialog settingsDialog) { this.settingsDialog = settingsDialog; }
    public final void actionPerformed(ActionEvent evt) { settingsDialog.ssidComboBox_actionPerformed(evt); }
}
