package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes typed keys and the panel to EntryPanel.accessMarkModeDirty.
 */
class EntryCharKeyListener extends KeyAdapter
{
	private EntryPanel target;

	EntryCharKeyListener(EntryPanel target)
	{
		this.target = target;
	}

   public final void keyTyped(KeyEvent e)
   {
   	EntryPanel.accessMarkModeDirty(target, e);
   }
};
