package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key-pressed events to onCancelKeyPress of the EntryPanel given at construction.
 */
class EntryKeyPressedAdapter extends KeyAdapter {
        private final EntryPanel target;

        EntryKeyPressedAdapter(EntryPanel t){
            target=t;
            }
        public final void keyPressed (KeyEvent e){
                target.onCancelKeyPress(e);
        }
    }
