package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to the owning frame's menuReportVUCC_actionPerformed.
 */
class MainLogFrameToolListener implements ActionListener
{

	public final void actionPerformed(ActionEvent _evt)
	{
		this.owner.menuReportVUCC_actionPerformed(_evt);
	}

	private final MainLogFrame							owner;

	MainLogFrameToolListener(MainLogFrame d)
	{
		this.owner = d;
	}
}
