/*
 * Passes each action event to ContestIdDialog's static invokeOk, together with the dialog this
 * listener was built with.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContestIdOkListener implements ActionListener
{
	private final ContestIdDialog target;

	ContestIdOkListener(ContestIdDialog obj)
	{
		target = obj;
	}

	public final void actionPerformed(ActionEvent e)
	{
		ContestIdDialog.invokeOk(target, e);
	}
}
