/*
 * Action listener holding one ColumnsDialog and passing every action event, unchanged, to that
 * dialog's onApply method.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnChooserListener implements ActionListener {
    private final ColumnsDialog dialog;
    ColumnChooserListener(ColumnsDialog chooser) { dialog = chooser; }
    public final void actionPerformed(final ActionEvent evt) { dialog.onApply(evt); }
}
