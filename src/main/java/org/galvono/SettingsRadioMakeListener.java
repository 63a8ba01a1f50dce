package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to onRadioMakeChanged on the dialog it holds.
 */
class SettingsRadioMakeListener implements ActionListener {
    private final SettingsDialog d;

    SettingsRadioMakeListener(SettingsDialog d) {
        this.d = d;
    }

    public final void actionPerformed(ActionEvent e) {
        d.onRadioMakeChanged(e);
    }
}
