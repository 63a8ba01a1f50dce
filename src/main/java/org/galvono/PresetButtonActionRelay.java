package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the main log frame.
 */
class PresetButtonActionRelay implements ActionListener {

    private final MainLogFrame target;

    PresetButtonActionRelay(MainLogFrame adaptee) {
        this.target = adaptee;
    }

    public final void actionPerformed(ActionEvent e) {
        // Every action event, whatever component fired it, goes to presetButton_actionPerformed
        // unchanged.
        MainLogFrame.presetButton_actionPerformed(target, e);
    }

}
