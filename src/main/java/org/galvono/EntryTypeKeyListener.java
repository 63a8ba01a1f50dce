package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes typed keys and the panel to EntryPanel.accessMarkIotaDirty.
 */
class EntryTypeKeyListener extends KeyAdapter {
	private EntryPanel target;
	
	EntryTypeKeyListener(EntryPanel target) {
		this.target = target;
	}
	
   public final void keyTyped(KeyEvent e) {
   	EntryPanel.accessMarkIotaDirty(target, e);
   }
}
