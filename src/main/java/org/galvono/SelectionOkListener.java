package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to onOk on the held SelectionDialog.
 */
class SelectionOkListener implements ActionListener {
    private final SelectionDialog d;

    SelectionOkListener(SelectionDialog d) {
        this.d = d;
    }

    public final void actionPerformed(ActionEvent e) {
        d.onOk(e);
    }
}
