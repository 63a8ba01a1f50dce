/*
 * Splits a component's key events by kind: typed, released and pressed events each go to a
 * different static EntryPanel method, always with the panel given at construction.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntryKeyAdapter extends KeyAdapter {
    private final EntryPanel entryPanel;

    EntryKeyAdapter(EntryPanel entryPanel){
        this.entryPanel=entryPanel;
    }


    public final void keyTyped(KeyEvent evt) {
        EntryPanel.accessMarkSentRstDirty(entryPanel, evt);
    }

	public final void keyReleased(KeyEvent evt) {
        EntryPanel.accessOnSentRstKeyNav(entryPanel, evt);
	}

	public final void keyPressed(KeyEvent evt) {
        EntryPanel.accessOnSentRstKeyPress(entryPanel, evt);
	}
}
