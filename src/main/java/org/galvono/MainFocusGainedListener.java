/*
 * Relays each focus-gained event to the FilterDialog given at construction by calling its
 * onCallsignFocusGained with the event.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class MainFocusGainedListener extends FocusAdapter {

     private final FilterDialog owner;

    
     MainFocusGainedListener(FilterDialog filterDialog) {
        owner = filterDialog;
    }

    
    public final void focusGained(FocusEvent focusEvent) {
        owner.onCallsignFocusGained(focusEvent);
    }
}
