package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays edit menu actions to the main log frame, which applies the edit.
 */
class FrameActionRelayE implements ActionListener
{
    private final MainLogFrame target;

    FrameActionRelayE(MainLogFrame mainlogframe)
    {
        target = mainlogframe;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        MainLogFrame.menuReportDXCC_actionPerformed(target, actionevent);
    }
}
