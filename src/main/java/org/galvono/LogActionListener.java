package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action is treated as a cancel of the ActionTargetDialog.
 */
class LogActionListener implements ActionListener
{
	private final ActionTargetDialog controller;
	
	LogActionListener(ActionTargetDialog controller)
	{
		this.controller = controller;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		ActionTargetDialog.dispatchClose(controller, e);
	}
}
