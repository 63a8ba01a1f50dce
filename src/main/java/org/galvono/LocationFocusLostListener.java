package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The field is the SettingsDialog, whose tqslLocationComboBox_focusLost handler it
 * invokes on focus loss.
 */
class LocationFocusLostListener extends FocusAdapter {
    private final SettingsDialog settingsDialog;
    LocationFocusLostListener(SettingsDialog settingsDialog) { this.settingsDialog = settingsDialog; }
    public final void focusLost(FocusEvent evt) { settingsDialog.tqslLocationComboBox_focusLost(evt); }
}
