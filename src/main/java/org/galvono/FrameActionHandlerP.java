package org.galvono;

/**
 * Forwards action events to MainLogFrame.handlePress on the stored frame.
 */
class FrameActionHandlerP implements java.awt.event.ActionListener
{
	private final MainLogFrame frame;
	FrameActionHandlerP(MainLogFrame aMainLogFrame)
	{
		frame = aMainLogFrame;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		frame.menuViewSearch_actionPerformed(event);
	}
}
