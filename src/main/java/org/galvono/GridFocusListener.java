/*
 * When the watched component loses focus, calls formatGridOnFocusLost on the GridConverterPanel
 * given at construction.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class GridFocusListener extends FocusAdapter
{
	private final GridConverterPanel target;

	GridFocusListener(GridConverterPanel obj)
	{
		target = obj;
	}

	public final void focusLost(FocusEvent e)
	{
		target.formatGridOnFocusLost(e);
	}
}
