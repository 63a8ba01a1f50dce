/*
 * Forwards focus changes to EntryPanel's static handlers, passing the stored panel along with each
 * event.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class EntryFocusListener extends FocusAdapter
{
	private final EntryPanel editor;
	
	EntryFocusListener(EntryPanel editor)
	{
		this.editor = editor;
	}
	
	/**
	 * Losing focus goes to accessOnCallsignFocusLost and gaining focus goes to
	 * accessSelectCallsignOnFocus.
	 */
	public final void focusLost(FocusEvent event)
	{
		EntryPanel.accessOnCallsignFocusLost(editor, event);
	}
	
	public final void focusGained(FocusEvent event)
	{
		EntryPanel.accessSelectCallsignOnFocus(editor, event);
	}
}
