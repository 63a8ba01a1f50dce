/*
 * Forwards each action event to onDeleteConfig of the SettingsDialog supplied at construction, so
 * the button's handling stays inside the dialog.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsDeleteConfigListener implements ActionListener {
        private final SettingsDialog target;

        SettingsDeleteConfigListener(SettingsDialog t){
            target=t;
            }
        public final void actionPerformed (ActionEvent e){
                target.onDeleteConfig(e);
                }
}
