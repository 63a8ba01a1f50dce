package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, unchanged, to the bound dialog's setHomeDirButton_actionPerformed
 * method and does nothing else itself.
 */
class SettingsHomeDirForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        outer.setHomeDirButton_actionPerformed(event);
    }

    SettingsHomeDirForwarder(SettingsDialog dialog)
    {
    	outer = dialog;
    }
    
    private final SettingsDialog outer;
}
