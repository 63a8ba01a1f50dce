/*
 * Wraps the frame in an ActionListener that forwards each event unchanged, including its source
 * and command, to one frame method.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action to the frame's menuEntryDelete_actionPerformed.
 */
class MainFrameDeleteListener implements ActionListener
{
	/**
	 * Fixed at construction, so every event goes to the same frame.
	 */
	private final org.galvono.MainLogFrame frame;
	
	MainFrameDeleteListener(org.galvono.MainLogFrame frame)
	{
		this.frame = frame;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		frame.menuEntryDelete_actionPerformed(e);
	}
}
