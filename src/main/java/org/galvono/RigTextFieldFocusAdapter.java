/*
 * Forwards focus-lost events to myRigTextField_focusLost of the SettingsDialog fixed at
 * construction; focus-gained events fall through to FocusAdapter's empty default.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RigTextFieldFocusAdapter extends FocusAdapter {
   private final SettingsDialog settingsDialog;

   RigTextFieldFocusAdapter(final SettingsDialog dialog) {
      settingsDialog = dialog;
   }

   @Override
   public final void focusLost(final FocusEvent e) {
      settingsDialog.myRigTextField_focusLost(e);
   }
}
