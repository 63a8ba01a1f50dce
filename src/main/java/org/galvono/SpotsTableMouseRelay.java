package org.galvono;

/**
 * Forwards mouse clicks to SettingsDialog.spotsTable_mouseClicked on the stored dialog.
 */
class SpotsTableMouseRelay extends java.awt.event.MouseAdapter
{
 	private final SettingsDialog settingsDialog;
 	SpotsTableMouseRelay(SettingsDialog adaptee)
 	{
 		settingsDialog = adaptee;
 	}
 	public final void mouseClicked(java.awt.event.MouseEvent event)
 	{
 		settingsDialog.spotsTable_mouseClicked(event);
	}
}
