package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to importSpotButton_actionPerformed on the SettingsDialog given to the
 * constructor.
 */
class ImportSpotButtonListener implements ActionListener {

	private final SettingsDialog importSpotButton_actionPerformed;

	ImportSpotButtonListener(SettingsDialog importSpotButton_actionPerformed) {
		this.importSpotButton_actionPerformed = importSpotButton_actionPerformed;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		importSpotButton_actionPerformed.importSpotButton_actionPerformed(e);
	}

}
