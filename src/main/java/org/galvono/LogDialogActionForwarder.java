/*
 * Relays every action event it receives to closeDialog on the LogDialog that was passed in at
 * construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the log dialog.
 */
class LogDialogActionForwarder implements ActionListener
{
  LogDialog target;

  LogDialogActionForwarder(LogDialog adaptee)
  {
    this.target = adaptee;
  }

  public final void actionPerformed(ActionEvent e)
  {
    target.closeDialog(e);
  }
}
