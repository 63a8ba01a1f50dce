/*
 * Passes each action event, together with the frame stored at construction, to the static
 * MainLogFrame.actionRelay.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrameActionListener implements ActionListener {
  /**
   * Set once in the constructor and never changed.
   */
  private final MainLogFrame frame;

  MainLogFrameActionListener(MainLogFrame frame_) {
    frame = frame_;
  }
  /** executes the actionRelay() handler for frame */
  public final void actionPerformed(ActionEvent actionEvent) {
    MainLogFrame.actionRelay (frame, actionEvent);
  }
} // end MainLogFrameActionListener
