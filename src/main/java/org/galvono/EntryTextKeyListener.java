/*
 * On each typed key, hands the event to EntryPanel's static accessMarkSatNameDirty along with the
 * wrapped panel.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntryTextKeyListener extends KeyAdapter
{
	private final EntryPanel target;

	EntryTextKeyListener(EntryPanel obj)
	{
		target = obj;
	}

	public final void keyTyped(KeyEvent e)
	{
		EntryPanel.accessMarkSatNameDirty(target, e);
	}
}
