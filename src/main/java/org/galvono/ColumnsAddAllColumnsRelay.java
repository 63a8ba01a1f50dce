/*
 * Forwards each action event to the columns dialog's addAllColumns, handing the event on
 * unchanged. The target dialog is fixed when constructed.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnsAddAllColumnsRelay implements ActionListener
{
    private final ColumnsDialog target;

    ColumnsAddAllColumnsRelay(ColumnsDialog columnsdialog)
    {
        target = columnsdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.addAllColumns(actionevent);
    }
}
