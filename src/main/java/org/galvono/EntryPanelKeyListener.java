/*
 * Forwards each key event, with the EntryPanel given at construction, to a static EntryPanel
 * method. Typed keys go to accessMarkDupRecvDirty, presses to accessOnDupRecvKeyPress and releases
 * to accessOnDupRecvKeyNav.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntryPanelKeyListener extends KeyAdapter {
     private final EntryPanel owner;

      EntryPanelKeyListener(EntryPanel entryPanel) {
        owner = entryPanel;
    }

      public final void keyTyped(KeyEvent keyEvent) {
        EntryPanel.accessMarkDupRecvDirty(owner, keyEvent);
    }

     public final void keyPressed(KeyEvent keyEvent) {
        EntryPanel.accessOnDupRecvKeyPress(owner, keyEvent);
    }

     public final void keyReleased(KeyEvent keyEvent) {
        EntryPanel.accessOnDupRecvKeyNav(owner, keyEvent);
    }
}
