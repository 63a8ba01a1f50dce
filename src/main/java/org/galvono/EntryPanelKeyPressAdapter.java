package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes only key presses, unchanged, to the bound panel's handleKeyPressed; other key events are
 * ignored.
 */
class EntryPanelKeyPressAdapter extends KeyAdapter
{

    public final void keyPressed(KeyEvent e)
    {
        outer.handleKeyPressed(e);
    }

    EntryPanelKeyPressAdapter(EntryPanel panel)
    {
        outer = panel;
    }

    private final EntryPanel outer;
}
