package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus listener that reports only focus gains to the static EntryPanel.accessKeepCallsignFocus.
 */
class EntryPanelFocusGainForwarder extends FocusAdapter
{

    public final void focusGained(FocusEvent e)
    {
        EntryPanel.accessKeepCallsignFocus(outer, e);
    }

    EntryPanelFocusGainForwarder(EntryPanel panel)
    {
        outer = panel;
    }
    
    private final EntryPanel outer;
}
