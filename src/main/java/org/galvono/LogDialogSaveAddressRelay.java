package org.galvono;

/**
 * Forwards action events to LogDialog.saveAddress on the target dialog.
 */
class LogDialogSaveAddressRelay implements java.awt.event.ActionListener
{
 	LogDialog target;
 	LogDialogSaveAddressRelay(LogDialog logDialog)
 	{
 		target = logDialog;
 	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
 	{
 		target.saveAddress(event);
 	}
}
