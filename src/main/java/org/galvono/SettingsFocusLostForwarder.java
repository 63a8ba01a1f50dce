package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes only focus losses to the bound dialog's myEmailTextField_focusLost; focus gains fall to
 * the empty FocusAdapter default.
 */
class SettingsFocusLostForwarder extends FocusAdapter
{

    public final void focusLost(FocusEvent event)
    {
        outer.myEmailTextField_focusLost(event);
    }

    SettingsFocusLostForwarder(SettingsDialog dialog)
    {
    	outer = dialog;
    }
    
    private final SettingsDialog outer;
}
