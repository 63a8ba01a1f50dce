package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/****
 * Forwards action events to the Cabrillo header dialog.
 ****/

class SaveEventListener implements ActionListener {
    private final CabrilloHeaderDialog target;

    SaveEventListener(CabrilloHeaderDialog itarget) {
	target=itarget;
	}


    /**
     * Every action event, whatever its source, triggers saveFile on the dialog.
     */
    public final void actionPerformed(ActionEvent e) {
	target.saveFile(e);
	}


}
