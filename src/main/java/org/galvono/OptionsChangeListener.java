package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*******************************************************************************/
class OptionsChangeListener implements ChangeListener {
    private final OptionsDialog target;

    OptionsChangeListener(OptionsDialog t){
        target=t;
        }
    /**
     * Change events go to the static OptionsDialog.dispatchRttySelected, together with the dialog given
     * at construction.
     */
    public final void stateChanged (ChangeEvent e){
    OptionsDialog.dispatchRttySelected(target, e);
    }
}
