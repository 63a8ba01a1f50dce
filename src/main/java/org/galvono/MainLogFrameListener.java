package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/****
 * Forwards action events to the main log frame.
 ****/
class MainLogFrameListener implements ActionListener
    {

	private final MainLogFrame target;

	MainLogFrameListener(MainLogFrame iprinterDialogue)
	{
	target=iprinterDialogue;
	}


	public final void actionPerformed(ActionEvent e)
	{
	// Every action event, whatever its source, goes to the static selectCountryDlgOkButton_actionPerformed.
	MainLogFrame.selectCountryDlgOkButton_actionPerformed(target, e);
	}


}
