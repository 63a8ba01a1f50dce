/*
 * Passes each key-pressed event unchanged to the EntryPanel's handleKeyPressed; KeyAdapter's empty
 * defaults ignore typed and released keys.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntryPanelKeyForwarder extends KeyAdapter {
    private final EntryPanel target;

    EntryPanelKeyForwarder(final EntryPanel target) {
        this.target = target;
    }

    @Override
    public final void keyPressed(final KeyEvent e) {
        target.handleKeyPressed(e);
    }
}
