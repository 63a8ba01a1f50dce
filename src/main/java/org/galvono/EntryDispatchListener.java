/*
 * Adapts one EntryPanel, set once in the constructor, to the ActionListener interface, and
 * forwards each event unchanged with no filtering.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes actions through EntryPanel's static accessOnHighPower, passing the panel.
 */
class EntryDispatchListener
implements ActionListener
{
    /**
     * Because this field is final, every event goes to the same panel.
     */
    private final EntryPanel target;

    EntryDispatchListener(final EntryPanel target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        EntryPanel.accessOnHighPower(target, e);
    }
}
