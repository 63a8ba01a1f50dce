package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes Help About menu actions to the main log frame, which shows the About message.
 */
class MenuHelpAboutActionRelay implements ActionListener
{
    private final MainLogFrame target;

    MenuHelpAboutActionRelay(MainLogFrame mainlogframe)
    {
        target = mainlogframe;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        target.menuHelpAbout_actionPerformed(actionevent);
    }
}
