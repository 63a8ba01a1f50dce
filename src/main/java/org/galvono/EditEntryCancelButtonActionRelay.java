package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to editEntryCancelButton_actionPerformed on the target frame.
 */
class EditEntryCancelButtonActionRelay implements ActionListener {
  private final MainLogFrame target;

  EditEntryCancelButtonActionRelay(MainLogFrame target) {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.editEntryCancelButton_actionPerformed(e);
  }
}
