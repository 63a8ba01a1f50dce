/*
 * Passes every action event to handleAction on the PrinterDialog given at construction, and keeps
 * no other state.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/****
 * Forwards action events to the printer dialog.
 ****/


class PrinterEventListener implements ActionListener {
    private final PrinterDialog target;
    PrinterEventListener(PrinterDialog iprinterDialogue) {
	target=iprinterDialogue;
	}
    public final void actionPerformed(ActionEvent e) {
	target.handleAction(e);
    }
}
