package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Routes change events to the static EntryPanel.accessUpdateEditMode, passing its panel.
 */
class EntryPanelChangeRelay implements ChangeListener {

    private final EntryPanel entryPanel;

    EntryPanelChangeRelay(EntryPanel entryPanel) {

        this.entryPanel = entryPanel;

    }

    public final void stateChanged(ChangeEvent e) {

        EntryPanel.accessUpdateEditMode(entryPanel, e);

    }

}
