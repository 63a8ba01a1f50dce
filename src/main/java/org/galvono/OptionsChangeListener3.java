package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events through OptionsDialog's static dispatchLowSelected bridge.
 */
class OptionsChangeListener3 implements ChangeListener
{
	private final OptionsDialog target;

	OptionsChangeListener3(OptionsDialog obj)
	{
		target = obj;
	}

	public final void stateChanged(ChangeEvent e)
	{
		OptionsDialog.dispatchLowSelected(target, e);
	}
}
