package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to menuReportWAC_actionPerformed on the target frame.
 */
class MenuReportWACActionRelay implements ActionListener {
  private final MainLogFrame target;

  MenuReportWACActionRelay(MainLogFrame target) {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.menuReportWAC_actionPerformed(e);
  }
}
