package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the panel's onCwSelected.
 */
class EntryCwSelectedListener implements ActionListener {
  private final EntryPanel target;

  EntryCwSelectedListener(EntryPanel panel) {
    this.target = panel;
  }

  public final void actionPerformed(ActionEvent event) {
    target.onCwSelected(event);
  }
}
