package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases only. Presses and typed keys are ignored.
 */
class KeyEventTargetRelay extends KeyAdapter {

    private final KeyEventTarget handler;

    KeyEventTargetRelay(KeyEventTarget this_target) {

        handler = this_target;

    }

    public final void keyReleased(KeyEvent e) {

        handler.onKeyReleased(e);

    }

}
