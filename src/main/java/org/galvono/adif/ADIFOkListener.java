/*
 * Passes the OK button's action event unchanged to a static handler on ADIF.
 */
package org.galvono.adif;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for Okay button
 */
class ADIFOkListener implements ActionListener {
	public void actionPerformed(ActionEvent event) {
		ADIF.setDlg_okActionPerformed(event);
	}
}
