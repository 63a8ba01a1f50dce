/*
 * Adapts one MainLogFrame method to the ActionListener interface, so any Swing source can route
 * its action events into the frame.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action to the frame's menuSpotLog_actionPerformed.
 */
class MainFrameBackupListener implements ActionListener
{
	/**
	 * The only state; a null frame is not rejected here and fails only when an action arrives.
	 */
	private final org.galvono.MainLogFrame frame;
	
	MainFrameBackupListener(org.galvono.MainLogFrame frame)
	{
		this.frame = frame;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		frame.menuSpotLog_actionPerformed(e);
	}
}
