package org.galvono;

/**
 * Forwards action events to EntryPanel.accessOnRadio28Selected on the stored panel.
 */
class EntryPanelRadio28Relay implements java.awt.event.ActionListener
{
 	private final EntryPanel entryPanel;
 	EntryPanelRadio28Relay(EntryPanel aEntryPanel)
 	{
 		entryPanel = aEntryPanel;
 	}
 	public final void actionPerformed(java.awt.event.ActionEvent event)
 	{
 		EntryPanel.accessOnRadio28Selected(entryPanel, event);
 	}
}
