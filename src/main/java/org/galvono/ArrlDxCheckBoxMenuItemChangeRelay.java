/*
 * Relays each change event to MainLogFrame's static arrlDxCheckBoxMenuItem_stateChanged, together
 * with the frame given to the constructor.
 */
package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ArrlDxCheckBoxMenuItemChangeRelay implements ChangeListener
{
    /**
     * The same frame goes out with every event.
     */
    private final MainLogFrame target;

    ArrlDxCheckBoxMenuItemChangeRelay(MainLogFrame mainlogframe)
    {
        target = mainlogframe;
    }

    public final void stateChanged(ChangeEvent changeevent)
    {
        MainLogFrame.arrlDxCheckBoxMenuItem_stateChanged(target, changeevent);
    }
}
