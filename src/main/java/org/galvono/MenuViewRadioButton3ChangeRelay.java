package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes the frame and each change event to MainLogFrame.menuViewRadioButton3_stateChanged.
 */
class MenuViewRadioButton3ChangeRelay implements ChangeListener {
	private MainLogFrame frame;
	
	MenuViewRadioButton3ChangeRelay(MainLogFrame frame) {
		this.frame = frame;
	}
	
	public final void stateChanged(ChangeEvent e) {
		MainLogFrame.menuViewRadioButton3_stateChanged(frame, e);
	}
}
