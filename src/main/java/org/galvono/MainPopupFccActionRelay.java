package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainPopupFccActionRelay implements ActionListener {
   private final MainLogFrame frame;

   MainPopupFccActionRelay(MainLogFrame mainLogFrame) {
      frame = mainLogFrame;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      // Forwards every action event to mainPopupFcc_actionPerformed of its main frame.
      frame.mainPopupFcc_actionPerformed(e);
   }
}
