/*
 * Forwards every key-pressed event to onKeyPressedU of the EntryPanel given at construction; other
 * key events are ignored.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntryKeyPressedUAdapter extends KeyAdapter {
        private final EntryPanel target;

        EntryKeyPressedUAdapter(EntryPanel t){
            target=t;
            }
        public final void keyPressed (KeyEvent e){
                target.onKeyPressedU(e);
                }
    }
