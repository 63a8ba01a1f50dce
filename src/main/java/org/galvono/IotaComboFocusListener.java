/*
 * Reacts only to focus loss, forwarding it to the settings dialog's myIotaComboBox_focusLost.
 * Focus gain keeps FocusAdapter's empty default.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class IotaComboFocusListener extends FocusAdapter
{
    private final SettingsDialog target;

    IotaComboFocusListener(SettingsDialog settingsdialog)
    {
        target = settingsdialog;
    }

    public final void focusLost(FocusEvent focusevent)
    {
        target.myIotaComboBox_focusLost(focusevent);
    }
}
