/*
 * Action listener that forwards every action event to clearButton_actionPerformed on the
 * SelectCountryDialog it was built with.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectCountryClearRelay implements ActionListener {

    private final SelectCountryDialog dialog;

    SelectCountryClearRelay(SelectCountryDialog dialog) {

        this.dialog = dialog;

    }

    public final void actionPerformed(ActionEvent e) {

        dialog.clearButton_actionPerformed(e);

    }

}
