package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FunctionKeysEventListener implements ActionListener
 {
	private final FunctionKeysDialog target;
	FunctionKeysEventListener(FunctionKeysDialog itarget)
	{
	target=itarget;
	}
	public final void actionPerformed(ActionEvent e)
	{
	// Passes the stored dialog and the event to the static handleF4.
	FunctionKeysDialog.handleF4(target, e);
	}
}
