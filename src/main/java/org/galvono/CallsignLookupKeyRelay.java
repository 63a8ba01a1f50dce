/*
 * Forwards each action event to the callsign lookup dialog's onLookupKey, passing the event
 * unchanged. The dialog is set once in the constructor.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CallsignLookupKeyRelay implements ActionListener
{
    CallsignLookupDialog target;

    CallsignLookupKeyRelay(CallsignLookupDialog callsignlookupdialog)
    {
        target = callsignlookupdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.onLookupKey(actionevent);
    }
}
