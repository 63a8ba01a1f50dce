package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener that passes only typed keys to the static EntryPanel.accessMarkOperatorDirty.
 */
class EntryPanelKeyTypedForwarder extends KeyAdapter
{

    public final void keyTyped(KeyEvent e)
    {
        EntryPanel.accessMarkOperatorDirty(outer, e);
    }

    EntryPanelKeyTypedForwarder(EntryPanel panel)
    {
    	outer = panel;
    }
    
    private final EntryPanel outer;
}
