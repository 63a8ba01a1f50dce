package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action to ActionTargetDialog's static handler together with the target.
 */
class ConfigActionListener implements ActionListener
{
	private final ActionTargetDialog controller;
	
	ConfigActionListener(ActionTargetDialog controller)
	{
		this.controller = controller;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		ActionTargetDialog.dispatchFileChosen(controller, e);
	}
}
