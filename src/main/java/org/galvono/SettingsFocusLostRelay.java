package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss to the dialog's telnetPasswordField_focusLost. Focus gain is ignored.
 */
class SettingsFocusLostRelay extends FocusAdapter {

    private final SettingsDialog model;

    SettingsFocusLostRelay(SettingsDialog this_settingsdialog) {

        model = this_settingsdialog;

    }

    public final void focusLost(FocusEvent e) {

        model.telnetPasswordField_focusLost(e);

    }

}
