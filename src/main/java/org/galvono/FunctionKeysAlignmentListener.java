package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to FunctionKeysDialog.decreaseCorrection, together with the dialog given at
 * construction.
 */
class FunctionKeysAlignmentListener implements ActionListener {
        private final FunctionKeysDialog target;

        FunctionKeysAlignmentListener(FunctionKeysDialog t){
            target=t;
            }
        public final void actionPerformed (ActionEvent e){
                FunctionKeysDialog.decreaseCorrection(target, e);
        }
    }
