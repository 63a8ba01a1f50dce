/*
 * Splits one component's key events among three static EntryPanel methods, all for the same panel:
 * typed keys go to accessMarkNameDirty, releases to accessOnNameKeyNav, presses to
 * accessOnNameKeyPress.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntryNameKeyListener extends KeyAdapter {
  private final EntryPanel target;

  EntryNameKeyListener(EntryPanel panel) {
    this.target = panel;
  }

  public final void keyTyped(KeyEvent event) {
    EntryPanel.accessMarkNameDirty(target, event);
  }

  public final void keyReleased(KeyEvent event) {
    EntryPanel.accessOnNameKeyNav(target, event);
  }

  public final void keyPressed(KeyEvent event) {
    EntryPanel.accessOnNameKeyPress(target, event);
  }
}
