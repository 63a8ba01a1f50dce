/*
 * Forwards key presses to the entry panel's onFrequencyKeyPress and key releases to its
 * onFrequencyKeyRelease. Typed keys fall through to KeyAdapter's empty default and are ignored.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntryPanelFrequencyKeyRelay extends KeyAdapter
{
    private final EntryPanel target;

    EntryPanelFrequencyKeyRelay(EntryPanel entrypanel)
    {
        target = entrypanel;
    }

    public final void keyPressed(KeyEvent keyevent)
    {
        target.onFrequencyKeyPress(keyevent);
    }

    public final void keyReleased(KeyEvent keyevent)
    {
        target.onFrequencyKeyRelease(keyevent);
    }
}
