package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the View Columns menu action to the main frame.
 */
class MenuViewColumnsActionRelay implements ActionListener
{
	private final MainLogFrame frame;

	MenuViewColumnsActionRelay(MainLogFrame ngf)
	{
		frame = ngf;
	}

	public final void actionPerformed(ActionEvent e)
	{
		frame.menuViewColumns_actionPerformed(e);
	}
}
