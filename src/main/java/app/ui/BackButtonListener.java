/*
 * Forwards clicks on the help dialog's Back button to HelpDialog.onBackClicked, which pops the
 * previous page from the dialog's history.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackButtonListener implements ActionListener {
  private final HelpDialog helpDialog;

  BackButtonListener(HelpDialog helpDialog) {
    this.helpDialog = helpDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    helpDialog.onBackClicked(e);
  }
}
