/*
 * Turns each action event into a call on one frame fixed at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the frame's menuHelpRegister_actionPerformed.
 */
class AltMenuItemListener implements ActionListener {
  private final MainLogFrame target;

  AltMenuItemListener(MainLogFrame frame) {
    this.target = frame;
  }

  public final void actionPerformed(ActionEvent event) {
    // A null frame fails here with NullPointerException, only once an event arrives.
    this.target.menuHelpRegister_actionPerformed(event);
  }
}
