/*
 * Action listener holding one LookupDialog and passing every action event, unchanged, to that
 * dialog's onSeeAlso method.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarSeeAlsoListener implements ActionListener {
    private final LookupDialog dialog;
    ToolbarSeeAlsoListener(LookupDialog controller) { dialog = controller; }
    public final void actionPerformed(final ActionEvent evt) { dialog.onSeeAlso(evt); }
}
