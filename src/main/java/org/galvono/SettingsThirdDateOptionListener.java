package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to SettingsDialog.thirdDateOption_actionPerformed of the dialog given
 * at construction.
 */
class SettingsThirdDateOptionListener implements ActionListener{
        private final SettingsDialog target;

        SettingsThirdDateOptionListener(SettingsDialog t){
            target=t;
            }
        public final void actionPerformed (ActionEvent e){
                target.thirdDateOption_actionPerformed(e);
                }
}
