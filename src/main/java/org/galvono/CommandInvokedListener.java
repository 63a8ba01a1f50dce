package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates each action event, with its frame, to the static MainLogFrame.menuFileImport_actionPerformed.
 */
class CommandInvokedListener
  implements ActionListener
{
  private final MainLogFrame owner;

  CommandInvokedListener(MainLogFrame frame)
  {
    this.owner = frame;
  }

  public final void actionPerformed(ActionEvent event)
  {
    MainLogFrame.menuFileImport_actionPerformed(this.owner, event);
  }
}
