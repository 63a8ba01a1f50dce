package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the entry panel's handleAction method.
 */
class EntryActionListener3 implements ActionListener {
	private EntryPanel adaptee;
	
	EntryActionListener3(EntryPanel adaptee) {
		this.adaptee = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		adaptee.onRttySelected(e);
	}
}
