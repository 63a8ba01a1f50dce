package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event to handleAction of the DialogHandler given at construction.
 */
class DialogHandlerListener implements ActionListener {
    private final DialogHandler target;

    DialogHandlerListener(DialogHandler t){
        target=t;
        }
        public final void actionPerformed (ActionEvent e){
                target.handleAction(e);
        }
    }
