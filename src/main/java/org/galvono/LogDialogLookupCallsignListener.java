package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to lookupCallsign on the LogDialog given at construction.
 */
class LogDialogLookupCallsignListener implements ActionListener {
	/**
	 * Package-visible and not final, so code in the package can swap the dialog after
	 * construction.
	 */
	LogDialog adaptee;
	
	LogDialogLookupCallsignListener(LogDialog adaptee) {
		this.adaptee = adaptee;
	}
	
	public final void actionPerformed(ActionEvent e) {
		adaptee.lookupCallsign(e);
	}
}
