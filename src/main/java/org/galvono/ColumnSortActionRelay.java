/*
 * Forwards each action event it receives, unchanged, to the column sort dialog's onOk method.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnSortActionRelay implements ActionListener
{
    private final ColumnSortDialog dialog;

    ColumnSortActionRelay(ColumnSortDialog _dialog)
    {
        this.dialog = _dialog;
    }

    public final void actionPerformed(ActionEvent ae) {
        dialog.onOk(ae);
    }

        
}
