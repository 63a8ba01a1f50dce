package org.galvono;

/**
 * Forwards action events to MainLogFrame.newButton_actionPerformed on the stored frame.
 */
class NewButtonActionRelay implements java.awt.event.ActionListener
{
	private final MainLogFrame frame;
	NewButtonActionRelay(MainLogFrame aMainLogFrame)
	{
		frame = aMainLogFrame;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		frame.newButton_actionPerformed(event);
	}
}
