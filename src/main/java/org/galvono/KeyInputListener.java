package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action, with the frame, to the static MainLogFrame.menuHelpOnJLog_actionPerformed.
 */
class KeyInputListener
implements ActionListener
{
    private final MainLogFrame target;

    KeyInputListener(final MainLogFrame target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        MainLogFrame.menuHelpOnJLog_actionPerformed(this.target, e);
    }
}
