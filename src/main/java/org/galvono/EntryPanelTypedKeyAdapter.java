/*
 * Handles only key-typed events, passing the stored EntryPanel and event to static
 * accessMarkSatModeDirty; pressed and released keep KeyAdapter's empty defaults.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntryPanelTypedKeyAdapter extends KeyAdapter {

	private final EntryPanel entryPanel;

	EntryPanelTypedKeyAdapter(EntryPanel entryPanel) {
		this.entryPanel = entryPanel;
	}

	@Override
	public final void keyTyped(KeyEvent e) {
		EntryPanel.accessMarkSatModeDirty(entryPanel, e);
	}

}
