/*
 * Forwards each action event to the Cabrillo header dialog's closeDialog method, whatever its
 * source.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditActionListener implements ActionListener {
	private CabrilloHeaderDialog dialog;
	
	EditActionListener(CabrilloHeaderDialog dialog) {
		this.dialog = dialog;
	}
	
	public final void actionPerformed(ActionEvent e) {
		dialog.closeDialog(e);
	}
}
