package org.galvono;

/**
 * Forwards mouse clicks to SettingsDialog.spotsTable_mouseClicked on the stored dialog.
 */
class HrTableMouseHandler extends java.awt.event.MouseAdapter
{
 	private final SettingsDialog spotsTable_mouseClicked_adapter;
 	HrTableMouseHandler(SettingsDialog adaptee)
 	{
 		spotsTable_mouseClicked_adapter = adaptee;
 	}
 	public final void mouseClicked(java.awt.event.MouseEvent event)
 	{
 		spotsTable_mouseClicked_adapter.spotsTable_mouseClicked(event);
	}
}
