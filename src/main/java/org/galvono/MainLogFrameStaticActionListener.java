/*
 * Holds one MainLogFrame, fixed at construction, so it can be registered as an ActionListener and
 * route events to that frame.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrameStaticActionListener implements ActionListener {

	/**
	 * Final, so each event goes to the same frame for the listener's whole life.
	 */
	private final MainLogFrame frame;

	MainLogFrameStaticActionListener(MainLogFrame frame) {
		this.frame = frame;
	}

	/**
	 * Passes each action to the frame's mainPopupAddRemark_actionPerformed.
	 */
	public final void actionPerformed(ActionEvent e) {
		frame.mainPopupAddRemark_actionPerformed(e);
	}

}
