/*
 * Passes each change event, with the frame captured at construction, to the static
 * MainLogFrame.editCheckBoxMenuItem_stateChanged handler.
 */
package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the main log frame.
 */
class MainLogFrameChangeListener implements ChangeListener
{
  private final MainLogFrame frame;

  MainLogFrameChangeListener(MainLogFrame frame)
  {
    this.frame = frame;
  }

  public final void stateChanged(ChangeEvent event)
  {
    MainLogFrame.editCheckBoxMenuItem_stateChanged(frame, event);
  }
}
