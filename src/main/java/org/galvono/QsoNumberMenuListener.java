/*
 * Routes every action event to menuToolsQsoNumber_actionPerformed on the MainLogFrame supplied to
 * the constructor, with no processing of its own.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QsoNumberMenuListener implements ActionListener
{
    private final MainLogFrame target;

    QsoNumberMenuListener(MainLogFrame mainLogFrame)
    {
        target = mainLogFrame;
    }

    public final void actionPerformed(ActionEvent event)
    {
        target.menuToolsQsoNumber_actionPerformed(event);
    }
}
