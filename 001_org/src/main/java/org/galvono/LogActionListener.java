package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action is treated as a cancel of the SaveTableDialog.
 */
class LogActionListener implements ActionListener
{
	private final SaveTableDialog controller;
	
	LogActionListener(SaveTableDialog controller)
	{
		this.controller = controller;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		controller.onCancel(e);
	}
}
