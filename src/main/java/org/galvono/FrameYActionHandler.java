package org.galvono;

/**
 * Forwards action events to MainLogFrame.handleTrigger on the stored frame.
 */
class FrameYActionHandler implements java.awt.event.ActionListener
{
	private final MainLogFrame _aMainLogFrame;
	FrameYActionHandler(MainLogFrame aMainLogFrame)
	{
		_aMainLogFrame = aMainLogFrame;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		_aMainLogFrame.Y(event);
	}
}
