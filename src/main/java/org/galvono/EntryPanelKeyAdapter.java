/*
 * Splits one source's key events across three static EntryPanel methods, each given the stored
 * panel and the event: typed keys go to accessMarkQthDirty, releases to accessOnQthKeyNav, presses
 * to accessOnQthKeyPress.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntryPanelKeyAdapter extends KeyAdapter {

	private final EntryPanel entryPanel;

	EntryPanelKeyAdapter(EntryPanel entryPanel) {
		this.entryPanel = entryPanel;
	}

	/**
	 * For a character key, AWT delivers pressed, then typed, then released.
	 */
	@Override
	public final void keyTyped(KeyEvent e) {
		EntryPanel.accessMarkQthDirty(entryPanel, e);
	}

	@Override
	public final void keyReleased(KeyEvent e) {
		EntryPanel.accessOnQthKeyNav(entryPanel, e);
	}

	@Override
	public final void keyPressed(KeyEvent e) {
		EntryPanel.accessOnQthKeyPress(entryPanel, e);
	}

}
