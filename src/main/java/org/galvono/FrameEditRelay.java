package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Contest Setup menu actions to the main frame's static handler together with the frame it belongs to.
 */
class FrameEditRelay implements ActionListener
{
    private final MainLogFrame target;

    FrameEditRelay(MainLogFrame mainlogframe)
    {
        target = mainlogframe;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        MainLogFrame.menuContestSetup_actionPerformed(target, actionevent);
    }
}
