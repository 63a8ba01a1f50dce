/*
 * When the component it is attached to loses focus, calls onOperatorCallFocusLost on the
 * SettingsDialog it holds.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class OperatorCallFocusListener extends
	FocusAdapter
{
	private final SettingsDialog target;

	OperatorCallFocusListener(SettingsDialog obj)
	{
		target = obj;
	}

	public final void focusLost(FocusEvent e)
	{
		target.onOperatorCallFocusLost(e);
	}
}
