/*
 * Passes each typed key, with the panel given at construction, to EntryPanel's static
 * accessMarkPropModeDirty; pressed and released keys are ignored.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys to EntryPanel.accessMarkPropModeDirty.
 */
class PropModeFieldKeyListener extends KeyAdapter {
  private final EntryPanel target;

  PropModeFieldKeyListener(EntryPanel panel) {
    this.target = panel;
  }

  public final void keyTyped(KeyEvent event) {
    EntryPanel.accessMarkPropModeDirty(target, event);
  }
}
