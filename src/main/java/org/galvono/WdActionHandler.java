package org.galvono;

/**
 * Passes action events to the static FunctionKeysDialog.invokeGetString with the stored dialog.
 */
class WdActionHandler implements java.awt.event.ActionListener
{
 	private final FunctionKeysDialog _aFunctionKeysDialog;
 	WdActionHandler(FunctionKeysDialog aFunctionKeysDialog)
 	{
 		_aFunctionKeysDialog = aFunctionKeysDialog;
 	}
 	public final void actionPerformed(java.awt.event.ActionEvent event)
 	{
 		FunctionKeysDialog.invokeGetString(_aFunctionKeysDialog, event);
 	}
}
