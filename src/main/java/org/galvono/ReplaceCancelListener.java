/*
 * Forwards each action event to onCancel of the ReplaceDialog supplied at construction, passing
 * the event along unchanged.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReplaceCancelListener implements ActionListener {
        private final ReplaceDialog target;

        ReplaceCancelListener(ReplaceDialog t){
            target=t;
            }
        public final void actionPerformed (ActionEvent e){
                target.onCancel(e);
                }
        }
