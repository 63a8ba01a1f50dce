package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//----------------------------------------------------------------------
//--- Action class for "handleF6"    ------------------
//--- method accessor                ------------------
//----------------------------------------------------------------------
class FunctionKeysF6Listener implements ActionListener {
   private final FunctionKeysDialog target;
   FunctionKeysF6Listener(FunctionKeysDialog functionKeysDialog) {
      target = functionKeysDialog;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      // Passes the dialog given to the constructor, together with the event, to the static
      // handleF6.
      FunctionKeysDialog.handleF6(target, e);
   }
}
