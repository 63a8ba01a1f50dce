/*
 * Forwards each action event it receives, unchanged, to the column setup dialog's resetDefaults
 * method.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnSetupActionRelay implements ActionListener
{
    private final ColumnSetupDialog dialog;

    ColumnSetupActionRelay(ColumnSetupDialog _dialog)
    {
        this.dialog = _dialog;
    }

        public final void actionPerformed(ActionEvent ae) {
            dialog.resetDefaults(ae);
        }
}
