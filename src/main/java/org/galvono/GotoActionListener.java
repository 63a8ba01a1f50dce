package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action calls confirm on the bound GotoDialog, regardless of source.
 */
class GotoActionListener implements ActionListener {
    private final GotoDialog buttonHandler;
    GotoActionListener(final GotoDialog buttonHandler) { this.buttonHandler = buttonHandler; }
    public final void actionPerformed(final ActionEvent evt) { buttonHandler.confirm(evt); }
}
