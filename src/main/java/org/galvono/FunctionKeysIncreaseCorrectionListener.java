package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to FunctionKeysDialog through its static increaseCorrection bridge.
 */
class FunctionKeysIncreaseCorrectionListener
	implements ActionListener
{
	private final FunctionKeysDialog target;

	FunctionKeysIncreaseCorrectionListener(FunctionKeysDialog obj)
	{
		target = obj;
	}

	public final void actionPerformed(ActionEvent e)
	{
		FunctionKeysDialog.increaseCorrection(target, e);
	}
}
