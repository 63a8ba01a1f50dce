package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The field holds the SettingsDialog and shares its name with the focusLost method it calls.
 */
class HostFocusLostListener extends FocusAdapter {
    private final SettingsDialog spotHostTextField_focusLost;
    HostFocusLostListener(SettingsDialog spotHostTextField_focusLost) { this.spotHostTextField_focusLost = spotHostTextField_focusLost; }
    public final void focusLost(FocusEvent evt) { spotHostTextField_focusLost.spotHostTextField_focusLost(evt); }
}
