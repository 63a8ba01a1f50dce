package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to editEntryNextButton_actionPerformed on the target frame.
 */
class EditEntryNextButtonActionRelay implements ActionListener {
  private final MainLogFrame target;

  EditEntryNextButtonActionRelay(MainLogFrame target) {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.editEntryNextButton_actionPerformed(e);
  }
}
