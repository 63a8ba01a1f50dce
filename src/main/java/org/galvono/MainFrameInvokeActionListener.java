package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to the static MainLogFrame.openDlg_actionPerformed, together with the frame.
 */
class MainFrameInvokeActionListener implements ActionListener
{
    private final MainLogFrame target;

    MainFrameInvokeActionListener(MainLogFrame mainLogFrame)
    {
        target = mainLogFrame;
    }

    public final void actionPerformed(ActionEvent event)
    {
        MainLogFrame.openDlg_actionPerformed(target, event);
    }
}
