/*
 * Hands each action event, with the bound dialog, to the static
 * ActionTargetDialog.dispatchFileChosen.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveTableActionForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        ActionTargetDialog.dispatchFileChosen(outer, event);
    }

    SaveTableActionForwarder(ActionTargetDialog dialog)
    {
        outer = dialog;
    }
    
    /**
     * The dialog passed along on every dispatch.
     */
    private final ActionTargetDialog outer;
}
