package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to menuEntrySubmit_actionPerformed of the MainLogFrame given at construction.
 */
class MenuEntrySubmitActionRelay implements ActionListener {
    private final MainLogFrame frame;

    MenuEntrySubmitActionRelay(MainLogFrame f){
        this.frame=f;
        }
    public final void actionPerformed (ActionEvent e){
        frame.menuEntrySubmit_actionPerformed(e);
        }
    }
