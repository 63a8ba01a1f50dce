package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Relays spinner change events to the main frame's static handler with the frame instance.
 */
class FrameChangeRelayN implements ChangeListener
{
    private final MainLogFrame target;

    FrameChangeRelayN(MainLogFrame mainlogframe)
    {
        target = mainlogframe;
    }

    public final void stateChanged(ChangeEvent changeevent)
    {
        MainLogFrame.sacCheckBoxMenuItem_stateChanged(target, changeevent);
    }
}
