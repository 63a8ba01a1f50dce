package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to DialogHandler.dispatchAction together with the owning handler.
 */
class DialogHandlerActionListener implements ActionListener
{

	public final void actionPerformed(ActionEvent _evt)
	{
		DialogHandler.dispatchAction(this.owner, _evt);
	}

	private final DialogHandler			 owner;

	DialogHandlerActionListener(DialogHandler d)
	{
		this.owner = d;
	}
}
