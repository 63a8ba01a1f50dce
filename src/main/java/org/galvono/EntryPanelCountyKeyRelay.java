package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards pressed and released keys from the entry panel to its static handlers.
 */
class EntryPanelCountyKeyRelay extends KeyAdapter
{
    private final EntryPanel target;

    EntryPanelCountyKeyRelay(EntryPanel entrypanel)
    {
        target = entrypanel;
    }

    /**
     * Each callback passes the panel explicitly, because the handlers are static.
     */
    public final void keyTyped(KeyEvent keyevent)
    {
    }

    public final void keyReleased(KeyEvent keyevent)
    {
        EntryPanel.accessOnCountyKeyNav(target, keyevent);
    }

    public final void keyPressed(KeyEvent keyevent)
    {
        EntryPanel.accessOnCountyKeyPress(target, keyevent);
    }
}
