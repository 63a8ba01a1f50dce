package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button's action events to InputFileDialog.onOk.
 */
class InputFileDialogOkListener implements ActionListener {
  private final InputFileDialog target;

  InputFileDialogOkListener(InputFileDialog target) {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e) {
    target.onOk(e);
  }
}
