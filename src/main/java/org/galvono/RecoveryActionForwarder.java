package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the static RecoveryDialog.recoverBackupAction, passing the dialog
 * bound at construction with it.
 */
class RecoveryActionForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        RecoveryDialog.recoverBackupAction(outer, event);
    }

    RecoveryActionForwarder(RecoveryDialog dialog)
    {
        outer = dialog;
    }
    
    private final RecoveryDialog outer;
}
