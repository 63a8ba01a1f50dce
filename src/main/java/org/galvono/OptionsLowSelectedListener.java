/*
 * Hands each change event to OptionsDialog.dispatchLowSelected together with the dialog stored at
 * construction, so the static handler knows which dialog to update.
 */
package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events through OptionsDialog's static dispatchLowSelected bridge.
 */
class OptionsLowSelectedListener implements ChangeListener
{
	private final OptionsDialog target;

	OptionsLowSelectedListener(OptionsDialog obj)
	{
		target = obj;
	}

	public final void stateChanged(ChangeEvent e)
	{
		OptionsDialog.dispatchLowSelected(target, e);
	}
}
