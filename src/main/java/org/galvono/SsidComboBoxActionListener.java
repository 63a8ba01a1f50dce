/*
 * Passes every action event to ssidComboBox_actionPerformed of the SettingsDialog held since
 * construction, without checking its source.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SsidComboBoxActionListener implements ActionListener {
    private final SettingsDialog dialog;

    SsidComboBoxActionListener(SettingsDialog dialog) {
        this.dialog=dialog;
    }

    public final void actionPerformed(ActionEvent evt) {
        dialog.ssidComboBox_actionPerformed(evt);
    }

}
