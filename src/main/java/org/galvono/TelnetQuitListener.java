/*
 * Sends each action event to onQuit on the TelnetDialog that was passed in at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TelnetQuitListener implements ActionListener
{
	private final TelnetDialog target;

	TelnetQuitListener(TelnetDialog obj)
	{
		target = obj;
	}

	public final void actionPerformed(ActionEvent e)
	{
		target.onQuit(e);
	}
}
