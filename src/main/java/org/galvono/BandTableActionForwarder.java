package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes events to the static BandTableDialog.forwardClear, along with the bound
 * dialog.
 */
class BandTableActionForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        BandTableDialog.forwardClear(outer, event);
    }

    BandTableActionForwarder(BandTableDialog dialog)
    {
    	outer = dialog;
    }
    
    private final BandTableDialog outer;
}
