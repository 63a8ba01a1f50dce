/*
 * Hands each pressed, released and typed key event to the matching static EntryPanel access
 * method, together with the panel given at construction.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key events to the entry panel.
 */
class EntryPanelRxPowerKeyRelay extends KeyAdapter {

    private final EntryPanel panel ;

    EntryPanelRxPowerKeyRelay(EntryPanel panel) {
       this.panel = panel ;
    }
    
    public final void keyPressed(final KeyEvent ke) {
        EntryPanel.accessOnRxPowerKeyPress(panel, ke);
    } 
    
      
    public final void keyReleased(final KeyEvent ke) {
        EntryPanel.accessOnRxPowerKeyNav(panel, ke);
    }
    
    
    public final void keyTyped(final KeyEvent ke) {
        // Typed events come only for keys that produce a character, so keys such as arrows reach
        // only the press and release methods.
        EntryPanel.accessMarkRxPowerDirty(panel, ke);
      }
}
