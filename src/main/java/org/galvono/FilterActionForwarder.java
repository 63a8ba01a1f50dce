package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event, unchanged, to the bound dialog's onLocation1Selected method and does
 * nothing else itself.
 */
class FilterActionForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        target.onLocation1Selected(event);
    }

    FilterActionForwarder(FilterDialog dialog)
    {
        target = dialog;
    }

    private final FilterDialog target;
}
