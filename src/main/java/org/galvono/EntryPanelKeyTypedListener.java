package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This inner class defines a key listener and forwards all callbacks to the
 * corresponding handler.
 * 
 */
class EntryPanelKeyTypedListener extends KeyAdapter {
    // Instance pointer for passing on the callback
    private final EntryPanel entry;

    EntryPanelKeyTypedListener(EntryPanel entry) {
        this.entry = entry;
    }

    public final void keyTyped(KeyEvent ev) {
        // Only typed keys are forwarded. Press and release keep KeyAdapter's empty defaults,
        // unlike EntryPanelKeyForwarder.
        EntryPanel.accessMarkAgeDirty(entry, ev);
    }
}
