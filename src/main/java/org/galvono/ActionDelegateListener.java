package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action this listener receives cancels the remark dialog through onCancel.
 */
class ActionDelegateListener
implements ActionListener
{
    private final RemarkDialog target;

    ActionDelegateListener(final RemarkDialog target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.target.onCancel(e);
    }
}
