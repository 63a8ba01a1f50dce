package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action runs the frame's menuViewFind_actionPerformed, whatever its source.
 */
class MainFrameQueryListener implements ActionListener
{
	private final MainLogFrame frame;
	
	MainFrameQueryListener(MainLogFrame frame)
	{
		this.frame = frame;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		frame.menuViewFind_actionPerformed(e);
	}
}
