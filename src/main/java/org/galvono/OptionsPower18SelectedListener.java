package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes the dialog and each change event to OptionsDialog.dispatchPower18Selected.
 */
class OptionsPower18SelectedListener implements ChangeListener {
	private OptionsDialog dialog;
	
	OptionsPower18SelectedListener(OptionsDialog dialog) {
		this.dialog = dialog;
	}
	
   public final void stateChanged(ChangeEvent e) {
   	OptionsDialog.dispatchPower18Selected(dialog,e);
   }
}
