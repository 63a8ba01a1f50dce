package org.galvono;

/**
 * Forwards action events to MainLogFrame.handlePress on the stored frame.
 */
class FrameActionHandlerP implements java.awt.event.ActionListener
{
	private final MainLogFrame _aMainLogFrame;
	FrameActionHandlerP(MainLogFrame aMainLogFrame)
	{
		_aMainLogFrame = aMainLogFrame;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		_aMainLogFrame.P(event);
	}
}
