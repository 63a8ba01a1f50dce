/*
 * Routes each action event to bandAddDlg_okActionPerformed on the BandTableDialog fixed at
 * construction, so the dialog holds all response logic.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BandAddDialogOkListener implements ActionListener {

	private final BandTableDialog dialog;

	BandAddDialogOkListener(BandTableDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.bandAddDlg_okActionPerformed(e);
	}

}
