package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The field is the SettingsDialog, named like the tqslLocationComboBox_focusLost handler it
 * invokes on focus loss.
 */
class LocationFocusLostListener extends FocusAdapter {
    private final SettingsDialog tqslLocationComboBox_focusLost;
    LocationFocusLostListener(SettingsDialog tqslLocationComboBox_focusLost) { this.tqslLocationComboBox_focusLost = tqslLocationComboBox_focusLost; }
    public final void focusLost(FocusEvent evt) { tqslLocationComboBox_focusLost.tqslLocationComboBox_focusLost(evt); }
}
