/*
 * Passes each action event on to the held dialog's allButtons_actionPerformed, which responds by
 * disposing of the dialog.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener3 implements ActionListener {
	final SoftwareUpdateDialog dialog;

	ButtonActionListener3(final SoftwareUpdateDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.allButtons_actionPerformed(e);
	}
}
