/*
 * Change listener that hands each change event, with the KeyerDialog given at construction, to
 * static KeyerDialog.changeRelay.
 */
package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
    private final KeyerDialog dialog;
    TabChangeListener(KeyerDialog dialog) { this.dialog = dialog; }
    public final void stateChanged(final ChangeEvent evt) { KeyerDialog.changeRelay(dialog, evt); }
}
