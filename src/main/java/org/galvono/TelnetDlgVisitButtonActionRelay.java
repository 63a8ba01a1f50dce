package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to telnetDlgVisitButton_actionPerformed of the frame given at construction.
 */
class TelnetDlgVisitButtonActionRelay implements ActionListener {
        private final MainLogFrame frame;

    TelnetDlgVisitButtonActionRelay(MainLogFrame f){
            frame=f;
            }

        public final void actionPerformed (ActionEvent e){
                frame.telnetDlgVisitButton_actionPerformed(e);
                }
    }
