/*
 * Forwards each action event to the columns dialog's onLoadView with the event unchanged. The
 * dialog is set once in the constructor.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnsLoadViewRelay implements ActionListener
{
    private final ColumnsDialog target;

    ColumnsLoadViewRelay(ColumnsDialog columnsdialog)
    {
        target = columnsdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.onLoadView(actionevent);
    }
}
