package org.galvono;

/**
 * Forwards key releases to ActionTargetDialog.onKeyNavigate on the stored dialog.
 */
class DiKeyReleaseHandler extends java.awt.event.KeyAdapter
{
	private final ActionTargetDialog dialog;
	DiKeyReleaseHandler(ActionTargetDialog dialog)
	{
		this.dialog = dialog;
	}
	public final void keyReleased(java.awt.event.KeyEvent event)
	{
		dialog.onKeyNavigate(event);
	}
}
