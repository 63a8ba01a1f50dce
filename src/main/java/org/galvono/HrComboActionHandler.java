package org.galvono;

/**
 * Forwards combo box actions to SettingsDialog.myCntyComboBox_actionPerformed on the stored
 * dialog.
 */
class HrComboActionHandler implements java.awt.event.ActionListener
 {
 	private final SettingsDialog myCntyComboBox_actionPerformed_adapter;
 	HrComboActionHandler(SettingsDialog adaptee)
 	{
 		myCntyComboBox_actionPerformed_adapter = adaptee;
 	}
 
 	public final void actionPerformed(java.awt.event.ActionEvent event)
 	{
 		myCntyComboBox_actionPerformed_adapter.myCntyComboBox_actionPerformed(event);
 	}
 }
