package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action, whatever its source, calls ssidComboBox_actionPerformed on the bound SettingsDialog.
 */
class LocationActionListener implements ActionListener {
    private final SettingsDialog locationPanel;
    LocationActionListener(SettingsDialog locationPanel) { this.locationPanel = locationPanel; }
    public final void actionPerformed(ActionEvent evt) { locationPanel.ssidComboBox_actionPerformed(evt); }
}
