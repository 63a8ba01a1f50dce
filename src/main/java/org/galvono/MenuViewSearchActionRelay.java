package org.galvono;

/**
 * Forwards action events to MainLogFrame.menuViewSearch_actionPerformed on the stored frame.
 */
class MenuViewSearchActionRelay implements java.awt.event.ActionListener
{
	private final MainLogFrame frame;
	MenuViewSearchActionRelay(MainLogFrame aMainLogFrame)
	{
		frame = aMainLogFrame;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		frame.menuViewSearch_actionPerformed(event);
	}
}
