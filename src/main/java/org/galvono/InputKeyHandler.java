/*
 * Relays key released, pressed and typed events from a component to the matching static handlers
 * on FunctionKeysDialog, passing the owning dialog with each event so that dialog's state is the
 * one used.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InputKeyHandler extends KeyAdapter
{

	public final void keyReleased(KeyEvent _evt)
	{
		FunctionKeysDialog.handleKeyReleased(this.owner, _evt);
	}

	public final void keyPressed(KeyEvent _evt)
	{
		FunctionKeysDialog.handleKeyPressed(this.owner, _evt);
	}

	public final void keyTyped(KeyEvent _evt)
	{
		FunctionKeysDialog.handleKeyTyped(this.owner, _evt);
	}

	private final FunctionKeysDialog			owner;

	InputKeyHandler(FunctionKeysDialog d)
	{
		this.owner = d;
	}
}
