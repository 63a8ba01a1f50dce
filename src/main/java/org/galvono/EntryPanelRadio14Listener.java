/*
 * Lets a component's action events reach a static EntryPanel handler by holding the panel that the
 * handler takes as its first argument.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to EntryPanel's accessOnRadio14Selected.
 */
class EntryPanelRadio14Listener implements ActionListener
{
	private final EntryPanel target;

	EntryPanelRadio14Listener(EntryPanel obj)
	{
		target = obj;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// The same panel goes with every event, and nothing in the event is read here.
		EntryPanel.accessOnRadio14Selected(target, e);
	}
}
