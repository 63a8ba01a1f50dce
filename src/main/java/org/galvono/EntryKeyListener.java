package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Routes both key press and key release to the panel's onStartKeyPress and onStartKeyRelease.
 */
class EntryKeyListener extends KeyAdapter
{
	private final EntryPanel editor;
	
	EntryKeyListener(EntryPanel editor)
	{
		this.editor = editor;
	}
	
	public final void keyPressed(KeyEvent event)
	{
		editor.onStartKeyPress(event);
	}
	
	public final void keyReleased(KeyEvent event)
	{
		editor.onStartKeyRelease(event);
	}
}
