/*
 * Routes every action event to the owning InputDialog's onCancel, so any component it is
 * registered on acts as cancel.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandActionListener implements ActionListener
{

	public final void actionPerformed(ActionEvent _evt)
	{
		this.owner.onCancel(_evt);
	}

	private final InputDialog			 owner;

	CommandActionListener(InputDialog d)
	{
		this.owner = d;
	}
}
