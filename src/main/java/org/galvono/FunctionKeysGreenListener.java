package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to FunctionKeysDialog.handleF11 with the dialog given at construction.
 */
class FunctionKeysGreenListener implements ActionListener {
  private final FunctionKeysDialog target;

  FunctionKeysGreenListener(FunctionKeysDialog dialog) {
    this.target = dialog;
  }

  public final void actionPerformed(ActionEvent event) {
    FunctionKeysDialog.handleF11(this.target, event);
  }
}
