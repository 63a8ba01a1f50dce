package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, unchanged, to the bound dialog's onPortSelectionChanged method and
 * does nothing else itself.
 */
class SettingsActionForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        outer.onPortSelectionChanged(event);
    }

    SettingsActionForwarder(SettingsDialog dialog)
    {
    	outer = dialog;
    }
    
    private final SettingsDialog outer;
}
