package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key-typed events to the static EntryPanel.accessMarkStartDateDirty, together with its panel.
 */
class EntryKeyTypedAdapter2 extends KeyAdapter {
        private final EntryPanel target;

        EntryKeyTypedAdapter2(EntryPanel t){
            target=t;
            }
        public final void keyTyped (KeyEvent e){
                EntryPanel.accessMarkStartDateDirty(target, e);
        }
    }
