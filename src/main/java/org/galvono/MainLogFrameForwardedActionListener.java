package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrameForwardedActionListener implements ActionListener {

	private final MainLogFrame frame;

	MainLogFrameForwardedActionListener(MainLogFrame frame) {
		this.frame = frame;
	}

	/**
	 * Hands each action to the static sortDlg_okActionPerformed along with the bound frame.
	 */
	public final void actionPerformed(ActionEvent e) {
		MainLogFrame.sortDlg_okActionPerformed(frame, e);
	}

}
