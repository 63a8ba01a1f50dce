package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to SettingsDialog.thirdDateOption_actionPerformed of the dialog given
 * at construction.
 */
class SettingsActionListener2 implements ActionListener{
        private final SettingsDialog target;

        SettingsActionListener2(SettingsDialog t){
            target=t;
            }
        public final void actionPerformed (ActionEvent e){
                target.thirdDateOption_actionPerformed(e);
                }
}
