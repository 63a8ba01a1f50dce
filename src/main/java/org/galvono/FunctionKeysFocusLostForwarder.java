package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes only focus losses to the bound dialog's saveMarginKey; focus gains fall through to the
 * empty FocusAdapter default.
 */
class FunctionKeysFocusLostForwarder extends FocusAdapter
{

    public final void focusLost(FocusEvent event)
    {
        outer.saveMarginKey(event);
    }

    FunctionKeysFocusLostForwarder(FunctionKeysDialog dialog)
    {
        outer = dialog;
    }
    
    private final FunctionKeysDialog outer;
}
