package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to the panel's accessSyncModeRadios method.
 */
class EntryPanelSyncModeRadiosForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        EntryPanel.accessSyncModeRadios(outer, event);
    }

    EntryPanelSyncModeRadiosForwarder(EntryPanel panel)
    {
        outer = panel;
    }
    
    private final EntryPanel outer;
}
