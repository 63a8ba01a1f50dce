package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrameWindowActionListener implements ActionListener {

	private final MainLogFrame frame;

	MainLogFrameWindowActionListener(MainLogFrame frame) {
		this.frame = frame;
	}

	/**
	 * Sends action events to menuToolsVerify_actionPerformed on the bound frame.
	 */
	public final void actionPerformed(ActionEvent e) {
		frame.menuToolsVerify_actionPerformed(e);
	}

}
