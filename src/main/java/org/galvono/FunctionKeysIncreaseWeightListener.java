/*
 * Connects an action source to the static increaseWeight by keeping the dialog instance that the
 * method needs.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the dialog and event to FunctionKeysDialog.increaseWeight.
 */
class FunctionKeysIncreaseWeightListener implements ActionListener {
   /**
    * Assigned once in the constructor, and nothing here reassigns it, though it is not final.
    */
   private FunctionKeysDialog dialog;

   FunctionKeysIncreaseWeightListener(FunctionKeysDialog dialog) {
      this.dialog = dialog;
   }
   
   public final void actionPerformed(ActionEvent e) {
      FunctionKeysDialog.increaseWeight(dialog,e);
   }
}
