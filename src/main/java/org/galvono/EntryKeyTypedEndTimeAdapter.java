package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key-typed events to the static EntryPanel.accessMarkEndTimeDirty, together with the panel given at
 * construction.
 */
class EntryKeyTypedEndTimeAdapter extends KeyAdapter {
        private final EntryPanel target;

        EntryKeyTypedEndTimeAdapter(EntryPanel t){
            target=t;
            }
        public final void keyTyped (KeyEvent e){
                EntryPanel.accessMarkEndTimeDirty(target, e);
        }
    }
