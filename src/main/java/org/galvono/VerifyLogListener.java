/*
 * Forwards each action event to verifyLog on the VerifyLogDialog passed to its constructor.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VerifyLogListener implements ActionListener {
  private final VerifyLogDialog target;

  VerifyLogListener(VerifyLogDialog dialog) {
    this.target = dialog;
  }

  public final void actionPerformed(ActionEvent event) {
    this.target.verifyLog(event);
  }
}
