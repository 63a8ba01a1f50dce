package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the panel's entryActionPerformed.
 */
class EntryActionListener implements ActionListener {
  private final EntryPanel target;

  EntryActionListener(EntryPanel panel) {
    this.target = panel;
  }

  public final void actionPerformed(ActionEvent event) {
    this.target.entryActionPerformed(event);
  }
}
