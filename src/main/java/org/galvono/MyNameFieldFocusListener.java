/*
 * Reacts only to focus loss, handing the event to myNameTextField_focusLost on the stored
 * SettingsDialog; focus gain keeps FocusAdapter's empty default.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class MyNameFieldFocusListener extends FocusAdapter {

	private final SettingsDialog settingsDialog;

	MyNameFieldFocusListener(SettingsDialog settingsDialog) {
		this.settingsDialog = settingsDialog;
	}

	@Override
	public final void focusLost(FocusEvent e) {
		settingsDialog.myNameTextField_focusLost(e);
	}

}
