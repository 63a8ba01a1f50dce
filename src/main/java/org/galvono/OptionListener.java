/*
 * Adapts action events to one MainLogFrame, calling the same handler as MenuItemListener.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the frame's lookAndFeelItem_actionPerformed.
 */
class OptionListener implements ActionListener {
  private final MainLogFrame target;

  OptionListener(MainLogFrame frame) {
    this.target = frame;
  }

  public final void actionPerformed(ActionEvent event) {
    // Nothing is filtered, so every event reaches the handler, and a null frame fails here with
    // NullPointerException.
    this.target.lookAndFeelItem_actionPerformed(event);
  }
}
