package org.galvono;

/**
 * Forwards key releases to DialogHandler.onKeyReleased on the stored handler.
 */
class DiKeyReleaseHandler extends java.awt.event.KeyAdapter
{
	private final DialogHandler _aDialogHandler;
	DiKeyReleaseHandler(DialogHandler aDialogHandler)
	{
		_aDialogHandler = aDialogHandler;
	}
	public final void keyReleased(java.awt.event.KeyEvent event)
	{
		_aDialogHandler.onKeyReleased(event);
	}
}
