package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses and releases to EntryPanel's static handlers. Typed keys are ignored.
 */
class EntryPanelKeyRelay extends KeyAdapter {

    private final EntryPanel model;

    EntryPanelKeyRelay(EntryPanel this_vepanel) {

        model = this_vepanel;

    }

    public final void keyPressed(KeyEvent e) {

        model.onApplyKeyPress(e);

    }

    public final void keyReleased(KeyEvent e) {

        model.onApplyKeyRelease(e);

    }

}
