package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to idTextField_actionPerformed on the held dialog.
 */
class IdTextFieldListener implements ActionListener {
    private final SettingsDialog d;

    IdTextFieldListener(SettingsDialog d) {
        this.d = d;
    }

    public final void actionPerformed(ActionEvent e) {
        d.idTextField_actionPerformed(e);
    }
}
