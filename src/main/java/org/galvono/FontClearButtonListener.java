/*
 * Forwards each action event to fontClearButton4_actionPerformed of the SettingsDialog supplied at
 * construction, passing the event through.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontClearButtonListener implements ActionListener {
    private final SettingsDialog target;
    FontClearButtonListener(SettingsDialog t){
        target=t;
        }
    public final void actionPerformed(ActionEvent e){
            target.fontClearButton4_actionPerformed(e);
    }
}
