package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's menuHelpAbout_actionPerformed method.
 */
class MacAboutActionRelay implements ActionListener {
	private MainLogFrame frame;
	
	MacAboutActionRelay(MainLogFrame frame) {
		this.frame = frame;
	}
	
	public final void actionPerformed(ActionEvent e) {
		frame.menuHelpAbout_actionPerformed(e);
	}
}
