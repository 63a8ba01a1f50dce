package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainLogFrame.frame_actionPerformed_d with the target frame.
 */
class EditEntryOkButtonActionRelay implements ActionListener {
  private final MainLogFrame target;

  EditEntryOkButtonActionRelay(MainLogFrame target) {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.editEntryOkButton_actionPerformed(e);
  }
}
