package org.galvono;

/**
 * Passes action events to the static OptionsDialog.dispatchSaveClose with the stored dialog.
 */
class OptionsSaveCloseRelay implements java.awt.event.ActionListener
{
	private final OptionsDialog dialog;
	OptionsSaveCloseRelay(OptionsDialog dialog)
	{
		this.dialog = dialog;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		OptionsDialog.dispatchSaveClose(dialog, event);
	}
}
