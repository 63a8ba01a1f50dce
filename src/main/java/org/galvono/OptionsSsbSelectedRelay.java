/*
 * Forwards each change event to OptionsDialog's static dispatchSsbSelected, together with the
 * dialog given at construction.
 */
package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class OptionsSsbSelectedRelay implements ChangeListener
{
    private final OptionsDialog target;

    OptionsSsbSelectedRelay(OptionsDialog optionsdialog)
    {
        target = optionsdialog;
    }

    public final void stateChanged(ChangeEvent changeevent)
    {
        OptionsDialog.dispatchSsbSelected(target, changeevent);
    }
}
