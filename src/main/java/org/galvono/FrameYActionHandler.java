package org.galvono;

/**
 * Forwards action events to MainLogFrame.handleTrigger on the stored frame.
 */
class FrameYActionHandler implements java.awt.event.ActionListener
{
	private final MainLogFrame frame;
	FrameYActionHandler(MainLogFrame aMainLogFrame)
	{
		frame = aMainLogFrame;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		frame.newButton_actionPerformed(event);
	}
}
