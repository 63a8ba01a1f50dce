package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards "clear home directory" button actions to the settings dialog.
 */
class ClearHomeDirListener implements ActionListener {

    private final SettingsDialog target;

    ClearHomeDirListener(SettingsDialog adaptee) {
        this.target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        // Each clear-home-directory button action is handed on unchanged to the dialog's handler.
        target.clearHomeDirButton_actionPerformed(e);
    }

}
