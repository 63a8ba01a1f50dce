package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Routes change events through OptionsDialog's static dispatchFmSelected, passing the dialog.
 */
class OptionsChangeListener2
implements ChangeListener
{
    private final OptionsDialog target;

    OptionsChangeListener2(final OptionsDialog target) {
        super();
        this.target = target;
    }

    public final void stateChanged(final ChangeEvent e) {
        OptionsDialog.dispatchFmSelected(this.target, e);
    }
}
