/*
 * Bridges action events to a static FunctionKeysDialog method by keeping the dialog instance that
 * the method takes as its first argument.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to FunctionKeysDialog.handleF1, together with the
 * dialog.
 */
class FunctionKeysActionListener implements ActionListener
{
    private final FunctionKeysDialog target;

    FunctionKeysActionListener(FunctionKeysDialog functionKeysDialog)
    {
        target = functionKeysDialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        // Each event goes out with the dialog fixed at construction, and the listener keeps no
        // other state.
        FunctionKeysDialog.handleF1(target, event);
    }
}
