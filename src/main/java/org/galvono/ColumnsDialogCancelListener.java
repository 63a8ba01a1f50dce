/*
 * Holds one ColumnsDialog and passes every action event, unchanged, to its onCancel method.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//--- Action class for <onCancel>   ------------------
//--- method accessor                ------------------
//----------------------------------------------------------------------
class ColumnsDialogCancelListener implements ActionListener {
   /**
    * Fixed at construction, so the listener always acts on the same dialog.
    */
   private final ColumnsDialog target;

   ColumnsDialogCancelListener(ColumnsDialog columnsDialog) {
      target = columnsDialog;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      target.onCancel(e);
   }
}
