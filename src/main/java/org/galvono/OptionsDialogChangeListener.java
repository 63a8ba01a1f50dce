package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every change event to OptionsDialog.dispatchHighSelected, passing the dialog given at
 * construction.
 */
class OptionsDialogChangeListener implements ChangeListener {
     private final OptionsDialog owner;

     OptionsDialogChangeListener(OptionsDialog optionsDialog) {
        owner = optionsDialog;
    }

     public final void stateChanged(ChangeEvent changeEvent) {
        OptionsDialog.dispatchHighSelected(owner, changeEvent);
    }
}
