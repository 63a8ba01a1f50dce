/*
 * Reacts only to focus loss by calling onAbbrevFocusLost on the SettingsDialog given at
 * construction. Focus gain keeps FocusAdapter's empty default.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RecordFocusListener extends FocusAdapter
{
    private final SettingsDialog target;

    RecordFocusListener(SettingsDialog settingsDialog)
    {
        target = settingsDialog;
    }

    public final void focusLost(FocusEvent event)
    {
        target.onAbbrevFocusLost(event);
    }
}
