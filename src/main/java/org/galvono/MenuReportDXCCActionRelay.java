package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays DXCC report menu actions to the main log frame's static handler.
 */
class MenuReportDXCCActionRelay implements ActionListener
{
    private final MainLogFrame target;

    MenuReportDXCCActionRelay(MainLogFrame mainlogframe)
    {
        target = mainlogframe;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        MainLogFrame.menuReportDXCC_actionPerformed(target, actionevent);
    }
}
