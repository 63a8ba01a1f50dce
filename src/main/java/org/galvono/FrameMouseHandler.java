package org.galvono;

/**
 * Passes mouse clicks to the static MainLogFrame.handleMouseClicked with the stored frame.
 */
class FrameMouseHandler extends java.awt.event.MouseAdapter
{
	private final MainLogFrame _aMainLogFrame;
	FrameMouseHandler(MainLogFrame aMainLogFrame)
	{
		_aMainLogFrame = aMainLogFrame;
	}
	public final void mouseClicked(java.awt.event.MouseEvent event)
	{
		MainLogFrame.I(_aMainLogFrame, event);
	}
}
