package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus listener that reports only focus gains to the static EntryPanel.accessSelectSentRstOnFocus.
 */
class EntryPanelSentRstFocusForwarder extends FocusAdapter
{

    public final void focusGained(FocusEvent e)
    {
        EntryPanel.accessSelectSentRstOnFocus(outer, e);
    }

    EntryPanelSentRstFocusForwarder(EntryPanel panel)
    {
        outer = panel;
    }
    
    private final EntryPanel outer;
}
