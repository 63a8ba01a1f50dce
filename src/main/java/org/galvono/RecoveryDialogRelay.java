/*
 * Action listener that forwards every action event to mergeSorted on the RecoveryDialog it was
 * built with.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecoveryDialogRelay implements ActionListener {

    private final RecoveryDialog dialog;

    RecoveryDialogRelay(RecoveryDialog dialog) {

        this.dialog = dialog;

    }

    public final void actionPerformed(ActionEvent e) {

        dialog.mergeSorted(e);

    }

}
