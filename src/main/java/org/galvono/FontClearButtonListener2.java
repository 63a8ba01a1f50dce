package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to the dialog's fontClearButton1_actionPerformed handler.
 */
class FontClearButtonListener2 implements ActionListener {
   private SettingsDialog adaptee;
   
   FontClearButtonListener2(SettingsDialog adaptee) {
      this.adaptee = adaptee;
   }
   
   public final void actionPerformed(ActionEvent e) {
      adaptee.fontClearButton1_actionPerformed(e);
   }
}
