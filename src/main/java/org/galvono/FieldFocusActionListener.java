package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FieldFocusActionListener implements ActionListener {
  private final KeyerDialog handler;

  FieldFocusActionListener (KeyerDialog handler_) {
    handler = handler_;
  }

  /** Forwards actionEvent to the handler
   * @param actionEvent event spawned
   */
  public final void actionPerformed (ActionEvent actionEvent) {
    // Calls the static relay on KeyerDialog, passing the stored handler explicitly.
    KeyerDialog.actionRelay (handler, actionEvent);
  }
}
