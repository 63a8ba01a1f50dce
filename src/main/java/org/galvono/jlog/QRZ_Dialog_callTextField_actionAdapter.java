/*
 * Passes action events from the call text field to the QRZ dialog's callTextField_actionPerformed
 * handler.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QRZ_Dialog_callTextField_actionAdapter implements ActionListener{
  QRZ_Dialog adaptee;

  QRZ_Dialog_callTextField_actionAdapter(QRZ_Dialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.callTextField_actionPerformed(e);
  }
}
