package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the owning frame's menuToolsProfile_actionPerformed.
 */
class MainLogFrameSelectionListener implements ActionListener
{

	public final void actionPerformed(ActionEvent _evt)
	{
		this.owner.menuToolsProfile_actionPerformed(_evt);
	}

	private final MainLogFrame							owner;

	MainLogFrameSelectionListener(MainLogFrame d)
	{
		this.owner = d;
	}
}
