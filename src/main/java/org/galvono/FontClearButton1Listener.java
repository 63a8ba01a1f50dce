/*
 * Binds an action source to one SettingsDialog and calls that dialog's instance handler for each
 * event.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to the dialog's fontClearButton1_actionPerformed handler.
 */
class FontClearButton1Listener implements ActionListener {
   /**
    * Set once in the constructor and never reassigned here, though it is not declared final.
    */
   private SettingsDialog adaptee;
   
   FontClearButton1Listener(SettingsDialog adaptee) {
      this.adaptee = adaptee;
   }
   
   public final void actionPerformed(ActionEvent e) {
      adaptee.fontClearButton1_actionPerformed(e);
   }
}
