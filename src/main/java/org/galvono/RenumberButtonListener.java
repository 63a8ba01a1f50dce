/*
 * Forwards each action event to renumberButton_actionPerformed of the ReNumberDialog given at
 * construction, with the event unchanged.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenumberButtonListener implements ActionListener{
    private final ReNumberDialog target;

    RenumberButtonListener(ReNumberDialog t){
            target=t;
            }
        public final void actionPerformed (ActionEvent e){
                target.renumberButton_actionPerformed(e);
        }
    }
