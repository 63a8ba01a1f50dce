package org.galvono;

/**
 * Forwards action events to MainLogFrame.handleAction on the stored frame.
 */
class FrameActionHandler implements java.awt.event.ActionListener
{
	private final MainLogFrame _aMainLogFrame;
	FrameActionHandler(MainLogFrame aMainLogFrame)
	{
		_aMainLogFrame = aMainLogFrame;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		MainLogFrame.K(_aMainLogFrame, event);
	}
}
