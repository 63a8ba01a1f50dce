package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards state combo box actions to the settings dialog.
 */
class MyStateComboListener implements ActionListener {

    private final SettingsDialog target;

    MyStateComboListener(SettingsDialog adaptee) {
        this.target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        // Each state combo box action is handed on unchanged to the dialog's handler.
        target.myStateComboBox_actionPerformed(e);
    }

}
