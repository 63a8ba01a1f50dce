/*
 * Sends each action event it receives, whatever its source, to cancel on the GotoDialog given at
 * construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/****
 * Forwards action events to the goto dialog.
 ****/
class GotoEventListener implements ActionListener
 {
    private final GotoDialog target;
    GotoEventListener(GotoDialog ihookTable) {
	target=ihookTable;
	}
    public final void actionPerformed(ActionEvent e) {
	target.cancel(e);
	}
}
