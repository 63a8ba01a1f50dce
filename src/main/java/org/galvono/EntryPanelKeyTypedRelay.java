package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys only, to the static EntryPanel.onKeyTyped.
 */
class EntryPanelKeyTypedRelay extends KeyAdapter {

    private final EntryPanel entryPanel;

    EntryPanelKeyTypedRelay(EntryPanel this_vepanel) {

        entryPanel = this_vepanel;

    }

    public final void keyTyped(KeyEvent e) {

        EntryPanel.accessMarkGridDirty(entryPanel, e);

    }

}
