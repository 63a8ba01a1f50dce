package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to menuEntryFcc_actionPerformed of the MainLogFrame given at construction.
 */
class MenuEntryFccActionRelay implements ActionListener {
    private final MainLogFrame frame;

    MenuEntryFccActionRelay(MainLogFrame f){
        frame=f;
        }
    public final void actionPerformed (ActionEvent e){
        frame.menuEntryFcc_actionPerformed(e);
        }
    }
