package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes jump actions to the main log frame, which moves the current position.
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
