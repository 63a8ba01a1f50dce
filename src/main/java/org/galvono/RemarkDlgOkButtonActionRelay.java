package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to remarkDlgOkButton_actionPerformed of the MainLogFrame given at construction.
 */
class RemarkDlgOkButtonActionRelay implements ActionListener {
        private final MainLogFrame frame;

        RemarkDlgOkButtonActionRelay(MainLogFrame f){
            frame=f;
        }

        public final void actionPerformed (ActionEvent e){
                frame.remarkDlgOkButton_actionPerformed(e);
                }
}
