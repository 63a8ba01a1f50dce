/*
 * Keeps one EntryPanel and passes only key releases to its static access method.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards released keys from entry fields to EntryPanel.accessOnTabKey.
 */
class EntryFieldKeyListener extends KeyAdapter
{
	private final EntryPanel target;

	EntryFieldKeyListener(EntryPanel obj)
	{
		target = obj;
	}

	/**
	 * Typed and pressed keys are deliberately ignored, so only the release handler acts on these
	 * fields.
	 */
	public final void keyTyped(KeyEvent e)
	{
	}

	public final void keyPressed(KeyEvent e)
	{
	}

	public final void keyReleased(KeyEvent e)
	{
		EntryPanel.accessOnTabKey(target, e);
	}
}
