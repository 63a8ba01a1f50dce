package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/****
 * Forwards action events to the entry panel.
 ****/

class EntryEventListener implements ActionListener {
    private final EntryPanel target;

    EntryEventListener(EntryPanel isetCallField) {
	target=isetCallField;
	}


    public final void actionPerformed(ActionEvent e) {
	// Every action event, whatever its source, goes to the panel's accessSetNowStart.
	EntryPanel.accessSetNowStart(target, e);
	}

}
