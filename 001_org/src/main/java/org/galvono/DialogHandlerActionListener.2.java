package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogHandlerActionListener implements ActionListener {
   private final DialogHandler target;

   DialogHandlerActionListener(DialogHandler dialogHandler) {
      target = dialogHandler;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      // Forwards every action event to handleAction of its DialogHandler.
      target.handleAction(e);
   }
}
