package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes events to the static EntryPanel.accessSetNowEnd, along with the bound
 * panel.
 */
class EntryPanelActionForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent e)
    {
        EntryPanel.accessSetNowEnd(outer, e);
    }

    EntryPanelActionForwarder(EntryPanel panel)
    {
    	outer = panel;
    }
    
    private final EntryPanel outer;
}
