package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends each key-typed event, with its panel, to EntryPanel.accessMarkPowerDirty.
 */
class EntryPanelKeyTypedAdapter extends KeyAdapter {
   private final EntryPanel target;
   EntryPanelKeyTypedAdapter(EntryPanel entryPanel) {
      target = entryPanel;
   }

   @Override
   public final void keyTyped(KeyEvent e) {
      EntryPanel.accessMarkPowerDirty(target, e);
   }
}
