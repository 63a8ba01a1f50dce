/*
 * Calls the settings dialog's myStreetTextField_focusLost handler whenever the watched component
 * loses focus.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class StreetFocusListener extends FocusAdapter {
   private SettingsDialog adaptee;
	
   StreetFocusListener(SettingsDialog adaptee) {
       this.adaptee = adaptee;
   }
   public final void focusLost(FocusEvent e) {
      adaptee.myStreetTextField_focusLost(e);
   }
}
