/*
 * Passes every hyperlink event from the help pane to HelpDialog.onHyperlinkActivated, which itself
 * filters out all but activated links.
 */
package app.ui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkHandler implements HyperlinkListener {
  private final HelpDialog helpDialog;

  HyperlinkHandler(HelpDialog helpDialog) {
    this.helpDialog = helpDialog;
  }

  @Override
  public final void hyperlinkUpdate(HyperlinkEvent e) {
    helpDialog.onHyperlinkActivated(e);
  }
}
