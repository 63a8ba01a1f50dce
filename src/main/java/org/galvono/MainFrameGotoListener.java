package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action runs the frame's menuCheckUpdate_actionPerformed, whatever its source.
 */
class MainFrameGotoListener implements ActionListener
{
	private final MainLogFrame frame;
	
	MainFrameGotoListener(MainLogFrame frame)
	{
		this.frame = frame;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		frame.menuCheckUpdate_actionPerformed(e);
	}
}
