package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes OK events to AdifExportInfo.onOk, together with the target given at construction.
 */
class AdifExportOkListener implements ActionListener {
        private final AdifExportInfo target;

        AdifExportOkListener(AdifExportInfo t){
            target=t;
            }
        public final void actionPerformed (ActionEvent e){
                AdifExportInfo.onOk(target, e);
        }
    }
