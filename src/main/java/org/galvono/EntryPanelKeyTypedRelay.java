/*
 * Relays typed keys from a listened component to one EntryPanel, fixed at construction.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys only, to the static EntryPanel.accessMarkGridDirty.
 */
class EntryPanelKeyTypedRelay extends KeyAdapter {

    private final EntryPanel entryPanel;

    EntryPanelKeyTypedRelay(EntryPanel entryPanel) {

        this.entryPanel = entryPanel;

    }

    /**
     * Presses and releases fall to KeyAdapter's empty defaults.
     */
    public final void keyTyped(KeyEvent e) {

        EntryPanel.accessMarkGridDirty(entryPanel, e);

    }

}
