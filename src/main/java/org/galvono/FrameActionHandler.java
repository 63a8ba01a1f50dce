package org.galvono;

/**
 * Passes action events to the static MainLogFrame.menuEntryInsert_actionPerformed with the stored frame.
 */
class FrameActionHandler implements java.awt.event.ActionListener
{
	private final MainLogFrame frame;
	FrameActionHandler(MainLogFrame aMainLogFrame)
	{
		frame = aMainLogFrame;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		MainLogFrame.menuEntryInsert_actionPerformed(frame, event);
	}
}
