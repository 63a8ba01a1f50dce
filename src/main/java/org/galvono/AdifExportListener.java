/*
 * Passes each action event it receives to onExportConfirm on the AdifExporter given at
 * construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdifExportListener implements ActionListener
{
	private final AdifExporter target;

	AdifExportListener(AdifExporter obj)
	{
		target = obj;
	}

	public final void actionPerformed(ActionEvent e)
	{
		target.onExportConfirm(e);
	}
}
