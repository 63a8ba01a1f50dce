package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The field is the EntryPanel, named like the onTopCheckBox_actionPerformed handler each action
 * calls.
 */
class OnTopCheckBoxListener implements ActionListener {
    private final EntryPanel onTopCheckBox_actionPerformed;
    OnTopCheckBoxListener(EntryPanel onTopCheckBox_actionPerformed) { this.onTopCheckBox_actionPerformed = onTopCheckBox_actionPerformed; }
    public final void actionPerformed(final ActionEvent evt) { onTopCheckBox_actionPerformed.onTopCheckBox_actionPerformed(evt); }
}
