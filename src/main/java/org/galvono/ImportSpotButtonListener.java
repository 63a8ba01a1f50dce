/*
 * Delegates each action event to importSpotButton_actionPerformed on the SettingsDialog captured
 * by the constructor, which owns the response.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportSpotButtonListener implements ActionListener {

	private final SettingsDialog settingsDialog;

	ImportSpotButtonListener(SettingsDialog settingsDialog) {
		this.settingsDialog = settingsDialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		settingsDialog.importSpotButton_actionPerformed(e);
	}

}
