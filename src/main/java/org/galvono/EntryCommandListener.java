/*
 * Binds one EntryPanel, fixed at construction, to a static panel handler so that an action source
 * can invoke it.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards entry panel commands to its accessOnLowPower method.
 */
class EntryCommandListener
implements ActionListener
{
    private final EntryPanel target;

    EntryCommandListener(final EntryPanel target) {
        super();
        this.target = target;
    }

    /**
     * The handler is static, so the stored panel has to be passed to it explicitly.
     */
    public final void actionPerformed(final ActionEvent e) {
        EntryPanel.accessOnLowPower(target, e);
    }
}
