package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to the owning frame's importDlgFileChooser_actionPerformed.
 */
class MainLogFrameFieldListener implements ActionListener
{

	public final void actionPerformed(ActionEvent _evt)
	{
		this.owner.importDlgFileChooser_actionPerformed(_evt);
	}

	private final MainLogFrame							owner;

	MainLogFrameFieldListener(MainLogFrame d)
	{
		this.owner = d;
	}
}
