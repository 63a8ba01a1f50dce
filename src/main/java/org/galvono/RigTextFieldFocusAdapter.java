package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss to myRigTextField_focusLost of the settings dialog given at construction.
 */
class RigTextFieldFocusAdapter extends FocusAdapter {
   private final SettingsDialog myRigTextField_focusLost;

   RigTextFieldFocusAdapter(final SettingsDialog dialog) {
      myRigTextField_focusLost = dialog;
   }

   @Override
   public final void focusLost(final FocusEvent e) {
      myRigTextField_focusLost.myRigTextField_focusLost(e);
   }
}
