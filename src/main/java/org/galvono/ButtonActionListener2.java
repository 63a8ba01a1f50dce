package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the profile dialog's onClose method.
 */
class ButtonActionListener2 implements ActionListener {
   private ProfileDialog dialog;
   
   ButtonActionListener2(ProfileDialog dialog) {
      this.dialog = dialog;
   }
   
   public final void actionPerformed(ActionEvent e) {
      dialog.onClose(e);
   }
}
