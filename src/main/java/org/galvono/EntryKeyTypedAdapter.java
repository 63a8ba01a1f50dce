/*
 * Forwards every key typed in an entry field to EntryPanel.accessMarkStartTimeDirty, passing the
 * panel given at construction and the event.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntryKeyTypedAdapter extends KeyAdapter {
    private final EntryPanel entryPanel;

    EntryKeyTypedAdapter(EntryPanel entryPanel) {
        this.entryPanel = entryPanel;
    }

    public final void keyTyped(KeyEvent e) {
        EntryPanel.accessMarkStartTimeDirty(entryPanel, e);
    }
}
