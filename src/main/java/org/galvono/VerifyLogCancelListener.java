/*
 * Forwards each action event to cancel on the VerifyLogDialog given at construction, and keeps no
 * other state.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VerifyLogCancelListener implements ActionListener {
	private VerifyLogDialog target;
	
	VerifyLogCancelListener(VerifyLogDialog target) {
		this.target = target;
	}
	
	public final void actionPerformed(ActionEvent e) {
		target.cancel(e);
	}
}
