package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates each action event to menuWasPrimary_actionPerformed on the MainLogFrame it was built with.
 */
class MenuItemSelectedListener
  implements ActionListener
{
  private final MainLogFrame owner;

  MenuItemSelectedListener(MainLogFrame frame)
  {
    this.owner = frame;
  }

  public final void actionPerformed(ActionEvent event)
  {
    this.owner.menuWasPrimary_actionPerformed(event);
  }
}
