/*
 * Swing chooser filter that lists directories, so the user can browse into them, and files whose
 * extension, as lower-cased by FileChooserDialog.getExtension, is "adi"; a null file is rejected.
 */
package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class AdifFileFilter extends FileFilter {
  private final FileChooserDialog dialog;

  AdifFileFilter(FileChooserDialog dialog, boolean flag) {
    this.dialog = dialog;
  }

  @Override
  public final boolean accept(File f) {

    if (f != null) {
      if (f.isDirectory()) {
        return true;
      }

      String extension = dialog.getExtension(f);

      if (extension != null) {
        if (extension.equals("adi")) {
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public final String getDescription() {
    return "ADIF Import/Export (*.adi)";
  }
}
