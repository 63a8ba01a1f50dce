/*
 * Hands every action event, with the stored frame, to the static
 * MainLogFrame.goButton_actionPerformed, whatever component fired it.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GoButtonActionRelay implements ActionListener
{
	private final org.galvono.MainLogFrame frame;
	
	GoButtonActionRelay(org.galvono.MainLogFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e)
	{
		MainLogFrame.goButton_actionPerformed(frame, e);
	}
}
