package org.galvono;

/**
 * Forwards action events to MainLogFrame.handleCommand on the stored frame.
 */
class FrameKiActionHandler implements java.awt.event.ActionListener
{
	private final MainLogFrame _aMainLogFrame;
	FrameKiActionHandler(MainLogFrame aMainLogFrame)
	{
		_aMainLogFrame = aMainLogFrame;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		_aMainLogFrame.i(event);
	}
}
