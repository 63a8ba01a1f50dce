/*
 * Forwards each action event unchanged to performAction of the MainLogFrame supplied when the
 * listener was built.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogPerformActionListener implements ActionListener {
    private final MainLogFrame frame;

    MainLogPerformActionListener(MainLogFrame frame) {
        this.frame=frame;
    }

	public final void actionPerformed(ActionEvent evt) {
        frame.performAction(evt);
	}

}
