package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes events to the static SettingsDialog.dispatchTqslPathChosen, along with
 * the bound dialog.
 */
class SettingsControlTextForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
    	SettingsDialog.dispatchTqslPathChosen(outer, event);
    }

    SettingsControlTextForwarder(SettingsDialog dialog)
    {
    	outer = dialog;
    }

    private final SettingsDialog outer;
}
