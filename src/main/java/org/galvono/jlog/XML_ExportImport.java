/*
 * Exports the log as XML in two steps: exportFile remembers the target path and shows a header
 * dialog centred on the main frame, and the dialog's OK button triggers the actual write. The
 * write takes a snapshot of the table model, captures export options from it and hands both to a
 * LegacyXmlWriter, which runs inside SwingFileTask with the header text the user typed. headerDlg
 * and exportFile are shared between the two steps, so the OK handler relies on exportFile having
 * run first. Import is not provided and always reports failure.
 */
package org.galvono.jlog;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import javax.swing.JOptionPane;

import org.galvono.adif.ADIFdisplay;
import org.galvono.adx.LegacyXmlWriter;
import org.galvono.adx.XmlExportCapture;
import org.galvono.adx.XmlExportOptions;
import org.galvono.log.LogFiles;
import org.galvono.log.LogSnapshot;

/**
 * Exports an XML (ADX) file.
 */
public class XML_ExportImport {
    private final LogTableModel mainTableModel;

    private ADIFdisplay headerDlg;
    private String exportFile;

    /**
     * Instantiate an XML save object.
     * @param mainTableModel the log table model
     */
    public XML_ExportImport(LogTableModel mainTableModel) {
        this.mainTableModel = mainTableModel;
    }

    /**
     * Export XML file.
     * @param filename name of file to save
     */
    public void exportFile(String filename) {
        exportFile = filename;
        String header = new String("");
                                           
          headerDlg = new ADIFdisplay(MainLogFrame.mainLogFrame, "Exported XML Header", true);    //$NON-NLS-1$
          Dimension dlgSize = headerDlg.getPreferredSize();      
          Dimension frmSize = MainLogFrame.mainLogFrame.getSize();
          Point loc = MainLogFrame.mainLogFrame.getLocation();
          // Offsets centre the dialog over the frame: a 400x300 dialog over an 800x600 frame at
          // (100, 50) lands at (300, 200).
          headerDlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
  
          headerDlg.okButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  headerDlg_okActionPerformed(e);
              }
          });
          // header is always empty here, so the top pane is cleared.
          headerDlg.topTextPane.setText(header.toString());
          headerDlg.setVisible(true);    
    }

    void headerDlg_okActionPerformed(ActionEvent e) { 
        // Read into a local so the lambda below captures a fixed value after the dialog is
        // disposed.
        String optHeader = headerDlg.optionalEditorPane.getText();
        headerDlg.optionalEditorPane.setEditable(true);
        headerDlg.optionalLabel.setEnabled(true);
        headerDlg.dispose();
        LogSnapshot snapshot = mainTableModel.exportSnapshot(null);
        XmlExportOptions options = XmlExportCapture.capture(snapshot);
        LegacyXmlWriter writer = new LegacyXmlWriter(snapshot, options);
        try {
            SwingFileTask.run(MainLogFrame.mainLogFrame, "Exporting XML", () -> {
                LogFiles.write(Path.of(exportFile), StandardCharsets.UTF_8, out -> writer.write(out, optHeader));
                return null;
            });
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Unable to export XML: " + ex.getMessage(),
                    "jLog Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    boolean importFile(String filename, int maxEntries) {
        // importing XML is not supported
        return false;   
    }
}
