/*
 * Forwards each action event to okButton_actionPerformed on the ReNumberDialog passed to the
 * constructor.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener
{
	private final ReNumberDialog dialog;

	OkButtonListener(ReNumberDialog obj)
	{
		dialog = obj;
	}

	public final void actionPerformed(ActionEvent e)
	{
		dialog.okButton_actionPerformed(e);
	}
}
