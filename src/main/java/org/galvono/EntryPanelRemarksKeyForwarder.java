package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This inner class receives all key event callbacks and forwards the events to
 * the corresponding method handler. 
 * 
 */
class EntryPanelRemarksKeyForwarder extends KeyAdapter {
    private final EntryPanel entry;
    
    EntryPanelRemarksKeyForwarder(EntryPanel entry) {
        this.entry = entry;
    }
    
    /**
     * Each of the three key phases goes to its own static handler, always with the same panel, so
     * no key event is dropped.
     */
    public final void keyTyped(KeyEvent ev) {
        EntryPanel.accessMarkRemarksDirty(entry, ev);
    }
    
    public final void keyReleased(KeyEvent ev) {
        EntryPanel.accessOnRemarksKeyNav(entry, ev);
    }

    public final void keyPressed(KeyEvent ev) {
        EntryPanel.accessOnRemarksKeyPress(entry, ev);
    }
}
