package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class MyNameFieldFocusListener extends FocusAdapter {

	private final SettingsDialog myNameTextField_focusLost;

	MyNameFieldFocusListener(SettingsDialog myNameTextField_focusLost) {
		this.myNameTextField_focusLost = myNameTextField_focusLost;
	}

	/**
	 * Only focus loss is handled; focus gain uses FocusAdapter's empty default.
	 */
	@Override
	public final void focusLost(FocusEvent e) {
		myNameTextField_focusLost.myNameTextField_focusLost(e);
	}

}
