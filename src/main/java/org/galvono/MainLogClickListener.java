package org.galvono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks to the main frame's spotFreqLabel_mouseClicked.
 */
class MainLogClickListener extends
	MouseAdapter
{
	private final MainLogFrame target;

	MainLogClickListener(MainLogFrame obj)
	{
		target = obj;
	}

	public final void mouseClicked(MouseEvent e)
	{
		target.spotFreqLabel_mouseClicked(e);
	}
}
