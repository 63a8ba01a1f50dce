package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to FunctionKeysDialog's static handleF5, passing the target
 * dialog.
 */
class FunctionKeysActionForwarder implements ActionListener {
  private final FunctionKeysDialog target;

  FunctionKeysActionForwarder(FunctionKeysDialog target) {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e) {
    FunctionKeysDialog.handleF5(target, e);
  }
}
