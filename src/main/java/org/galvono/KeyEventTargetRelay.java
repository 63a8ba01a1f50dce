/*
 * Key listener that sends only key releases to onKeyNavigate. Presses and typed keys are left to
 * KeyAdapter's empty methods.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyEventTargetRelay extends KeyAdapter {

    private final ActionTargetDialog handler;

    KeyEventTargetRelay(ActionTargetDialog handler) {

        this.handler = handler;

    }

    public final void keyReleased(KeyEvent e) {

        handler.onKeyNavigate(e);

    }

}
