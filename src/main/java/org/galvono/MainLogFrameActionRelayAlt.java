/*
 * Relays action events from a registered component to one MainLogFrame held for its lifetime.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to the frame's menuToolsGeoCalc_actionPerformed.
 */
class MainLogFrameActionRelayAlt implements ActionListener {

    private final MainLogFrame handler;

    MainLogFrameActionRelayAlt(MainLogFrame handler) {

        this.handler = handler;

    }

    /**
     * The event passes unchanged, with no checks added here.
     */
    public final void actionPerformed(ActionEvent e) {

        handler.menuToolsGeoCalc_actionPerformed(e);

    }

}
