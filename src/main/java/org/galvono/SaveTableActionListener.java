package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveTableActionListener implements ActionListener {
  private final ActionTargetDialog target;

  SaveTableActionListener(ActionTargetDialog target_) {
    target =  target_;
  }

  /** forwards to dialog handler
   * @param actionEvent event spawned
   */
  public final void actionPerformed (ActionEvent actionEvent) {
    // Every action event is handed to showSaveAsDialog on the stored dialog.
    target.showSaveAsDialog (actionEvent);
  }
}
