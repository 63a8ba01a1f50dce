/*
 * Passes action events from the lookup button to the QRZ dialog's lookupButton_actionPerformed
 * handler.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QRZ_Dialog_lookupButton_actionAdapter implements ActionListener{
  QRZ_Dialog adaptee;

  QRZ_Dialog_lookupButton_actionAdapter(QRZ_Dialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.lookupButton_actionPerformed(e);
  }
}
