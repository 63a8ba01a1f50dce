package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwarding ActionListener class
 *
 * This class forwards ActionEvents from a GUI component to its parent
 * <code>ColumnsDialog</code>.
 *
 */

class ForwardingActionListener implements ActionListener {
    private final ColumnsDialog handler;

    ForwardingActionListener(ColumnsDialog a) {
        this.handler = a;
    }

    /**
     * Every event, whatever its source, goes to onRemove on the dialog given at construction.
     */
    public final void actionPerformed(ActionEvent e) {
        handler.onRemove(e);
    }
}
