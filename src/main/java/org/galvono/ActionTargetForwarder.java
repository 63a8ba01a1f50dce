package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, together with the wrapped target, to ActionTarget.actionPerformed.
 */
class ActionTargetForwarder implements ActionListener {
    private final ActionTarget target;

    ActionTargetForwarder(ActionTarget target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        target.actionPerformed(evt);
    }
}
