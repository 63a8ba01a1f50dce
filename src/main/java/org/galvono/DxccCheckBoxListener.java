package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The field is the SelectCountryDialog itself, named after the noDxccCheckBox_actionPerformed
 * handler it calls.
 */
class DxccCheckBoxListener implements ActionListener {
    private final SelectCountryDialog noDxccCheckBox_actionPerformed;
    DxccCheckBoxListener(SelectCountryDialog noDxccCheckBox_actionPerformed) { this.noDxccCheckBox_actionPerformed = noDxccCheckBox_actionPerformed; }
    public final void actionPerformed(final ActionEvent evt) { noDxccCheckBox_actionPerformed.noDxccCheckBox_actionPerformed(evt); }
}
