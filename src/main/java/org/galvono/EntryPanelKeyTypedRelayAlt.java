/*
 * Relays typed keys to one EntryPanel given at construction, through a static accessor that takes
 * the panel.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys to EntryPanel.accessMarkAddressDirty.
 */
class EntryPanelKeyTypedRelayAlt extends KeyAdapter {

    private final EntryPanel entryPanel;

    EntryPanelKeyTypedRelayAlt(EntryPanel entryPanel) {

        this.entryPanel = entryPanel;

    }

    /**
     * Presses and releases do nothing here.
     */
    public final void keyTyped(KeyEvent e) {

        EntryPanel.accessMarkAddressDirty(entryPanel, e);

    }

}
