package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to the owning frame's menuToolsCountyLookup_actionPerformed.
 */
class MainLogFrameButtonListener implements ActionListener
{

	public final void actionPerformed(ActionEvent _evt)
	{
		this.owner.menuToolsCountyLookup_actionPerformed(_evt);
	}

	private final MainLogFrame							owner;

	MainLogFrameButtonListener(MainLogFrame d)
	{
		this.owner = d;
	}
}
