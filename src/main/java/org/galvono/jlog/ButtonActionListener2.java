/*
 * Same forwarding listener: any action event reaches the stored dialog's
 * allButtons_actionPerformed, which closes that dialog.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener2 implements ActionListener {
	final SoftwareUpdateDialog dialog;

	ButtonActionListener2(final SoftwareUpdateDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.allButtons_actionPerformed(e);
	}
}
