package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes button actions to AdifExportInfo.selectAllFor together with the export info it was
 * built with.
 */
class AdifExportSelectAllListener
  implements ActionListener
{
  private final AdifExportInfo owner;

  AdifExportSelectAllListener(AdifExportInfo exportInfo)
  {
    this.owner = exportInfo;
  }

  public final void actionPerformed(ActionEvent event)
  {
    AdifExportInfo.selectAllFor(this.owner, event);
  }
}
