package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes typed, pressed and released keys, with the frame, to matching static MainLogFrame
 * handlers.
 */
class MainFrameKeyListener extends KeyAdapter {
	private MainLogFrame frame;
	
	MainFrameKeyListener(MainLogFrame frame) {
		this.frame = frame;
	}
	
	public final void keyTyped(KeyEvent e) {
		MainLogFrame.C(frame, e);
	}         
	public final void keyPressed(KeyEvent e) {
		MainLogFrame.B(frame, e);
	}
	
	public final void keyReleased(KeyEvent e) {
		MainLogFrame.D(frame, e);
	}
}
