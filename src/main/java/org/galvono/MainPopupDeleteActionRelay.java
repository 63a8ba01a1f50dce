package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's mainPopupDelete_actionPerformed method.
 */
class MainPopupDeleteActionRelay implements ActionListener {
	private MainLogFrame frame;
	
	MainPopupDeleteActionRelay(MainLogFrame frame) {
		this.frame = frame;
	}
	
	public final void actionPerformed(ActionEvent e) {
		frame.mainPopupDelete_actionPerformed(e);
	}
}
