package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The field is the EntryPanel, whose onTopCheckBox_actionPerformed handler each action
 * calls.
 */
class OnTopCheckBoxListener implements ActionListener {
    private final EntryPanel entryPanel;
    OnTopCheckBoxListener(EntryPanel entryPanel) { this.entryPanel = entryPanel; }
    public final void actionPerformed(final ActionEvent evt) { entryPanel.onTopCheckBox_actionPerformed(evt); }
}
