/*
 * Adapts Swing action events into calls on one MainLogFrame, kept from construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the frame's menuEntryAddRemark_actionPerformed.
 */
class ButtonListener implements ActionListener {
  private final MainLogFrame target;

  ButtonListener(MainLogFrame frame) {
    this.target = frame;
  }

  public final void actionPerformed(ActionEvent event) {
    // The event is passed through unchanged; a null frame throws NullPointerException only here,
    // when an event arrives.
    this.target.menuEntryAddRemark_actionPerformed(event);
  }
}
