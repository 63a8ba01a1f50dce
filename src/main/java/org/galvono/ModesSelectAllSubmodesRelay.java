/*
 * Forwards each action event to ModesDialog's static forwardSelectAllSubmodes, passing along the
 * dialog this relay was constructed with.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModesSelectAllSubmodesRelay implements ActionListener
{
    private final ModesDialog target;

    ModesSelectAllSubmodesRelay(ModesDialog modesdialog)
    {
        target = modesdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        ModesDialog.forwardSelectAllSubmodes(target, actionevent);
    }
}
