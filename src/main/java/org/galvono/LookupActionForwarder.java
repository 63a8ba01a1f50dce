package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, unchanged, to the bound dialog's onSearchKey method and does
 * nothing else itself.
 */
class LookupActionForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
    	outer.onSearchKey(event);
    }

    LookupActionForwarder(LookupDialog dialog)
    {
    	outer = dialog;
    }
    
    private final LookupDialog outer;
}
