package org.galvono;

/**
 * Forwards action events to MainLogFrame.handleCommand on the stored frame.
 */
class FrameKiActionHandler implements java.awt.event.ActionListener
{
	private final MainLogFrame frame;
	FrameKiActionHandler(MainLogFrame aMainLogFrame)
	{
		frame = aMainLogFrame;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		frame.mainPopupInsert_actionPerformed(event);
	}
}
