/*
 * Forwards each action event to verifyButton_actionPerformed on the BandTableDialog it was
 * constructed with, and does nothing else.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VerifyButtonListener
  implements ActionListener
{
  private final BandTableDialog dialog;

  VerifyButtonListener(BandTableDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void actionPerformed(ActionEvent event)
  {
    dialog.verifyButton_actionPerformed(event);
  }
}
