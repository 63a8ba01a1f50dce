/*
 * Routes each action event it receives to the main log frame's onCommand method, whatever its
 * source.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameCommandListener implements ActionListener {
	private MainLogFrame frame;
	
	MainFrameCommandListener(MainLogFrame frame) {
		this.frame = frame;
	}
	
	public final void actionPerformed(ActionEvent e) {
		frame.onCommand(e);
	}
}
