package org.galvono;

/**
 * Passes action events to the static OptionsDialog.handleAction with the stored dialog.
 */
class FoActionHandler implements java.awt.event.ActionListener
{
	private final OptionsDialog _audio;
	FoActionHandler(OptionsDialog audio)
	{
		_audio = audio;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		OptionsDialog.dispatchSaveClose(_audio, event);
	}
}
