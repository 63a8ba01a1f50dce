/*
 * Chooser filter for delimited text files that accepts directories plus files whose lower-cased
 * extension is either "csv" or "txt", so "log.CSV" and "notes.txt" both pass while "data.tsv" is
 * rejected.
 */
package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class TextFileFilter extends FileFilter {
  private final FileChooserDialog dialog;

  TextFileFilter(FileChooserDialog dialog, boolean flag) {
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
        if (ext.equals("csv") || ext.equals("txt")) {
          return true;
        }

      }
    }

    return false;
  }

  @Override
  public final String getDescription() {
    return "Text separ. by ';' or Tab (*.csv *.txt)";
  }
}
