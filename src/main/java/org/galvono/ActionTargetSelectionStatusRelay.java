package org.galvono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only mouse release is relayed to the dialog's updateSelectionStatus; other mouse events are ignored.
 */
class ActionTargetSelectionStatusRelay extends MouseAdapter
{
    private final ActionTargetDialog target;

    ActionTargetSelectionStatusRelay(ActionTargetDialog dispatchhandler)
    {
        target = dispatchhandler;
    }

    public final void mouseReleased(MouseEvent mouseevent)
    {
        target.updateSelectionStatus(mouseevent);
    }
}
