package org.galvono;

/**
 * Forwards action events to MainLogFrame.mainPopupInsert_actionPerformed on the stored frame.
 */
class MainPopupInsertActionRelay implements java.awt.event.ActionListener
{
	private final MainLogFrame frame;
	MainPopupInsertActionRelay(MainLogFrame aMainLogFrame)
	{
		frame = aMainLogFrame;
	}
	public final void actionPerformed(java.awt.event.ActionEvent event)
	{
		frame.mainPopupInsert_actionPerformed(event);
	}
}
