/*
 * Action listener holding one GotoDialog and passing every action event, unchanged, to that
 * dialog's confirm method.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GotoActionListener implements ActionListener {
    private final GotoDialog dialog;
    GotoActionListener(final GotoDialog dialog) { this.dialog = dialog; }
    public final void actionPerformed(final ActionEvent evt) { dialog.confirm(evt); }
}
