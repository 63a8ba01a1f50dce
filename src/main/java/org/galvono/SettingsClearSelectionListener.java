package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action through the static SettingsDialog.dispatchResetAction entry point.
 */
class SettingsClearSelectionListener implements ActionListener {
    private final SettingsDialog d;

    SettingsClearSelectionListener(SettingsDialog d) {
        this.d = d;
    }

    public final void actionPerformed(ActionEvent e) {
        SettingsDialog.dispatchResetAction(d, e);
    }
}
