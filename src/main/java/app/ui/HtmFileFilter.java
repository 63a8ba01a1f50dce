package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class HtmFileFilter extends FileFilter {
  private final FileChooserDialog dialog;

  HtmFileFilter(FileChooserDialog dialog, boolean flag) {
    this.dialog = dialog;
  }

  /**
   * Directories always pass so the user can browse; files pass only with extension htm or html,
   * compared in lowercase.
   */
  @Override
  public final boolean accept(File f) {

    if (f != null) {
      if (f.isDirectory()) {
        return true;
      }

      String ext = dialog.getExtension(f);

      if (ext != null) {
        if (ext.equals("htm") || ext.equals("html")) {
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public final String getDescription() {
    return "HTML Export (*.htm, *.html)";
  }
}
