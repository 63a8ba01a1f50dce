package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The field holds the SettingsDialog and shares its name with the focusLost method it calls.
 */
class HostFocusLostListener extends FocusAdapter {
    private final SettingsDialog settingsDialog;
    HostFocusLostListener(SettingsDialog settingsDialog) { this.settingsDialog = settingsDialog; }
    public final void focusLost(FocusEvent evt) { settingsDialog.spotHostTextField_focusLost(evt); }
}
