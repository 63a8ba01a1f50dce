package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to the static MainLogFrame.saveAsDlg_actionPerformed, together with the frame.
 */
class MainFrameInvokeCommandListener implements ActionListener
{
    private final MainLogFrame target;

    MainFrameInvokeCommandListener(MainLogFrame mainLogFrame)
    {
        target = mainLogFrame;
    }

    public final void actionPerformed(ActionEvent event)
    {
        MainLogFrame.saveAsDlg_actionPerformed(target, event);
    }
}
