/*
 * Bridges Swing change notifications to a static OptionsDialog handler; because that handler is
 * static, the listener must carry the dialog it acts on.
 */
package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Sends change events to OptionsDialog.dispatchCwSelected, together with the dialog.
 */
class FilterChangeListener implements ChangeListener
{
    private final OptionsDialog target;

    FilterChangeListener(OptionsDialog optionsDialog)
    {
        target = optionsDialog;
    }

    public final void stateChanged(ChangeEvent changeEvent)
    {
        OptionsDialog.dispatchCwSelected(target, changeEvent);
    }
}
