/*
 * Forwards each action event unchanged to onHeaderConfirmed on the AdifFile passed to the
 * constructor, and holds no other state.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener
{
    private final AdifFile target;

    DelegatingActionListener(AdifFile adifFile)
    {
        target = adifFile;
    }

    public final void actionPerformed(ActionEvent event)
    {
        target.onHeaderConfirmed(event);
    }
}
