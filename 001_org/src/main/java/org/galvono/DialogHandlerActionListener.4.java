package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogHandlerActionListener
	implements ActionListener
{
	/**
	 * Forwards action events to the dialog handler's performAction.
	 */
	private final DialogHandler target;

	DialogHandlerActionListener(DialogHandler obj)
	{
		target = obj;
	}

	public final void actionPerformed(ActionEvent e)
	{
		target.performAction(e);
	}
}
