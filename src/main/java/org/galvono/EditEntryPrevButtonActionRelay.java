package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to editEntryPrevButton_actionPerformed on the target frame.
 */
class EditEntryPrevButtonActionRelay implements ActionListener {
  private final MainLogFrame target;

  EditEntryPrevButtonActionRelay(MainLogFrame target) {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.editEntryPrevButton_actionPerformed(e);
  }
}
