package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//----------------------------------------------------------------------
//--- Action class for "onTopCheckBox_actionPerformed"    ------------------
//--- method accessor                ------------------
//----------------------------------------------------------------------
class LogDialogOnTopListener implements ActionListener {
   private final LogDialog dialog;
   LogDialogOnTopListener(LogDialog logViewDialog) {
      dialog = logViewDialog;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      // The field holds the dialog whose handler it calls, and every action event goes
      // to that dialog's handler.
      dialog.onTopCheckBox_actionPerformed(e);
   }
}
