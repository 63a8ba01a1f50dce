package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards released and pressed keys to the matching static EntryPanel input handlers.
 */
class InputKeyListener extends KeyAdapter {
  private final EntryPanel target;

  InputKeyListener(EntryPanel panel) {
    this.target = panel;
  }

  public final void keyTyped(KeyEvent event) {
  }

  public final void keyReleased(KeyEvent event) {
    EntryPanel.accessOnStateKeyNav(target, event);
  }

  public final void keyPressed(KeyEvent event) {
    EntryPanel.accessOnStateKeyPress(target, event);
  }
}
