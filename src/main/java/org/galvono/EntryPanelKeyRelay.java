package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses and releases to the panel's instance handlers. Typed keys are ignored.
 */
class EntryPanelKeyRelay extends KeyAdapter {

    private final EntryPanel entryPanel;

    EntryPanelKeyRelay(EntryPanel entryPanel) {

        this.entryPanel = entryPanel;

    }

    public final void keyPressed(KeyEvent e) {

        entryPanel.onApplyKeyPress(e);

    }

    public final void keyReleased(KeyEvent e) {

        entryPanel.onApplyKeyRelease(e);

    }

}
