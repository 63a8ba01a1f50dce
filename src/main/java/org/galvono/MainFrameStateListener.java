package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the static MainLogFrame.menuViewRadioButton2_stateChanged with this frame.
 */
class MainFrameStateListener implements ChangeListener {
  private final MainLogFrame target;

  MainFrameStateListener(MainLogFrame frame) {
    this.target = frame;
  }

  public final void stateChanged(ChangeEvent event) {
    MainLogFrame.menuViewRadioButton2_stateChanged(this.target, event);
  }
}
