/*
 * Sends typed and released key events to MainLogFrame's static previousTable_keyTyped and
 * previousTable_keyReleased with its owning frame; key presses fall to KeyAdapter's empty default.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MainLogFrameKeyHandler extends KeyAdapter
{

	public final void keyTyped(KeyEvent _evt)
	{
		MainLogFrame.previousTable_keyTyped(this.owner, _evt);
	}

	public final void keyReleased(KeyEvent _evt)
	{
		MainLogFrame.previousTable_keyReleased(this.owner, _evt);
	}

	private final MainLogFrame							owner;

	MainLogFrameKeyHandler(MainLogFrame d)
	{
		this.owner = d;
	}
}
