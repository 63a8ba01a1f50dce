/*
 * When its component loses focus, calls telnetPortComboBox_focusLost on the SettingsDialog it was
 * created with. Focus gained is ignored.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TelnetPortFocusListener extends
	FocusAdapter
{
	private final SettingsDialog dialog;

	TelnetPortFocusListener(SettingsDialog obj)
	{
		dialog = obj;
	}

	public final void focusLost(FocusEvent e)
	{
		dialog.telnetPortComboBox_focusLost(e);
	}
}
