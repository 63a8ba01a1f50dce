package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the DialogHandler's handleItemAction.
 */
class ItemActionListener implements ActionListener
{
    private final DialogHandler target;

    ItemActionListener(DialogHandler dialogHandler)
    {
        target = dialogHandler;
    }

    public final void actionPerformed(ActionEvent event)
    {
        target.handleItemAction(event);
    }
}
