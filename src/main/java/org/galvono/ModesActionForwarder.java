package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes events to the static ModesDialog.forwardClose, along with the bound
 * dialog.
 */
class ModesActionForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        ModesDialog.forwardClose(outer, event);
    }

    ModesActionForwarder(ModesDialog dialog)
    {
    	outer = dialog;
    }
    
    private final ModesDialog outer;
}
