/*
 * Forwards only typed keys, with the panel, to the static EntryPanel.textKeyTyped; presses and
 * releases do nothing.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TextKeyListener extends KeyAdapter {
  private final EntryPanel target;

  TextKeyListener(EntryPanel panel) {
    this.target = panel;
  }

  public final void keyTyped(KeyEvent event) {
    EntryPanel.textKeyTyped(this.target, event);
  }
}
