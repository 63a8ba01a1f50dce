package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the action, with the frame, to the static MainLogFrame.menuFileSave_actionPerformed.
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
