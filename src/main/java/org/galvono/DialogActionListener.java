package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the handler's onHelp method.
 */
class DialogActionListener implements ActionListener {
	private ActionTargetDialog handler;
	
	DialogActionListener(ActionTargetDialog handler) {
		this.handler = handler;
	}
	
	public final void actionPerformed(ActionEvent e) {
		handler.onHelp(e);
	}
}
