package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's mainPopupSetConf_actionPerformed method.
 */
class MainPopupSetConfActionRelay implements ActionListener {
	private MainLogFrame frame;
	
	MainPopupSetConfActionRelay(MainLogFrame frame) {
		this.frame = frame;
	}
	
	public final void actionPerformed(ActionEvent e) {
		frame.mainPopupSetConf_actionPerformed(e);
	}
}
