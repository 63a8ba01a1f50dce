/*
 * Action listener bound to one ExportHeaderDialog that passes each action event unchanged to its
 * onCancel method.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
    private final ExportHeaderDialog dialog;
    CancelActionListener(ExportHeaderDialog dialog) { this.dialog = dialog; }
    public final void actionPerformed(final ActionEvent evt) { dialog.onCancel(evt); }
}
