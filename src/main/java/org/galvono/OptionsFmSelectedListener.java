package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Routes change events through OptionsDialog's static dispatchFmSelected, passing the dialog.
 */
class OptionsFmSelectedListener
implements ChangeListener
{
    private final OptionsDialog target;

    OptionsFmSelectedListener(final OptionsDialog target) {
        super();
        this.target = target;
    }

    public final void stateChanged(final ChangeEvent e) {
        OptionsDialog.dispatchFmSelected(this.target, e);
    }
}
