package org.galvono;

/**
 * Passes mouse clicks to the static MainLogFrame.previousTable_mouseClicked with the stored frame.
 */
class FrameMouseHandler extends java.awt.event.MouseAdapter
{
	private final MainLogFrame frame;
	FrameMouseHandler(MainLogFrame aMainLogFrame)
	{
		frame = aMainLogFrame;
	}
	public final void mouseClicked(java.awt.event.MouseEvent event)
	{
		MainLogFrame.previousTable_mouseClicked(frame, event);
	}
}
