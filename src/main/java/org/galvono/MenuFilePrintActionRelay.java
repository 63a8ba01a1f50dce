package org.galvono;

/**
 * Forwards action events to MainLogFrame.menuFilePrint_actionPerformed on the stored frame.
 */
class MenuFilePrintActionRelay implements java.awt.event.ActionListener
{
	private final MainLogFrame frame;
	MenuFilePrintActionRelay(MainLogFrame aMainLogFrame)
	{
		frame = aMainLogFrame;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		frame.menuFilePrint_actionPerformed(event);
	}
}
