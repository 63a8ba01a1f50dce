/*
 * Routes each action event, with the dialog the listener was built with, to the static
 * RegistrationDialog.cancelAction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegistrationCancelListener implements ActionListener {
  private final RegistrationDialog target;

  RegistrationCancelListener(RegistrationDialog dialog) {
    this.target = dialog;
  }

  public final void actionPerformed(ActionEvent event) {
    RegistrationDialog.cancelAction(this.target, event);
  }
}
