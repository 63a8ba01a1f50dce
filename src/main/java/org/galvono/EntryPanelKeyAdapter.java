package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Relays typed, pressed and released key events to EntryPanel's static handlers, passing the bound
 * panel.
 */
class EntryPanelKeyAdapter extends KeyAdapter {

	private final EntryPanel keyHandler;

	EntryPanelKeyAdapter(EntryPanel keyHandler) {
		this.keyHandler = keyHandler;
	}

	@Override
	public final void keyTyped(KeyEvent e) {
		EntryPanel.accessMarkQthDirty(keyHandler, e);
	}

	@Override
	public final void keyReleased(KeyEvent e) {
		EntryPanel.accessOnQthKeyNav(keyHandler, e);
	}

	@Override
	public final void keyPressed(KeyEvent e) {
		EntryPanel.accessOnQthKeyPress(keyHandler, e);
	}

}
