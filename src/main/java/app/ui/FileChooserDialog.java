/*
 * Wraps a JFileChooser in a dialog and builds one instance of each file filter, each holding this
 * dialog so its accept method can call getExtension. The filters are only created here and exposed
 * as public fields, and callers pick which ones to install on fileChooser. The chooser starts in
 * the working directory.
 */
package app.ui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class FileChooserDialog extends JDialog {

  public JlogFileFilter jlogFilter;
  public TextFileFilter textFilter;
  public AdifFileFilter adifFilter;
  public CabrilloFileFilter cbrFilter; // Cabrillo
  public XmlFileFilter xmlFilter;

  public BrowserXmlFilter browserXmlFilter;

  public HtmFileFilter htmFilter; // HTML filter

  // Declaration of GUI
  JPanel mainPanel = new JPanel();

  public JFileChooser fileChooser = new JFileChooser();

  BorderLayout mainLayout = new BorderLayout();
  FlowLayout flowLayout = new FlowLayout();

  public FileChooserDialog(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    // Window events are delivered to processWindowEvent even though no window listener is
    // registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    // A failure in buildUi is printed and construction continues, so pack still sizes whatever
    // components were added before the failure.
    try {
      buildUi();
    } catch (Exception e) {
      e.printStackTrace();
    }

    pack();
  }

  public FileChooserDialog() {
    super();

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    try {
      buildUi();
    } catch (Exception e) {
      e.printStackTrace();
    }

    pack();
  }

  private void buildUi() {
    mainPanel.setMinimumSize(new Dimension(400, 400));
    mainPanel.setPreferredSize(new Dimension(550, 375));
    fileChooser.setPreferredSize(new Dimension(550, 350));
    fileChooser.setMinimumSize(new Dimension(400, 250));
    fileChooser.setApproveButtonText("Open");
    fileChooser.setApproveButtonToolTipText("");
    fileChooser.setDialogTitle("Open new Log file");
    mainPanel.setLayout(mainLayout);
    this.getContentPane().add(mainPanel, null);
    mainPanel.add(fileChooser, BorderLayout.NORTH);
    textFilter = new TextFileFilter(this, false);
    adifFilter = new AdifFileFilter(this, false);
    cbrFilter = new CabrilloFileFilter(this, false);
    jlogFilter = new JlogFileFilter(this, false);
    xmlFilter = new XmlFileFilter(this, false);
    browserXmlFilter = new BrowserXmlFilter(this, false);
    htmFilter = new HtmFileFilter(this, false);

    fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);

    fileChooser.setCurrentDirectory(new File("."));
  }

  /**
   * Returns the text after the last dot, lower-cased, or null when there is no dot, the dot is the
   * first character or it is the last; e.g. "Log.ADI" gives "adi", while ".profile" and "log."
   * give null.
   */
  public final String getExtension(File f) {
    if (f != null) {
      String filename = f.getName();
      int i = filename.lastIndexOf('.');

      if ((i > 0) && (i < filename.length() - 1)) {
        return filename.substring(i + 1).toLowerCase();
      }
    }

    return null;
  }

  /**
   * Appends ext only when fname has no dot anywhere, so ext must carry its own dot; e.g. ("mylog",
   * ".jdb") gives "mylog.jdb", while ("my.log", ".jdb") stays "my.log". A null argument yields
   * null.
   */
  public final String addExtension(String fname, String ext) {
    if ((fname != null) && (ext != null)) {
      if (fname.lastIndexOf('.') < 0) {
        return fname + ext;
      } else {
        return fname;
      }
    }

    return null;
  }
}
