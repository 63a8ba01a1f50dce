package org.galvono;

/**
 * Passes action events to the static FunctionKeysDialog.handleF9 with the stored dialog.
 */
class WdActionHandler implements java.awt.event.ActionListener
{
 	private final FunctionKeysDialog dialog;
 	WdActionHandler(FunctionKeysDialog aFunctionKeysDialog)
 	{
 		dialog = aFunctionKeysDialog;
 	}
 	public final void actionPerformed(java.awt.event.ActionEvent event)
 	{
 		FunctionKeysDialog.handleF9(dialog, event);
 	}
}
