/*
 * Calls netCheckBox_actionPerformed on the EntryPanel given at construction for each action event
 * it receives, passing the event unchanged.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NetCheckBoxActionListener implements ActionListener
{
    private final EntryPanel target;

    NetCheckBoxActionListener(EntryPanel entryPanel)
    {
        target = entryPanel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        target.netCheckBox_actionPerformed(event);
    }
}
