/*
 * Routes action events into a static MainLogFrame handler, passing along the frame held since
 * construction together with the unchanged event.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the static MainLogFrame.saveButton_actionPerformed with the frame.
 */
class AltToolbarButtonListener implements ActionListener {
  private final MainLogFrame target;

  AltToolbarButtonListener(MainLogFrame frame) {
    this.target = frame;
  }

  public final void actionPerformed(ActionEvent event) {
    // The static handler receives the frame as an argument, so no instance method is called here.
    MainLogFrame.saveButton_actionPerformed(this.target, event);
  }
}
