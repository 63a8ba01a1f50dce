package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes the frame and each change event to MainLogFrame.handleStateChanged.
 */
class MainFrameStateListener2 implements ChangeListener {
	private MainLogFrame frame;
	
	MainFrameStateListener2(MainLogFrame frame) {
		this.frame = frame;
	}
	
	public final void stateChanged(ChangeEvent e) {
		MainLogFrame.menuViewRadioButton3_stateChanged(frame, e);
	}
}
