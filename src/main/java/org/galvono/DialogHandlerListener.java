package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to onShowEntries of the ActionTargetDialog given at construction.
 */
class DialogHandlerListener implements ActionListener {
    private final ActionTargetDialog target;

    DialogHandlerListener(ActionTargetDialog t){
        target=t;
        }
        public final void actionPerformed (ActionEvent e){
                target.onShowEntries(e);
        }
    }
