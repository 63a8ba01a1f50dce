package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Alternate key relay: typed keys are ignored, pressed and released keys go to instance
 * methods.
 */
class EntryPanelButtonKeyRelay extends KeyAdapter
{
    private final EntryPanel target;

    EntryPanelButtonKeyRelay(EntryPanel entrypanel)
    {
        target = entrypanel;
    }

    public final void keyTyped(KeyEvent keyevent)
    {
    }

    public final void keyPressed(KeyEvent keyevent)
    {
        target.onButtonKeyPress(keyevent);
    }

    public final void keyReleased(KeyEvent keyevent)
    {
        target.onButtonKeyRelease(keyevent);
    }
}
