/*
 * Builds a print preview of the log. It picks the fixed and additional columns marked in
 * AdifExportInfo, then copies their headers and every row of MainLogFrame.logModel into arrays,
 * optionally turning mode names into emission codes. It hands everything, with page and font
 * settings, to KBTablePrinter.showPreviewFrame. The work sits in run, so it leaves the caller's
 * thread when started with start(), and failures are only printed to standard error.
 */
package org.galvono;

import java.awt.Font;
import java.util.Locale;

import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.param.FormatPage;
import kb.tp.KBTablePrinter;

public class LogTablePrinter
extends Thread {

    /**
     * Parallel arrays: the mode at index i becomes the emission at index i.
     */
    String[] modes = new String[] {"SSB", "CW", "AM", "FM", "SSTV", "PKT", "FAX", "PM"};
    String[] emissions = new String[] {"A3J", "A1A", "A3E", "F3E", "J2F", "F2D", "J2C", "G3E"};

    private final String toEmission(String mode){
        for (int i = 0; i < modes.length; ++i){
            if (mode.equals(modes[i]) && emissions[i].length() > 0)
                return emissions[i];
        }
        // Unlisted modes come back unchanged, so "RTTY" stays "RTTY" while "CW" becomes "A1A".
        return mode;
    }

    public final void run() {
        try {
            // constructed for its effect on the static selection fields
             new AdifExportInfo();
            // 13 fixed log columns, followed by 76 additional fields
            int selectedFixedCount = 0;
            for (int i = 0; i < 13; i++) {
                if (AdifExportInfo.selected[i]) {
                    selectedFixedCount++;
                }
            }
            int selectedAdditionalCount = 0;
            for (int i = 0; i < 76; i++) {
                // columnMap turns each additional field position into an offset among the
                // selection flags after the 13 fixed ones; a negative entry means that field is
                // never printed.
                int adifIndex = AdifExportInfo.columnMap[i];
                if (adifIndex >= 0 && AdifExportInfo.selected[13 + adifIndex]) {
                    selectedAdditionalCount++;
                }
            }
            // The header and row loops below apply exactly these tests, so each fills exactly
            // totalColumns slots; for example, 3 fixed plus 2 additional selections give 5
            // columns.
            int totalColumns = selectedFixedCount + selectedAdditionalCount;
            int rowCount = MainLogFrame.logModel.getRowCount();
            Object[] columnNames = new Object[totalColumns];

            int columnIndex = 0;
            int adifIndex;
            for (adifIndex = 0; adifIndex < 13; adifIndex++) {
                if (AdifExportInfo.selected[adifIndex]) {
                    columnNames[columnIndex++] = MainLogFrame.logModel.getColumnName(adifIndex);
                }
            }
            for (adifIndex = 13; adifIndex < 89; adifIndex++) {
                int mapIndex = AdifExportInfo.columnMap[adifIndex - 13];
                if (mapIndex >= 0 && AdifExportInfo.selected[13 + mapIndex]) {
                    // Headers for additional columns come from adifFieldNames rather than from the
                    // log model.
                    columnNames[columnIndex++] = AdifHtmlExporter.adifFieldNames[adifIndex - 13];
                }
            }
            boolean addEmission = MainLogFrame.profile.isConvertModes();
            Object[][] tableData = new Object[rowCount][totalColumns];

            for (int row = 0; row < rowCount; row++) {
                // columnIndex restarts for each row so cells line up with columnNames.
                columnIndex = 0;
                for (adifIndex = 0; adifIndex < 13; adifIndex++) {
                    if (AdifExportInfo.selected[adifIndex]) {
                        // Only fixed column 4 is converted, and only when the profile asks for
                        // mode conversion.
                        if (adifIndex == 4 && addEmission){
                            String sub = this.toEmission(MainLogFrame.logModel.getValueAt(row, adifIndex).toString());
                            tableData[row][columnIndex++] = sub;
                        } else {
                            tableData[row][columnIndex++] = MainLogFrame.logModel.getValueAt(row, adifIndex);
                        }
                    }
                }

                for (adifIndex = 13; adifIndex < 89; adifIndex++) {
                    int mapIndex = AdifExportInfo.columnMap[adifIndex - 13];
                    if (mapIndex >= 0 && AdifExportInfo.selected[13 + mapIndex]) {
                        String value = MainLogFrame.logModel.getAdditional(row, adifIndex - 13);
                        if (value != null) {
                            tableData[row][columnIndex++] = value;
                        } else {
                            // leave the cell empty so later values stay under their own headers
                            columnIndex++;
                        }
                    }
                }
            }
            String countryCode = "XX";
            int country = MainLogFrame.profile.getCountryCode();
            // The five listed profile country codes give an en_US locale; every other country
            // gives language en with region XX.
            if ((country == 291) || (country == 6) || (country == 110) || (country == 223) || (country == 1)) {

                countryCode = "US";
            }
            FormatGeneral formatGen = FormatGeneral.getDefaultSettings(  new Locale("en", countryCode));

            formatGen.setColCount(columnNames.length);
            // Cells use 7-point plain text and headers 8-point bold, both in the frame's font, and
            // every column gets the same width of 50.
            Font cellFont = new Font(MainLogFrame.fontName, Font.PLAIN, 7);
            Font headerFont = new Font(MainLogFrame.fontName, Font.BOLD, 8);

            for (int j = 0; j < columnNames.length; j++) {
                FormatCol fc = formatGen.getFormatCol(j);
                fc.setColWidth(50.0D);
                fc.setCellFont(cellFont);
                fc.setTitleFont(headerFont);
            }

            formatGen.getFormatDateTime().setAddTxCenter("  ");

            FormatPage fp = formatGen.getFormatPage();
            fp.setJavaPrintVersion(30);
            fp.setPageBorderLeft(5.0D);
            fp.setPageBorderRight(5.0D);
            fp.setPaperOrientation(0);
            // Preview failures print with the prefix "1, ", while failures while building the data
            // reach the outer catch and print with "2, "; neither is rethrown.
            try {
                KBTablePrinter.showPreviewFrame(columnNames, tableData, formatGen, false, false, false);
            } catch (Exception e) {
                System.err.println("1, " + e.getMessage());
            }
        } catch (Exception ex) {
            System.err.println("2, " + ex.getMessage());
        }
    }
}
