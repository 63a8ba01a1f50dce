package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to editEntryOkButton_actionPerformed on the target frame.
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
