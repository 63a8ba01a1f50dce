package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action this listener receives cancels the config dialog through onCancel.
 */
class ActionDelegateListener
implements ActionListener
{
    private final ConfigDialog target;

    ActionDelegateListener(final ConfigDialog target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.target.onCancel(e);
    }
}
