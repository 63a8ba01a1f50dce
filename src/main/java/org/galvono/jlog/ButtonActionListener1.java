/*
 * Forwards every action event to the dialog it was given, whose allButtons_actionPerformed handler
 * simply disposes that dialog.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener1 implements ActionListener {
	final SoftwareUpdateDialog dialog;

	ButtonActionListener1(final SoftwareUpdateDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.allButtons_actionPerformed(e);
	}
}
