package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to the owning frame's menuSpotDisc_actionPerformed.
 */
class MainLogFrameMenuListener implements ActionListener
{

	public final void actionPerformed(ActionEvent _evt)
	{
		this.owner.menuSpotDisc_actionPerformed(_evt);
	}

	private final MainLogFrame							owner;

	MainLogFrameMenuListener(MainLogFrame d)
	{
		this.owner = d;
	}
}
