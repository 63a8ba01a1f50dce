/*
 * Forwards each action event to ColumnSetupDialog's static saveAndCloseFor, passing the dialog
 * this relay was built with together with the event.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnSetupSaveCloseRelay implements ActionListener
{
    private final ColumnSetupDialog target;

    ColumnSetupSaveCloseRelay(ColumnSetupDialog columnsetupdialog)
    {
        target = columnsetupdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        ColumnSetupDialog.saveAndCloseFor(target, actionevent);
    }
}
