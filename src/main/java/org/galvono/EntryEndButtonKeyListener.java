package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends key releases to onEndKeyRelease and key presses to onEndKeyPress.
 */
class EntryEndButtonKeyListener extends KeyAdapter {
	private EntryPanel target;
	
	EntryEndButtonKeyListener(EntryPanel target) {
		this.target = target;
	}
	
   public final void keyReleased(KeyEvent e) {
   	target.onEndKeyRelease(e);
   }
   public final void keyPressed(KeyEvent e) {
   	target.onEndKeyPress(e);
   }		
}
