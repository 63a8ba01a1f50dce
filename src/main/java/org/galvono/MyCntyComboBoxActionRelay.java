package org.galvono;

/**
 * Forwards combo box actions to SettingsDialog.myCntyComboBox_actionPerformed on the stored
 * dialog.
 */
class MyCntyComboBoxActionRelay implements java.awt.event.ActionListener
 {
 	private final SettingsDialog settingsDialog;
 	MyCntyComboBoxActionRelay(SettingsDialog adaptee)
 	{
 		settingsDialog = adaptee;
 	}
 
 	public final void actionPerformed(java.awt.event.ActionEvent event)
 	{
 		settingsDialog.myCntyComboBox_actionPerformed(event);
 	}
 }
