/*
 * Adapts action events into a static FunctionKeysDialog handler, passing along the dialog stored
 * at construction with the unchanged event.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to FunctionKeysDialog.decreaseWeight with this dialog.
 */
class FunctionKeysStackTraceListener implements ActionListener {
  private final FunctionKeysDialog target;

  FunctionKeysStackTraceListener(FunctionKeysDialog dialog) {
    this.target = dialog;
  }

  public final void actionPerformed(ActionEvent event) {
    // The dialog is handed to the static method as an argument rather than called directly.
    FunctionKeysDialog.decreaseWeight(this.target, event);
  }
}
