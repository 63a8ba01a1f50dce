package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key-typed events to the static EntryPanel.accessMarkStartDateDirty, together with its panel.
 */
class EntryKeyTypedStartDateAdapter extends KeyAdapter {
        private final EntryPanel target;

        EntryKeyTypedStartDateAdapter(EntryPanel t){
            target=t;
            }
        public final void keyTyped (KeyEvent e){
                EntryPanel.accessMarkStartDateDirty(target, e);
        }
    }
