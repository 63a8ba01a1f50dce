package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to FunctionKeysDialog.handleF10 with the owning dialog.
 */
class InputActionListener implements ActionListener
{

	public final void actionPerformed(ActionEvent _evt)
	{
		FunctionKeysDialog.handleF10(this.owner, _evt);
	}

	private final FunctionKeysDialog	owner;

	InputActionListener(FunctionKeysDialog d)
	{
		this.owner = d;
	}
}
