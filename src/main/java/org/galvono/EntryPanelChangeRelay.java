package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Routes change events to the static EntryPanel.onStateChanged, passing its panel.
 */
class EntryPanelChangeRelay implements ChangeListener {

    private final EntryPanel model;

    EntryPanelChangeRelay(EntryPanel this_vepanel) {

        model = this_vepanel;

    }

    public final void stateChanged(ChangeEvent e) {

        EntryPanel.accessUpdateEditMode(model, e);

    }

}
