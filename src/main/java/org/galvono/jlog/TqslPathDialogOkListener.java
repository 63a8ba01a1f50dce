/*
 * Holds the profile dialog and hands each OK event, unchanged, to its
 * tqslPathDlg_okActionPerformed handler.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the TQSL path dialog's OK action to the profile dialog.
 */
class TqslPathDialogOkListener implements ActionListener
{
  final ProfileDialog dialog;

  TqslPathDialogOkListener(final ProfileDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    dialog.tqslPathDlg_okActionPerformed(e);
  }

}
