/*
 * Forwards each action event to onClose on the ProfileDialog given at construction, and keeps no
 * other state.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProfileCloseListener implements ActionListener {
   private ProfileDialog dialog;
   
   ProfileCloseListener(ProfileDialog dialog) {
      this.dialog = dialog;
   }
   
   public final void actionPerformed(ActionEvent e) {
      dialog.onClose(e);
   }
}
