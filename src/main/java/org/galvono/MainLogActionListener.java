package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogActionListener implements
	ActionListener
{
	/**
	 * Forwards action events to the main frame's menuReportWPX_actionPerformed.
	 */
	private final MainLogFrame target;

	MainLogActionListener(MainLogFrame obj)
	{
		target = obj;
	}

	public final void actionPerformed(ActionEvent e)
	{
		target.menuReportWPX_actionPerformed(e);
	}
}
