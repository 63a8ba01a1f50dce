/*
 * Forwards every action event to the given dialog's saveAsFileDlg_okActionPerformed, so a chooser
 * result reaches that dialog.
 */
package org.galvono.award;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAsActionListener implements ActionListener {
  SaveAsActionListener(final AwardListDialog outer) {
    this.outer = outer;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    outer.saveAsFileDlg_okActionPerformed(e);
  }
final AwardListDialog outer;
}
