/*
 * Forwards each action event to the telnet dialog's onSelectRow method, whatever the event's
 * source.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlActionListener implements ActionListener {
	private TelnetDialog adaptee;
	
	ControlActionListener(TelnetDialog adaptee) {
		this.adaptee = adaptee;
	}
	
	public final void actionPerformed(ActionEvent e) {
		adaptee.onSelectRow(e);
	}
}
