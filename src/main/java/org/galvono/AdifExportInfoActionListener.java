/*
 * Forwards each action event unchanged to handleAction of the AdifExportInfo given to the
 * constructor, which it keeps for its whole lifetime.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdifExportInfoActionListener implements ActionListener {
   private final AdifExportInfo target;
   AdifExportInfoActionListener(AdifExportInfo adifExportInfo) {
      target = adifExportInfo;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      target.handleAction(e);
   }
}
