/*
 * Sends each action event to handleAction on the MainLogFrame supplied when the listener was
 * built.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogHandleListener
	implements ActionListener
{
	private final MainLogFrame target;

	MainLogHandleListener(MainLogFrame obj)
	{
		target = obj;
	}

	public final void actionPerformed(ActionEvent e)
	{
		target.handleAction(e);
	}
}
