package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The field holds the SettingsDialog, whose spotHostTextField_focusLost each focus loss calls.
 */
class HostFocusLostListener extends FocusAdapter {
    private final SettingsDialog settingsDialog;
    HostFocusLostListener(SettingsDialog settingsDialog) { this.settingsDialog = settingsDialog; }
    public final void focusLost(FocusEvent evt) { settingsDialog.spotHostTextField_focusLost(evt); }
}
