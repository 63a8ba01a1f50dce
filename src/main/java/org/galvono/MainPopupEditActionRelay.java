package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to mainPopupEdit_actionPerformed of the MainLogFrame given at construction.
 */
class MainPopupEditActionRelay implements ActionListener {
    private final MainLogFrame frame;

    MainPopupEditActionRelay(MainLogFrame f){
        this.frame=f;
        }
        public final void actionPerformed (ActionEvent e){
                frame.mainPopupEdit_actionPerformed(e);
                }
}
