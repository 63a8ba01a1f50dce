/*
 * Forwards an OK click from the country picker to the setup dialog, which copies the selected
 * countries into its ignored list.
 */
package org.galvono.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrackerSetupDialogOkListener implements ActionListener {

	final TrackerSetupDialog dialog;

	TrackerSetupDialogOkListener(final TrackerSetupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.setIgnoreCountriesDlgOkButton_ActionPerformed(e);
	}
}
