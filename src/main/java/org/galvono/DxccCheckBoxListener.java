package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The field is the SelectCountryDialog itself, whose noDxccCheckBox_actionPerformed
 * handler it calls.
 */
class DxccCheckBoxListener implements ActionListener {
    private final SelectCountryDialog dialog;
    DxccCheckBoxListener(SelectCountryDialog dialog) { this.dialog = dialog; }
    public final void actionPerformed(final ActionEvent evt) { dialog.noDxccCheckBox_actionPerformed(evt); }
}
