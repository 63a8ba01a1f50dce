/*
 * Hands each key-pressed event to handleKeyPressed on the EntryPanel given at construction; typed
 * and released keys are ignored.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressAdapter
extends KeyAdapter
{
    private final EntryPanel target;

    KeyPressAdapter(final EntryPanel target) {
        super();
        this.target = target;
    }

    @Override
	public final void keyPressed(final KeyEvent e) {
        this.target.handleKeyPressed(e);
    }
}
