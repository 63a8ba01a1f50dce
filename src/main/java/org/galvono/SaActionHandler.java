package org.galvono;

/**
 * Forwards action events to EntryPanel.onAction on the stored panel.
 */
class SaActionHandler implements java.awt.event.ActionListener
{
 	private final EntryPanel _aEntryPanel;
 	SaActionHandler(EntryPanel aEntryPanel)
 	{
 		_aEntryPanel = aEntryPanel;
 	}
 	public final void actionPerformed(java.awt.event.ActionEvent event)
 	{
 		EntryPanel.accessOnRadio28Selected(_aEntryPanel, event);
 	}
}
