package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class defines an object that receives callback for all actions taking 
 * place in the AdifExportInfo dialog.
 * 
 */
class AdifExportInfoActionForwarder implements ActionListener {
    // Objectpointer to the AdifExportInfo object
    private final AdifExportInfo panel;

    AdifExportInfoActionForwarder(AdifExportInfo panel) {
        this.panel = panel;
    }
    
    /**
     * Every dialog action goes to one static handler, which is given the dialog to tell instances
     * apart.
     */
    public final void actionPerformed(ActionEvent ev) {
        AdifExportInfo.disposeFor(panel,  ev);
    }
}
