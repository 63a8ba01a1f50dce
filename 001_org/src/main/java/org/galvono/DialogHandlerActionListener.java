package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates each action event to onAction on the DialogHandler it was built with.
 */
class DialogHandlerActionListener
  implements ActionListener
{
  private final DialogHandler owner;

  DialogHandlerActionListener(DialogHandler handler)
  {
    this.owner = handler;
  }

  public final void actionPerformed(ActionEvent event)
  {
    this.owner.onAction(event);
  }
}
