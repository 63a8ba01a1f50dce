/*
 * Chooser filter showing directories and files whose extension is "xml", matched after
 * getExtension lower-cases it, so "PAGE.XML" passes; it accepts the same files as XmlFileFilter
 * and differs only in its description text.
 */
package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class BrowserXmlFilter extends FileFilter {
  private final FileChooserDialog dialog;

  BrowserXmlFilter(FileChooserDialog dialog, boolean flag) {
    this.dialog = dialog;
  }

  @Override
  public final boolean accept(File f) {

    if (f != null) {
      if (f.isDirectory()) {
        return true;
      }

      String ext = dialog.getExtension(f);

      if (ext != null) {
        if (ext.equals("xml")) {
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public final String getDescription() {
    return "XML Export for Browser (*.xml)";
  }
}
