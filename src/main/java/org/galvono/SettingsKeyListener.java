package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typed keys are ignored; pressed and released keys call the
 * panel's instance methods.
 */
class SettingsKeyListener extends KeyAdapter {
    private final EntryPanel entryPanel;
    SettingsKeyListener(EntryPanel entryPanel) { this.entryPanel = entryPanel; }
    public final void keyTyped(final KeyEvent evt) {}
    public final void keyPressed(final KeyEvent evt) { entryPanel.onButtonKeyPress(evt);}
    public final void keyReleased(final KeyEvent evt) { entryPanel.onButtonKeyRelease(evt);}
}
