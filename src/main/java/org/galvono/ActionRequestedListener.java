package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates each action event to mainPopupAuto_actionPerformed on its MainLogFrame.
 */
class ActionRequestedListener
  implements ActionListener
{
  private final MainLogFrame owner;

  ActionRequestedListener(MainLogFrame frame)
  {
    this.owner = frame;
  }

  public final void actionPerformed(ActionEvent event)
  {
    this.owner.mainPopupAuto_actionPerformed(event);
  }
}
