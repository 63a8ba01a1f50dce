/*
 * Drives an ADX export from the main log table. On the Swing thread it decides which rows to
 * export and snapshots them into an AdxWriter. It then writes the file in a background file task
 * and reports the outcome in a dialog. The two package-level helpers build a header or a single
 * record from a fresh snapshot, for callers that work with the generated ADX objects directly.
 */
package org.galvono.adx;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import javax.swing.JOptionPane;

import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.LogViewRows;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.QsoSwing;
import org.galvono.jlog.SwingFileTask;
import org.galvono.log.LogFiles;
import org.galvono.log.LogSnapshot;

public class ADX_Export {
    private final LogTableModel mainTableModel;

    public ADX_Export(LogTableModel model) { mainTableModel = model; }

    public void exportFile(String filename) {
        AdxWriter writer = QsoSwing.call(() -> {
            int selected = MainLogFrame.mainTable.getSelectedRowCount();
            boolean selectionOnly = selected > 0;
            // Only a single selected row triggers the question. Two or more selected rows export
            // just the selection, and no selection exports the whole log.
            if (selected == 1) {
                int answer = JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame,
                        "Export the complete log (Yes) or just the single selected entry (No)",
                        "jLog Question", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                // Cancel yields a null writer, which makes exportFile return before any file is
                // touched.
                if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) { return null; }
                selectionOnly = (answer != JOptionPane.YES_OPTION);
            }
            int[] modelRows = LogViewRows.capture(MainLogFrame.mainTable, selectionOnly);
            LogSnapshot snapshot = mainTableModel.exportSnapshot(modelRows);
            // The row indices and the snapshot are taken inside the Swing call, so the later
            // background write works from this captured state.
            return new AdxWriter(snapshot, XmlExportCapture.capture(snapshot), modelRows);
        });
        if (writer == null) { return; }
        try {
            SwingFileTask.run(MainLogFrame.mainLogFrame, "Exporting ADX", () -> {
                LogFiles.write(Path.of(filename), StandardCharsets.UTF_8, writer::write);
                return null;
            });
            QsoSwing.showMessageDialog(MainLogFrame.mainLogFrame, "Log exported.", "jLog ADIF ADX Export",
                    JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            QsoSwing.showMessageDialog(MainLogFrame.mainLogFrame, "Unable to export ADX: " + ex.getMessage(),
                    "jLog Error", JOptionPane.ERROR_MESSAGE);
        } finally {
            // Runs on success and failure alike, so the main frame gets focus back after either
            // dialog.
            QsoSwing.restoreOwnerFocus(MainLogFrame.mainLogFrame);
        }
    }

    ADX.HEADER createHeader(ObjectFactory factory) {
        return QsoSwing.call(() -> {
            LogSnapshot snapshot = mainTableModel.exportSnapshot(new int[0]);
            return new AdxWriter(snapshot, XmlExportCapture.capture(snapshot)).createHeader(factory);
        });
    }

    ADX.RECORDS.RECORD createRecord(int row, ObjectFactory factory) {
        return QsoSwing.call(() -> {
            // The snapshot holds only the requested row, so that row is index 0 inside it.
            LogSnapshot snapshot = mainTableModel.exportSnapshot(new int[]{row});
            return new AdxWriter(snapshot, XmlExportCapture.capture(snapshot)).createRecord(0, factory);
        });
    }
}
