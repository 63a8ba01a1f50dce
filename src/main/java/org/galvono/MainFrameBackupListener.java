package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action to MainLogFrame's static backupEntries along with the frame.
 */
class MainFrameBackupListener implements ActionListener
{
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
