package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes events to the static AdifExportInfo.selectNoneFor, along with the
 * bound info.
 */
class AdifExportActionForwarder implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        AdifExportInfo.selectNoneFor(outer, event);
    }

    	AdifExportActionForwarder(AdifExportInfo info)
    {
    	outer = info;
    }

    
    private final AdifExportInfo outer;
}
