/*
 * Writes rows of the main log table to an ADIF file in the jLog user home folder, for WSJT-X to
 * read. All the work happens in the constructor. When not every row is selected it first asks
 * whether to export only the selected rows, then asks the user to confirm the file path. For each
 * chosen view row it reads that row's model columns, looks up the station configuration named in
 * the location column, and writes one ADIF record per line after an <eoh> header. Declining or
 * closing either dialog returns without touching the file, and I/O errors are only printed.
 */
package org.galvono.wsjtx;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Objects;
import java.util.stream.IntStream;

import javax.swing.JOptionPane;

import org.galvono.adif.ADIF_ExportImport;
import org.galvono.jlog.JLog;
import org.galvono.jlog.LegacyProfileValues;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.modes.ModesTreeModel;
import org.galvono.settings.StationConfiguration;
import org.galvono.settings.StationConfigurationLookup;

public class WsjtxAdifExporter {

  /**
   * Supplies cell values by model index; the row indices themselves come from the view table and
   * must be converted first.
   */
  private final LogTableModel mainTableModel;
  private final String filePath;

  public WsjtxAdifExporter(LogTableModel mainTableModel) {
    filePath = JLog.jlogUserHomePath + "/wsjtx_log.adi";
    this.mainTableModel = Objects.requireNonNull(mainTableModel, "mainTableModel");

    // Both counts come from the view table, so they count visible rows rather than model rows.
    int allRows = MainLogFrame.mainTable.getRowCount();
    int selectedRows = MainLogFrame.mainTable.getSelectedRowCount();
    boolean selectedOnly = false;

    // When every row is selected, no question is asked and all rows are exported.
    if (selectedRows < allRows) {
      int res = JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame,
              "Export only selected rows?", "WSJT-X Export .adi", JOptionPane.YES_NO_CANCEL_OPTION);

      // Cancel or closing the dialog ends the export before any file is opened. A No answer falls
      // through and exports every row.
      if (res == JOptionPane.CANCEL_OPTION || res == JOptionPane.CLOSED_OPTION) {
        // cancel
        return;
      } else {
        selectedOnly = res == JOptionPane.YES_OPTION;
      }
    }

    // These are view indices; with 3 rows and nothing limited this is {0, 1, 2}. Yes with nothing
    // selected gives an empty array, and the file then holds only the header.
    int[] rows = selectedOnly ? MainLogFrame.mainTable.getSelectedRows() :
            IntStream.range(0, allRows).toArray();

    int res = JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame,
            "Export for WSJT-X to temporay location: " + filePath + "?",
            "WSJT-X Export .adi",
            JOptionPane.YES_NO_OPTION);
    // Any answer but Yes, including closing the dialog, stops here, so an existing file is left as
    // it was.
    if (res != JOptionPane.YES_OPTION) {
      return; // bail
    }

    StationConfigurationLookup stations = LegacyProfileValues.stations();
    // FileWriter with a path truncates any existing file, and try-with-resources closes it even
    // when a write fails.
    try (FileWriter fileWriter = new FileWriter(filePath);) {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

      try {
        // A failed header write is only printed; the loop below still tries to write every row.
        fileWriter.write("WSJT-X ADIF Export<eoh>" + System.lineSeparator());
      } catch (IOException ioException) {
        System.err.println("WAE(2): " + ioException.getMessage());
      }

      // Loop over each row to export and write its data to file
      for (int rowIndex : rows) {
        // The sorter may reorder the view, so reading the model with the raw view index would mix
        // up QSOs.
        int row = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(rowIndex);
        String call = mainTableModel.getValueAt(row, 2).toString();
        String gridsquare = mainTableModel.getAdditional(row, 19).toString().toUpperCase();
        String mode = mainTableModel.getValueAt(row, 4).toString();
        String rstSent = mainTableModel.getValueAt(row, 7).toString();
        String rstRcvd = mainTableModel.getValueAt(row, 8).toString();
        // The date column must hold a value SimpleDateFormat can format, such as a Date; the
        // result is eight digits with no separators.
        String qsoDate = sdf.format(mainTableModel.getValueAt(row, 0));
        // A time such as "12:34" becomes "1234".
        String timeOn = mainTableModel.getValueAt(row, 1).toString().replace(":",""); // strip out colon
        String timeOff = mainTableModel.getValueAt(row, 9).toString().replace(":","");// strip out colon
        // No separate end date is read; the start date is reused for qso_date_off.
        String qsoDateOff = qsoDate;
        // Only a trailing ".0" is removed, so "14.0" becomes "14" while "14.074" is kept; the band
        // is derived from this string, but the freq field uses the separate additional column.
        String frq = mainTableModel.getValueAt(row, 3).toString().replaceAll("\\.0$", "");
        String band = ADIF_ExportImport.frqToBand(frq).toLowerCase();
        String freq = mainTableModel.getAdditional(row, 12).toString();
        String loc = mainTableModel.getValueAt(row, 6).toString();
        // A location with no matching station yields empty callsign and grid, which are still
        // written as zero-length fields.
        StationConfiguration station = stations.find(loc).orElse(null);
        String stationCallsign = station == null ? "" : station.callsign();
        String myGridsquare = station == null ? "" : station.grid().toUpperCase();
        // A longer locator is cut to six characters, so "AB12CD34" becomes "AB12CD".
        if (myGridsquare.length() > 6) {
          myGridsquare = myGridsquare.substring(0,6);
        }
        String txPwr = mainTableModel.getValueAt(row, 5).toString();

        StringBuilder buf = new StringBuilder();
        // Each field is written as <name:length>value, where the length is the value's character
        // count, so "ABC" gives "<call:3>ABC ".
        buf.append("<call:").append(call.length()).append(">")
                .append(call)
                .append(' ');
        buf.append("<gridsquare:").append(gridsquare.length()).append(">")
                .append(gridsquare)
                .append(' ');
        // An empty mode writes no mode fields. A value that is not a top-level mode is written as
        // the submode, with its parent mode looked up for the mode field.
        if (!mode.isEmpty()) {
          if (!ModesTreeModel.isMode(mode)) {
            String modeForSubmode = ModesTreeModel.modeForSubmode(mode);
            buf.append("<mode:").append(modeForSubmode.length()).append(">")
                    .append(modeForSubmode).append(' ');
            buf.append("<submode:").append(mode.length()).append(">")
                    .append(mode).append(' ');
          } else {
            buf.append("<mode:").append(mode.length()).append(">")
                    .append(mode).append(' ');
          }
        }
        buf.append("<rst_sent:").append(rstSent.length()).append(">")
                .append(rstSent)
                .append(' ');
        buf.append("<rst_rcvd:").append(rstRcvd.length()).append(">")
                .append(rstRcvd)
                .append(' ');
        buf.append("<qso_date:").append(qsoDate.length()).append(">")
                .append(qsoDate)
                .append(' ');
        buf.append("<time_on:").append(timeOn.length()).append(">")
                .append(timeOn)
                .append(' ');
        buf.append("<qso_date_off:").append(qsoDateOff.length()).append(">")
                .append(qsoDateOff)
                .append(' ');
        buf.append("<time_off:").append(timeOff.length()).append(">")
                .append(timeOff)
                .append(' ');
        buf.append("<band:").append(band.length()).append(">")
                .append(band)
                .append(' ');
        buf.append("<freq:").append(freq.length()).append(">")
                .append(freq)
                .append(' ');
        buf.append("<station_callsign:").append(stationCallsign.length()).append(">")
                .append(stationCallsign)
                .append(' ');
        buf.append("<my_gridsquare:").append(myGridsquare.length()).append(">")
                .append(myGridsquare)
                .append(' ');
        buf.append("<tx_pwr:").append(txPwr.length()).append(">")
                .append(txPwr)
                .append(' ');
        // <eor> closes the record, and each record ends with the platform line separator.
        buf.append("<eor>");

        try {
          fileWriter.write(buf.toString() + System.lineSeparator());
        } catch (IOException writeException) {
          // A failed row write is only printed, and the loop goes on to the next row.
          writeException.printStackTrace();
        }
      }
    } catch (IOException fileWriterException) {
      // Reports failures from opening or closing the file; rows already written remain.
      System.err.println("WSJT-X export: " + fileWriterException.getMessage());
    }
  }
}
