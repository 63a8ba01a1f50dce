package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Relays focus gains and focus losses to KeyerDialog's two static relay methods, passing the bound
 * dialog with each event.
 */
class KeyerFocusForwarder extends FocusAdapter
{

    public final void focusGained(FocusEvent e)
    {
        KeyerDialog.focusGainedRelay(outer, e);
    }

    public final void focusLost(FocusEvent e)
    {
        KeyerDialog.focusLostRelay(outer, e);
    }

    KeyerFocusForwarder(KeyerDialog dialog)
    {
        outer = dialog;
    }
    
    private final KeyerDialog outer;
}
