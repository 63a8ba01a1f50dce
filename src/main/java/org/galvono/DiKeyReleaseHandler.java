package org.galvono;

/**
 * Forwards key releases to ActionTargetDialog.onKeyReleased on the stored handler.
 */
class DiKeyReleaseHandler extends java.awt.event.KeyAdapter
{
	private final ActionTargetDialog _aDialogHandler;
	DiKeyReleaseHandler(ActionTargetDialog aDialogHandler)
	{
		_aDialogHandler = aDialogHandler;
	}
	public final void keyReleased(java.awt.event.KeyEvent event)
	{
		_aDialogHandler.onKeyNavigate(event);
	}
}
