package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModesDialogDeselectListener implements ActionListener {

	private final ModesDialog controller;

	ModesDialogDeselectListener(ModesDialog controller) {
		this.controller = controller;
	}

	/**
	 * Any action from its source calls ModesDialog.forwardDeselectAllSubmodes with the bound
	 * dialog.
	 */
	public final void actionPerformed(ActionEvent e) {
		ModesDialog.forwardDeselectAllSubmodes(controller, e);
	}

}
