/*
 * Forwards each action event to the band table dialog's bandEditDlg_okActionPerformed, passing the
 * event unchanged. The dialog is fixed at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BandEditDialogOkListener implements ActionListener
{
    private final BandTableDialog target;

    BandEditDialogOkListener(BandTableDialog bandtabledialog)
    {
        target = bandtabledialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.bandEditDlg_okActionPerformed(actionevent);
    }
}
