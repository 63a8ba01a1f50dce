package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the main log frame.
 */
class MainLogFrameTabChangeListener implements ChangeListener
{
  private final MainLogFrame frame;

  MainLogFrameTabChangeListener(MainLogFrame frame)
  {
    this.frame = frame;
  }

  public final void stateChanged(ChangeEvent event)
  {
    // Same routing as the general change listener, but to the previous-country radio button's handler.
    MainLogFrame.prevCountryRadioButton_stateChanged(frame, event);
  }
}
