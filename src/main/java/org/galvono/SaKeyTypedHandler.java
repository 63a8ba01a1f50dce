package org.galvono;

/**
 * Passes typed keys to the static EntryPanel.handleKeyTyped with the stored panel.
 */
class SaKeyTypedHandler extends java.awt.event.KeyAdapter
{
	private final EntryPanel _aEntryPanel;
	SaKeyTypedHandler(EntryPanel aEntryPanel)
	{
		_aEntryPanel = aEntryPanel;
	}
	public final void keyTyped(java.awt.event.KeyEvent event)
	{
		EntryPanel.handleKeyTyped(_aEntryPanel, event);
	}
}
