package org.galvono;

/**
 * Forwards key releases to ActionTargetDialog.onKeyReleased on the stored handler.
 */
class DiKeyReleaseHandler extends java.awt.event.KeyAdapter
{
	private final ActionTargetDialog dialog;
	DiKeyReleaseHandler(ActionTargetDialog aDialogHandler)
	{
		dialog = aDialogHandler;
	}
	public final void keyReleased(java.awt.event.KeyEvent event)
	{
		dialog.onKeyNavigate(event);
	}
}
