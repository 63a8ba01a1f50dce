package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to showSaveAsDialog on the bound dialog.
 */
class SearchActionListener implements ActionListener {
    private final ActionTargetDialog dialog;
    SearchActionListener(ActionTargetDialog dialog) { this.dialog = dialog; }
    public final void actionPerformed(final ActionEvent evt) { dialog.showSaveAsDialog(evt); }
}
