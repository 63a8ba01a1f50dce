/*
 * Forwards clicks on the Home button to HelpDialog.homeButton_actionPerformed, which loads the
 * dialog's home page into its HTML pane.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HomeButtonListener implements ActionListener {
  private final HelpDialog helpDialog;

  HomeButtonListener(HelpDialog helpDialog) {
    this.helpDialog = helpDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    helpDialog.homeButton_actionPerformed(e);
  }
}
