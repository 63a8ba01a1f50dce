/*
 * Sends every action event to the stored FilterDialog's onFrequencyOpChanged, whatever component
 * fired it, with nothing done here.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener implements ActionListener
{
	private final FilterDialog controller;
	
	MenuActionListener(FilterDialog controller)
	{
		this.controller = controller;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		controller.onFrequencyOpChanged(e);
	}
}
