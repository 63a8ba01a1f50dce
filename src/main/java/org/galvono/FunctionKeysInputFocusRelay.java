package org.galvono;

/**
 * Marks the input green when it gains focus and white when it loses focus.
 */
class FunctionKeysInputFocusRelay extends java.awt.event.FocusAdapter
{
	private final FunctionKeysDialog dialog;
	FunctionKeysInputFocusRelay(FunctionKeysDialog aFunctionKeysDialog)
	{
		dialog = aFunctionKeysDialog;
	}
	public final void focusGained(java.awt.event.FocusEvent event)
	{
		dialog.markInputGreen(event);
	}

	public final void focusLost(java.awt.event.FocusEvent event)
	{
		dialog.markInputWhite(event);
	}
}
