package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the entry panel's onRttySelected method.
 */
class EntryRttySelectedListener implements ActionListener {
	private EntryPanel adaptee;
	
	EntryRttySelectedListener(EntryPanel adaptee) {
		this.adaptee = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		adaptee.onRttySelected(e);
	}
}
