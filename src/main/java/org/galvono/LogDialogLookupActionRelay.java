/*
 * Forwards each action event to the log dialog's onLookupAction, passing the event unchanged. The
 * dialog reference is set at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogDialogLookupActionRelay implements ActionListener
{
    LogDialog target;

    LogDialogLookupActionRelay(LogDialog logdialog)
    {
        target = logdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.onLookupAction(actionevent);
    }
}
