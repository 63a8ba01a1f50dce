/*
 * Sends each of the three key phases of an input field to a different EntryPanel bridge, all using
 * the panel given at construction.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed, pressed and released keys from input fields to EntryPanel.
 */
class EntryInputKeyListener extends KeyAdapter
{
	private final EntryPanel target;

	EntryInputKeyListener(EntryPanel obj)
	{
		target = obj;
	}

	public final void keyTyped(KeyEvent e)
	{
		EntryPanel.accessMarkCallsignDirty(target, e);
	}

	public final void keyPressed(KeyEvent e)
	{
		EntryPanel.accessOnCallsignKeyPress(target, e);
	}

	/**
	 * The tab handler receives releases, not presses, which go to the key-press handler.
	 */
	public final void keyReleased(KeyEvent e)
	{
		EntryPanel.accessOnCallsignTab(target, e);
	}
}
