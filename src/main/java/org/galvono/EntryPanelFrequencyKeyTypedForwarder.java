package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This inner class receives key event callbacks and forwards them to the
 * specific callback handler.
 * 
 */
class EntryPanelFrequencyKeyTypedForwarder extends KeyAdapter {
    // Instance pointer for passing on the callback
    private final EntryPanel target;

    /**
     * Keeps the panel whose markFrequencyDirty each typed key calls.
     */
    EntryPanelFrequencyKeyTypedForwarder(EntryPanel target) {
        this.target = target;
    }
    
    public final void keyTyped(KeyEvent ev) {
        target.markFrequencyDirty(ev);
    }
}
