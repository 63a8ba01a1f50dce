package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsDialogSyncListener implements ActionListener {

	private final OptionsDialog controller;

	OptionsDialogSyncListener(OptionsDialog controller) {
		this.controller = controller;
	}

	/**
	 * Any action from the source triggers OptionsDialog.dispatchModeComboChanged for the bound dialog.
	 */
	public final void actionPerformed(ActionEvent e) {
		OptionsDialog.dispatchModeComboChanged(controller, e);
	}

}
