package org.galvono;

/**
 * Passes change events to the static MainLogFrame.clockCheckBoxMenuItem_stateChanged with the stored frame.
 */
class FrameChangeHandler implements javax.swing.event.ChangeListener
{
	private final MainLogFrame frame;
	FrameChangeHandler(MainLogFrame aMainLogFrame)
	{
		frame = aMainLogFrame;
	}
	public final void stateChanged(javax.swing.event.ChangeEvent event)
	{
		MainLogFrame.clockCheckBoxMenuItem_stateChanged(frame, event);
	}
}
