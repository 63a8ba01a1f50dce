package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes every typed key to EntryPanel.accessMarkQslRcvdDirty, together with the panel given at
 * construction.
 */
class KeyTypedForwarder extends KeyAdapter {
   private final EntryPanel target;

   KeyTypedForwarder(EntryPanel aPanel) {
       target = aPanel;
   }

   public final void keyTyped(KeyEvent e) {
       EntryPanel.accessMarkQslRcvdDirty(target, e);
   }
}
