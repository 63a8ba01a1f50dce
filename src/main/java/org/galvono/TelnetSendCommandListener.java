/*
 * Forwards each action event to onSendCommand of the TelnetDialog given at construction; the
 * listener holds no state besides that target reference.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*******************************************************************************/
class TelnetSendCommandListener implements ActionListener {
        private final TelnetDialog target;

        TelnetSendCommandListener(TelnetDialog t){
            target=t;
            }
        public final void actionPerformed (ActionEvent e){
                target.onSendCommand(e);
                }
    }
