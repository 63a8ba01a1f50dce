package org.galvono;

/**
 * Passes action events to the static FunctionKeysDialog.handleF9 with the stored dialog.
 */
class FunctionKeysF9Relay implements java.awt.event.ActionListener
{
 	private final FunctionKeysDialog dialog;
 	FunctionKeysF9Relay(FunctionKeysDialog aFunctionKeysDialog)
 	{
 		dialog = aFunctionKeysDialog;
 	}
 	public final void actionPerformed(java.awt.event.ActionEvent event)
 	{
 		FunctionKeysDialog.handleF9(dialog, event);
 	}
}
