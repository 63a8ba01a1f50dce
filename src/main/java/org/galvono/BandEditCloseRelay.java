/*
 * Action listener that hands each event, together with the stored dialog, to the static
 * BandEditDialog.closeDialogFor.
 */
package org.galvono;

class BandEditCloseRelay implements java.awt.event.ActionListener
{
	private final BandEditDialog dialog;
	BandEditCloseRelay(BandEditDialog bandEditDialog)
	{
		dialog = bandEditDialog;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		BandEditDialog.closeDialogFor(dialog, event);
	}
}
