package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Relays every change event to MainLogFrame.prevStationRadioButton_stateChanged, along with the held frame.
 */
class MainLogStateChangeListener implements ChangeListener {
    private final MainLogFrame frame;

    MainLogStateChangeListener(MainLogFrame frame) {
        this.frame=frame;
    }

    public final void stateChanged(ChangeEvent evt) {
        MainLogFrame.prevStationRadioButton_stateChanged(frame, evt);
    }

}
