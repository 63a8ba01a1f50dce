package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys to EntryPanel.handleKeyTyped, not to onKeyTyped.
 */
class EntryPanelKeyTypedRelayAlt extends KeyAdapter {

    private final EntryPanel model;

    EntryPanelKeyTypedRelayAlt(EntryPanel this_vepanel) {

        model = this_vepanel;

    }

    public final void keyTyped(KeyEvent e) {

        EntryPanel.accessMarkAddressDirty(model, e);

    }

}
