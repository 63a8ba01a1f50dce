/*
 * Action listener that calls onLookup on the stored CallsignLookupDialog for every action event,
 * passing the event on unchanged.
 */
package org.galvono;

class CallsignLookupButtonRelay implements java.awt.event.ActionListener
{
 	CallsignLookupDialog target;
 	CallsignLookupButtonRelay(CallsignLookupDialog callsignLookupDialog)
 	{
 		target = callsignLookupDialog;
 	}
 	public final void actionPerformed(java.awt.event.ActionEvent event)
 	{
 		target.onLookup(event);
 	}
}
