/*
 * Forwards each item state change to SettingsDialog's static dispatchLocSelected, together with
 * the dialog given at construction. Both select and deselect events are passed.
 */
package org.galvono;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SettingsLocSelectedRelay implements ItemListener
{
    private final SettingsDialog target;

    SettingsLocSelectedRelay(SettingsDialog settingsdialog)
    {
        target = settingsdialog;
    }

    public final void itemStateChanged(ItemEvent itemevent)
    {
        SettingsDialog.dispatchLocSelected(target, itemevent);
    }
}
