/*
 * Marks the profile dialog as edited when a text field loses focus while holding text that differs
 * from the current configuration's additional value at the field's index.
 */
package org.galvono.jlog;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

class ProfileDialogFieldFocusAdapter extends FocusAdapter
{
  final ProfileDialog dialog;
  private final JTextField field;
  private final Integer index;

  ProfileDialogFieldFocusAdapter(ProfileDialog dialog, JTextField field,
                                 Integer index)
  {
    this.dialog = dialog;
    this.field = field;
    this.index = index;
  }

  @Override
  public void focusLost(FocusEvent e)
  {
    // This only ever sets the flag; typing the original text back does not clear it.
    if (!field.getText()
        .equals(dialog.configurationDraft()
        .getAdditional(dialog.currentConfig, index)))
      dialog.isChangedEntry = true;
  }

}
