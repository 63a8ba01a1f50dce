/*
 * Adapts a MainLogFrame method to ActionListener; the event reaches the frame unchanged, and no
 * work happens in the listener itself.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the action to the frame's menuEntryQslMgr_actionPerformed.
 */
class MainFrameRefreshListener implements ActionListener
{
	private final MainLogFrame frame;
	
	MainFrameRefreshListener(MainLogFrame frame)
	{
		this.frame = frame;
	}
	
	/**
	 * Runs on whatever thread fires the event, usually the Swing event thread.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		frame.menuEntryQslMgr_actionPerformed(e);
	}
}
