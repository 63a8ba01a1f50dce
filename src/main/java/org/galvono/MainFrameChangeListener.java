/*
 * Forwards each change event, with the stored frame, to the static
 * MainLogFrame.keyerCheckBoxMenuItem_stateChanged, whatever source fired it.
 */
package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MainFrameChangeListener implements ChangeListener
{
	private final MainLogFrame frame;
	
	MainFrameChangeListener(MainLogFrame frame)
	{
		this.frame = frame;
	}
	
	public final void stateChanged(ChangeEvent e)
	{
		MainLogFrame.keyerCheckBoxMenuItem_stateChanged(frame, e);
	}
}
