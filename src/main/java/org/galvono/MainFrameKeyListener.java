/*
 * Relays typed, pressed and released key events, together with the frame, to the matching static
 * logTable handlers on MainLogFrame.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MainFrameKeyListener extends KeyAdapter {
	private MainLogFrame frame;
	
	MainFrameKeyListener(MainLogFrame frame) {
		this.frame = frame;
	}
	
	public final void keyTyped(KeyEvent e) {
		MainLogFrame.logTable_keyTyped(frame, e);
	}         
	public final void keyPressed(KeyEvent e) {
		MainLogFrame.logTable_keyPressed(frame, e);
	}
	
	public final void keyReleased(KeyEvent e) {
		MainLogFrame.logTable_keyReleased(frame, e);
	}
}
