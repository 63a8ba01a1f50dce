package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action to ConfigActionTarget's static handler together with the target.
 */
class ConfigActionListener implements ActionListener
{
	private final ConfigActionTarget controller;
	
	ConfigActionListener(ConfigActionTarget controller)
	{
		this.controller = controller;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		ConfigActionTarget.handleAction(controller, e);
	}
}
