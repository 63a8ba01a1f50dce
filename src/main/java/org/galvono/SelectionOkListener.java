/*
 * Forwards each action event to onOk on the SelectionDialog given at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionOkListener implements ActionListener {
    private final SelectionDialog dialog;

    SelectionOkListener(SelectionDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.onOk(e);
    }
}
