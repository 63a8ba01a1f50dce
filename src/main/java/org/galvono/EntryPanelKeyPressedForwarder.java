/*
 * Relays every key-pressed event to addPanel_keyPressed on the EntryPanel supplied at
 * construction; other key events do nothing.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntryPanelKeyPressedForwarder extends KeyAdapter {
  private final EntryPanel target;

  EntryPanelKeyPressedForwarder(EntryPanel target) {
    this.target = target;
  }

  public final void keyPressed(KeyEvent e) {
    target.addPanel_keyPressed(e);
  }
}
