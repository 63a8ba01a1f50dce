/*
 * Each action event is passed unchanged to the single frame instance held since construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the main frame's menuToolsProfile_actionPerformed.
 */
class MainLogProcessListener
	implements ActionListener
{
	private final MainLogFrame target;

	MainLogProcessListener(MainLogFrame obj)
	{
		target = obj;
	}

	public final void actionPerformed(ActionEvent e)
	{
		target.menuToolsProfile_actionPerformed(e);
	}
}
