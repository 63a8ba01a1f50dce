/*
 * Forwards each action event to moveUp on the ColumnsDialog supplied at construction, passing the
 * event unchanged.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnsMoveUpListener implements ActionListener {
        private final ColumnsDialog target;

        ColumnsMoveUpListener(ColumnsDialog t){
            target=t;
            }
        public final void actionPerformed (ActionEvent e){
                target.moveUp(e);
        }
    }
