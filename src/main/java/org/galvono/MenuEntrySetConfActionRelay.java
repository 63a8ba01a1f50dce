package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's menuEntrySetConf_actionPerformed method.
 */
class MenuEntrySetConfActionRelay implements ActionListener {
	private MainLogFrame frame;
	
	MenuEntrySetConfActionRelay(MainLogFrame frame) {
		this.frame = frame;
	}
	
	public final void actionPerformed(ActionEvent e) {
		frame.menuEntrySetConf_actionPerformed(e);
	}
}
