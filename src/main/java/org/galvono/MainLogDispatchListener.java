/*
 * Keeps the frame given at construction and passes it, with each action event, to a static method
 * on MainLogFrame instead of calling the frame directly.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events through MainLogFrame's static saveAsBeforeOpen_actionPerformed bridge.
 */
class MainLogDispatchListener
	implements ActionListener
{
	private final MainLogFrame target;

	MainLogDispatchListener(MainLogFrame obj)
	{
		target = obj;
	}

	public final void actionPerformed(ActionEvent e)
	{
		MainLogFrame.saveAsBeforeOpen_actionPerformed(target, e);
	}
}
