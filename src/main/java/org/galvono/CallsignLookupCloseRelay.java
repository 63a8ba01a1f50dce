/*
 * Forwards each action event to the callsign lookup dialog's onClose, passing the event on. The
 * dialog reference is fixed at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CallsignLookupCloseRelay implements ActionListener
{
    CallsignLookupDialog target;

    CallsignLookupCloseRelay(CallsignLookupDialog callsignlookupdialog)
    {
        target = callsignlookupdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.onClose(actionevent);
    }
}
