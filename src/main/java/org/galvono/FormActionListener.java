package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to OptionsDialog.dispatchApply with the owning dialog.
 */
class FormActionListener implements ActionListener
{

	public final void actionPerformed(ActionEvent _evt)
	{
		OptionsDialog.dispatchApply(this.owner, _evt);
	}

	private final OptionsDialog			 owner;

	FormActionListener(OptionsDialog d)
	{
		this.owner = d;
	}
}
