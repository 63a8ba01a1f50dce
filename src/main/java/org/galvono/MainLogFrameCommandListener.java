package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the owning frame's menuToolsLotwSync_actionPerformed.
 */
class MainLogFrameCommandListener implements ActionListener
{

	public final void actionPerformed(ActionEvent _evt)
	{
		this.owner.menuToolsLotwSync_actionPerformed(_evt);
	}

	private final MainLogFrame							owner;

	MainLogFrameCommandListener(MainLogFrame d)
	{
		this.owner = d;
	}
}
