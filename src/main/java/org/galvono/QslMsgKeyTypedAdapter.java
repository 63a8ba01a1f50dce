package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends typed keys through EntryPanel's static accessMarkQslMsgDirty, passing the panel.
 */
class QslMsgKeyTypedAdapter
extends KeyAdapter
{
    private final EntryPanel target;

    QslMsgKeyTypedAdapter(final EntryPanel target) {
        super();
        this.target = target;
    }

    @Override
	public final void keyTyped(final KeyEvent e) {
        EntryPanel.accessMarkQslMsgDirty(target, e);
    }
}
