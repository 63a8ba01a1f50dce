/*
 * Passes each lost-focus event, with the stored dialog, to FunctionKeysDialog.saveKey7; focus
 * gained does nothing, since FocusAdapter leaves it empty.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FieldFocusLostListener extends FocusAdapter
{
	private final FunctionKeysDialog handler;
	
	FieldFocusLostListener(FunctionKeysDialog handler)
	{
		this.handler = handler;
	}
	
	public final void focusLost(FocusEvent fe)
	{
		FunctionKeysDialog.saveKey7(handler, fe);
	}
}
