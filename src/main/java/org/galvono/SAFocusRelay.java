/*
 * Forwards focus loss to the entry panel's onFocusLost. Focus gain is left to FocusAdapter's empty
 * default.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SAFocusRelay extends FocusAdapter
{
    private final EntryPanel target;

    SAFocusRelay(EntryPanel entrypanel)
    {
        target = entrypanel;
    }

    public final void focusLost(FocusEvent focusevent)
    {
        target.onFocusLost(focusevent);
    }
}
