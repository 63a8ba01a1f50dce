/*
 * Passes each action event unchanged to handleAction on the MainLogFrame fixed at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrameActionListener implements ActionListener {

	private final MainLogFrame frame;

	MainLogFrameActionListener(MainLogFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		frame.handleAction(e);
	}

}
