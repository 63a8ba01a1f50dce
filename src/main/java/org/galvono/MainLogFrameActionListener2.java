package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrameActionListener2 implements ActionListener {
   private final MainLogFrame frame;

   MainLogFrameActionListener2(MainLogFrame mainLogFrame) {
      frame = mainLogFrame;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      // Forwards every action event to handleAction of its main frame.
      frame.mainPopupFcc_actionPerformed(e);
   }
}
