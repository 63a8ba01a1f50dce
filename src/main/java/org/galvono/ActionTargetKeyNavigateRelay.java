package org.galvono;

/**
 * Forwards key releases to ActionTargetDialog.onKeyNavigate on the stored dialog.
 */
class ActionTargetKeyNavigateRelay extends java.awt.event.KeyAdapter
{
	private final ActionTargetDialog dialog;
	ActionTargetKeyNavigateRelay(ActionTargetDialog dialog)
	{
		this.dialog = dialog;
	}
	public final void keyReleased(java.awt.event.KeyEvent event)
	{
		dialog.onKeyNavigate(event);
	}
}
