package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus listener of the main frame's search field: when the field gains the focus, the frame
 * moves its selection start to the beginning.
 */
class MainFrameFocusListener extends FocusAdapter
{
	private final MainLogFrame frame;

	MainFrameFocusListener(MainLogFrame frame)
	{
		this.frame = frame;
	}

	public final void focusGained(FocusEvent e)
	{
		MainLogFrame.searchTextField_focusGained(frame, e);
	}
}
