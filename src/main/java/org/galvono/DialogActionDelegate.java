/*
 * Sends every action event to onHelp on the ActionTargetDialog given at construction, whatever the
 * event's source.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionDelegate implements ActionListener {

	private final ActionTargetDialog target;

	DialogActionDelegate(ActionTargetDialog aTarget) {
		target = aTarget;
	}

	public final void actionPerformed(ActionEvent e) {
		target.onHelp(e);
	}

}
