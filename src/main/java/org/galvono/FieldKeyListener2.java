package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys to EntryPanel.accessMarkPropModeDirty.
 */
class FieldKeyListener2 extends KeyAdapter {
  private final EntryPanel target;

  FieldKeyListener2(EntryPanel panel) {
    this.target = panel;
  }

  public final void keyTyped(KeyEvent event) {
    EntryPanel.accessMarkPropModeDirty(target, event);
  }
}
