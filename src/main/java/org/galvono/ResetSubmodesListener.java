/*
 * Relays each action event, together with the ModesDialog given at construction, to the static
 * ModesDialog.forwardResetSubmodes.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//----------------------------------------------------------------------
//--- Action class for "forwardResetSubmodes"   ------------------
//--- method accessor                           ------------------
//----------------------------------------------------------------------
class ResetSubmodesListener implements ActionListener {
   private final ModesDialog target;
   ResetSubmodesListener(ModesDialog modesDialog) {
      target = modesDialog;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      // The dialog is passed as an argument because forwardResetSubmodes is static.
      ModesDialog.forwardResetSubmodes(target, e);
   }
}
