/*
 * Calls EntryPanel.accessMarkTenTenDirty with its owning panel for every key typed in the
 * component it listens to.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FieldKeyListener extends KeyAdapter
{

	public final void keyTyped(KeyEvent _evt)
	{
		EntryPanel.accessMarkTenTenDirty(owner, _evt);
	}

	private final EntryPanel	 owner;

	FieldKeyListener(EntryPanel d)
	{
		this.owner = d;
	}
}
