package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event from its source runs onAddQsl on the stored dialog.
 */
class LookupActionListener implements ActionListener {
  private final LookupDialog target;
  LookupActionListener(LookupDialog target_) {
    target = target_;
  }

  /** forwards actionEvent to dialog's handler
   * @param actionEvent event spawned
   */
  public final void actionPerformed (ActionEvent actionEvent) {
    target.onAddQsl (actionEvent);
  }
}
