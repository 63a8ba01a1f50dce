package org.galvono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse clicks to frequencyLabel_mouseClicked of the MainLogFrame given at construction.
 */
class MainFrameClickAdapter extends MouseAdapter {
        private final MainLogFrame frame;

        MainFrameClickAdapter(MainLogFrame f){
            frame=f;
            }
        public final void mouseClicked (MouseEvent e){
                frame.frequencyLabel_mouseClicked(e);
        }
    }
