package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the panel's onCwSelected.
 */
class EntryActionListener2 implements ActionListener {
  private final EntryPanel target;

  EntryActionListener2(EntryPanel panel) {
    this.target = panel;
  }

  public final void actionPerformed(ActionEvent event) {
    target.onCwSelected(event);
  }
}
