/*
 * Holds one CountryData and hands each action event, with that instance, to the static
 * CountryData.handleSelection.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/****
 * Forwards action events to CountryData.
 ****/

class CountryActionHandlerListener implements ActionListener
    {


	private final CountryData target;

	CountryActionHandlerListener(CountryData ExportAdif)
	{
	target=ExportAdif;
	}


	public final void actionPerformed(ActionEvent e)
	{
	CountryData.handleSelection(target, e);
	}


}
