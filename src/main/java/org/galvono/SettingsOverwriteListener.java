/*
 * Forwards each action event to onOverwriteConfig on the SettingsDialog that was supplied to the
 * constructor.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsOverwriteListener implements ActionListener
{
	private final SettingsDialog target;

	SettingsOverwriteListener(SettingsDialog obj)
	{
		target = obj;
	}

	public final void actionPerformed(ActionEvent e)
	{
		target.onOverwriteConfig(e);
	}
}
