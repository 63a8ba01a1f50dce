/*
 * Routes clicks on the help dialog's Close button to HelpDialog.onCloseClicked, which disposes the
 * dialog window.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener {
  private final HelpDialog helpDialog;

  CloseButtonListener(HelpDialog helpDialog) {
    this.helpDialog = helpDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    helpDialog.onCloseClicked(e);
  }
}
