package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Down button of the columns dialog to ColumnsDialog.moveDown.
 */
class ColumnsDialog_downButton_actionAdapter implements ActionListener {
    private final ColumnsDialog adaptee;

    ColumnsDialog_downButton_actionAdapter(ColumnsDialog adaptee) {
        this.adaptee = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        adaptee.moveDown(e);
    }
}
