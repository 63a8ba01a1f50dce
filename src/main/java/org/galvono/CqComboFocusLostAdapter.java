/*
 * Reacts only to focus loss, handing each such event to myCqComboBox_focusLost on the
 * SettingsDialog given at construction; focus gain keeps FocusAdapter's empty default.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CqComboFocusLostAdapter
extends FocusAdapter
{
    private final SettingsDialog target;

    CqComboFocusLostAdapter(final SettingsDialog target) {
        super();
        this.target = target;
    }

    @Override
	public final void focusLost(final FocusEvent e) {
        this.target.myCqComboBox_focusLost(e);
    }
}
