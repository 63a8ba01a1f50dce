package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrameRelayedActionListener implements ActionListener {

	private final MainLogFrame frame;

	MainLogFrameRelayedActionListener(MainLogFrame frame) {
		this.frame = frame;
	}

	/**
	 * Each action goes to static saveAsBeforeClose_actionPerformed, with the frame passed first.
	 */
	public final void actionPerformed(ActionEvent e) {
		MainLogFrame.saveAsBeforeClose_actionPerformed(frame, e);
	}

}
