package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the action to the frame's shared processAction, the same handler the refresh listener
 * uses.
 */
class MainFrameSaveListener implements ActionListener
{
	private final MainLogFrame frame;
	
	MainFrameSaveListener(MainLogFrame frame)
	{
		this.frame = frame;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		MainLogFrame.menuFileSave_actionPerformed(frame, e);
	}
}
