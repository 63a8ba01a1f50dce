package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates each action event to menuSpotVisit_actionPerformed on its MainLogFrame.
 */
class ButtonPressedListener
  implements ActionListener
{
  private final MainLogFrame owner;

  ButtonPressedListener(MainLogFrame frame)
  {
    this.owner = frame;
  }

  public final void actionPerformed(ActionEvent event)
  {
    this.owner.menuSpotVisit_actionPerformed(event);
  }
}
