/*
 * Hands every key press unchanged to the entry panel's handleKeyPressed, so a single listener
 * carries the panel's keyboard handling.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to the entry panel.
 */
class KeyNavigationListener extends KeyAdapter {

    private final EntryPanel target;

    KeyNavigationListener(EntryPanel adaptee) {
        this.target = adaptee;
    }

    public final void keyPressed(KeyEvent e) {
        target.handleKeyPressed(e);
    }

}
