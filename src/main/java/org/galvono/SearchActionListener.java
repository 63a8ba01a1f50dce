package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to handleAction on the bound search panel.
 */
class SearchActionListener implements ActionListener {
    private final ActionTargetDialog searchPanel;
    SearchActionListener(ActionTargetDialog searchPanel) { this.searchPanel = searchPanel; }
    public final void actionPerformed(final ActionEvent evt) { searchPanel.showSaveAsDialog(evt); }
}
