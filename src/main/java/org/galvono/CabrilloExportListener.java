/*
 * Routes each button action to the static CabrilloHeaderDialog.runExport, passing the dialog given
 * at construction along with the event.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CabrilloExportListener implements ActionListener {
  private final CabrilloHeaderDialog target;

  CabrilloExportListener(CabrilloHeaderDialog dialog) {
    this.target = dialog;
  }

  public final void actionPerformed(ActionEvent event) {
    CabrilloHeaderDialog.runExport(this.target, event);
  }
}
