package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveTableActionForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        SaveTableDialog.approveFromListener(outer, event);
    }

    SaveTableActionForwarder(SaveTableDialog dialog)
    {
        outer = dialog;
    }
    
    private final SaveTableDialog outer;
}
