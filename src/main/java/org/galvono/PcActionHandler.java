package org.galvono;

/**
 * Forwards action events to CallsignLookupDialog.onLookup on the target dialog.
 */
class PcActionHandler implements java.awt.event.ActionListener
{
 	CallsignLookupDialog target;
 	PcActionHandler(CallsignLookupDialog callsignLookupDialog)
 	{
 		target = callsignLookupDialog;
 	}
 	public final void actionPerformed(java.awt.event.ActionEvent event)
 	{
 		target.onLookup(event);
 	}
}
