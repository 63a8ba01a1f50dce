package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, unchanged, to the bound dialog's addSpotButton_actionPerformed
 * method and does nothing else itself.
 */
class SettingsAddSpotForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        outer.addSpotButton_actionPerformed(event);
    }

    SettingsAddSpotForwarder(SettingsDialog dialog)
    {
    	outer = dialog;
    }
    
    private final SettingsDialog outer;
}
