package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to handleAction on the bound search panel.
 */
class SearchActionListener implements ActionListener {
    private final ActionTargetDialog dialog;
    SearchActionListener(ActionTargetDialog searchPanel) { this.dialog = searchPanel; }
    public final void actionPerformed(final ActionEvent evt) { dialog.showSaveAsDialog(evt); }
}
