/*
 * Relays every action event it receives to handleAction on the MainLogFrame given at construction,
 * adding no logic of its own.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrameActionForwarder implements ActionListener {

	private final MainLogFrame frame;

	MainLogFrameActionForwarder(MainLogFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		frame.handleAction(e);
	}

}
