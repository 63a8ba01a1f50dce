package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Relays SAC check box menu item change events to the main frame's static handler with the frame instance.
 */
class SacCheckBoxMenuItemChangeRelay implements ChangeListener
{
    private final MainLogFrame target;

    SacCheckBoxMenuItemChangeRelay(MainLogFrame mainlogframe)
    {
        target = mainlogframe;
    }

    public final void stateChanged(ChangeEvent changeevent)
    {
        MainLogFrame.sacCheckBoxMenuItem_stateChanged(target, changeevent);
    }
}
