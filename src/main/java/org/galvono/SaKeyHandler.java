package org.galvono;

/**
 * Forwards key presses and releases to EntryPanel's onKeyPressed and onKeyReleased.
 */
class SaKeyHandler extends java.awt.event.KeyAdapter
{
	private final EntryPanel _aEntryPanel;
	SaKeyHandler(EntryPanel aEntryPanel)
	{
		_aEntryPanel = aEntryPanel;
	}
	public final void keyPressed(java.awt.event.KeyEvent event)
	{
		_aEntryPanel.onKeyPressed(event);
	}

	public final void keyReleased(java.awt.event.KeyEvent event)
	{
		_aEntryPanel.onKeyReleased(event);
	}
}
