package org.galvono;

/**
 * Passes action events to the static BandEditDialog.closeDialogFor with the stored dialog.
 */
class UiActionHandler implements java.awt.event.ActionListener
{
	private final BandEditDialog _bed;
	UiActionHandler(BandEditDialog bandEditDialog)
	{
		_bed = bandEditDialog;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		BandEditDialog.closeDialogFor(_bed, event);
	}
}
