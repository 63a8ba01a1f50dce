package org.galvono;

/**
 * Forwards action events to MainLogFrame.handleRequest on the stored frame.
 */
class FrameFiActionHandler implements java.awt.event.ActionListener
{
	private final MainLogFrame _aMainLogFrame;
	FrameFiActionHandler(MainLogFrame aMainLogFrame)
	{
		_aMainLogFrame = aMainLogFrame;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		_aMainLogFrame.FI(event);
	}
}
