/*
 * Forwards each action event to ColumnSetupDialog's static closeDialogFor, together with the
 * dialog given at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnSetupCloseForwarder
  implements ActionListener
{
  /**
   * The same dialog goes out with every event.
   */
  private final ColumnSetupDialog owner;

  ColumnSetupCloseForwarder(ColumnSetupDialog ownerDialog)
  {
    this.owner = ownerDialog;
  }

  public final void actionPerformed(ActionEvent e) {
    ColumnSetupDialog.closeDialogFor(this.owner, e);
  }
}
