/*
 * Passes each action event straight on to onReplace of the ReplaceDialog held since construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReplaceActionListener implements ActionListener
{
	private final ReplaceDialog target;

	ReplaceActionListener(ReplaceDialog obj)
	{
		target = obj;
	}

	public final void actionPerformed(ActionEvent e)
	{
		target.onReplace(e);
	}
}
