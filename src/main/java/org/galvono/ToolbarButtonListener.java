/*
 * Adapts Swing action events into calls on one MainLogFrame held from construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the frame's exitButton_actionPerformed.
 */
class ToolbarButtonListener implements ActionListener {
  private final MainLogFrame target;

  ToolbarButtonListener(MainLogFrame frame) {
    this.target = frame;
  }

  public final void actionPerformed(ActionEvent event) {
    // Each event reaches the handler unchanged; a null frame throws NullPointerException only
    // here.
    this.target.exitButton_actionPerformed(event);
  }
}
