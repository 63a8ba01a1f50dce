package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the dialog's cancel method.
 */
class LogActionListener2 implements ActionListener {
	private VerifyLogDialog target;
	
	LogActionListener2(VerifyLogDialog target) {
		this.target = target;
	}
	
	public final void actionPerformed(ActionEvent e) {
		target.cancel(e);
	}
}
