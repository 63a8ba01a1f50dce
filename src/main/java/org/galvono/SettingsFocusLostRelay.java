/*
 * Focus listener that calls telnetPasswordField_focusLost on its SettingsDialog when focus is
 * lost. Focus gained is left to FocusAdapter's empty method.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SettingsFocusLostRelay extends FocusAdapter {

    private final SettingsDialog settingsDialog;

    SettingsFocusLostRelay(SettingsDialog settingsDialog) {

        this.settingsDialog = settingsDialog;

    }

    public final void focusLost(FocusEvent e) {

        settingsDialog.telnetPasswordField_focusLost(e);

    }

}
