package org.galvono;

/**
 * Marks the input green when it gains focus and white when it loses focus.
 */
class WdFocusHandler extends java.awt.event.FocusAdapter
{
	private final FunctionKeysDialog _aFunctionKeysDialog;
	WdFocusHandler(FunctionKeysDialog aFunctionKeysDialog)
	{
		_aFunctionKeysDialog = aFunctionKeysDialog;
	}
	public final void focusGained(java.awt.event.FocusEvent event)
	{
		_aFunctionKeysDialog.markInputGreen(event);
	}

	public final void focusLost(java.awt.event.FocusEvent event)
	{
		_aFunctionKeysDialog.markInputWhite(event);
	}
}
