/*
 * Ties focus changes to the owning EntryPanel: gaining focus calls accessHighlightApplyGreen,
 * losing it calls accessRestoreApplyColor, each with the event.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FieldFocusListener extends FocusAdapter
{

	public final void focusGained(FocusEvent _evt)
	{
		EntryPanel.accessHighlightApplyGreen(owner, _evt);
	}
	
	public final void focusLost(FocusEvent _evt)
	{
		EntryPanel.accessRestoreApplyColor(owner, _evt);
	}

	private final EntryPanel	 owner;

	FieldFocusListener(EntryPanel d)
	{
		this.owner = d;
	}
}
