package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the handler's handle method.
 */
class DispatchActionListener
implements ActionListener
{
    private final DialogHandler target;

    DispatchActionListener(final DialogHandler target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.target.handle(e);
    }
}
