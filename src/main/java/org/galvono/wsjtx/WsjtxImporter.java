/*
 * Reads a WSJT-X comma-separated log line by line and appends each contact not already in the main
 * log table as a new row. wsjtxImportLog(String) is the interactive entry and shows a dialog on
 * success or on failure. The two-argument form does the reading and polls a cancel supplier before
 * the file is opened, before each line and again inside each QsoSwing.run task. For every line the
 * fields are taken in fixed order and the start date and time are parsed. A duplicate check is
 * made with mainTableModel.findEntry, and only unmatched contacts go to logNewRow, which fills the
 * columns, sets country and prefix data and may start an auto lookup.
 */
package org.galvono.wsjtx;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import javax.swing.JOptionPane;

import org.galvono.adif.ADIF;
import org.galvono.common.Tokenizer;
import org.galvono.jlog.LegacyProfileValues;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Misc_AutoLookup;
import org.galvono.jlog.Profile;
import org.galvono.jlog.QsoSwing;
import org.galvono.jlog.Util;

/**
 * WSJT-X log importer.
 *
 * Usage:
 *
 * importer = new WsjtxImporter(mainTableModel); importer.wsjtxImportLog(path);
 *
 */
public class WsjtxImporter
{
    /**
     * Table every imported contact is checked against and appended to; it must be non-null at
     * construction.
     */
    private final LogTableModel mainTableModel;

    public WsjtxImporter(final LogTableModel mainTableModel)
    {
        this.mainTableModel = Objects.requireNonNull(mainTableModel, "mainTableModel");
    }

    void WxjtxImporter()
    {
    }

    /**
     * Shows the message in a modal error dialog with no parent window.
     */
    void reportError(final String msg)
    {
        final String errorMsg = "Import error: " + msg;
        final String dialogName = "WSJT-X Import Log";
        JOptionPane.showMessageDialog(null, errorMsg, dialogName, JOptionPane.ERROR_MESSAGE);
    }

    public void wsjtxImportLog(String logFileName)
    {
        // A null or empty name ends the import quietly, with neither an error dialog nor a
        // completion dialog.
        if (logFileName == null || logFileName.isEmpty())
        {
            return;
        }

        try
        {
            // A supplier that always answers false means this import is never cancelled, so the
            // boolean result can be ignored here.
            wsjtxImportLog(logFileName, () -> false);
        }
        catch (IOException e)
        {
            // An open or read failure shows the exception message and skips the completion dialog.
            reportError(e.getMessage());
            return;
        }
        JOptionPane.showMessageDialog(null, "WSJT-X Import complete", "jLog", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Returns false when cancelled before the file is opened, or when the supplier reports
     * cancellation after the loop; true means the whole file was read. Lines already handed to
     * QsoSwing.run may still add rows after cancellation unless the task's own check catches it.
     */
    public boolean wsjtxImportLog(final String logFileName, final BooleanSupplier cancelled) throws IOException
    {
        if (cancelled.getAsBoolean())
        {
            return false;
        }
        try (FileInputStream ins = new FileInputStream(logFileName);
                InputStreamReader isr = new InputStreamReader(ins, StandardCharsets.UTF_8);
                BufferedReader dinp = new BufferedReader(isr, 1024))
        {
            String line;
            // One formatter per call, used only on this thread; the start date and start time
            // joined by one space must match this pattern.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Cancellation is checked before each read, so a cancel stops the loop at the next
            // line boundary.
            while (!cancelled.getAsBoolean() && (line = dinp.readLine()) != null)
            {
                Tokenizer tok = new Tokenizer(line, ',', '\n');

                // Fields are positional: start date, start time, end date, end time, call, grid,
                // frequency, mode, sent report, received report, power, comment, then name.
                String dateOn = tok.getNextToken();
                String timeOn = tok.getNextToken();
                // date off is not used
                tok.getNextToken();
                String timeOff = tok.getNextToken();
                String call = tok.getNextToken().toUpperCase();
                String grid = tok.getNextToken();
                String freq = tok.getNextToken();
                String mode = tok.getNextToken();
                String sent = tok.getNextToken();
                String rcvd = tok.getNextToken();
                String pwr = tok.getNextToken();
                String comment = tok.getNextToken();
                String name = tok.getNextToken();

                final String date_time = dateOn + " " + timeOn;

                Date timestamp;
                try
                {
                    timestamp = sdf.parse(date_time);
                }
                catch (ParseException parseException)
                {
                    System.err.println("Failed to parse wsjt-x date/time: " + date_time);
                    // An unparsable start is printed to stderr and the contact is still imported,
                    // with a null date in column 0.
                    timestamp = null;
                }
                // Copied into a final local so the task below can capture it.
                final Date dt = timestamp;

                QsoSwing.run(() ->
                {
                    // Checked again because the task may run after the user has cancelled.
                    if (cancelled.getAsBoolean())
                    {
                        return;
                    }
                    // Duplicates are matched on start date, start time, call, the band derived
                    // from the frequency, and mode; a negative row means no match, so only then is
                    // a row added.
                    int tmp_row = mainTableModel.findEntry(dateOn, timeOn, call, Util.convertFreqToFreqBand(freq), mode);

                    if (tmp_row < 0)
                    {
                        logNewRow(dt, dateOn, timeOn, timeOff, call, mode, freq, sent, rcvd, pwr, name, comment, grid);
                    }
                });
            }
        }

        return !cancelled.getAsBoolean();
    }

    /**
     * Appends one row and fills it; values are stored as given except the band, country code and
     * prefix, which are derived here.
     */
    public void logNewRow(final Date dt, final String dateOn, final String timeOn, final String timeOff, final String call,
            final String mode, final String freq, final String sent, final String rcvd, final String pwr, final String name,
            final String comment, final String grid)
    {
        final String date_time = dateOn + " " + timeOn;
        int z;
        int countryCode;
        String tmp;

        // The row count read before addRow is used as the new row's index for every later write,
        // e.g. a table of 5 rows writes row 5.
        z = mainTableModel.getRowCount();
        mainTableModel.addRow();
        mainTableModel.setValueAt(dt, z, 0);
        mainTableModel.setValueAt(timeOn, z, 1);
        mainTableModel.setValueAt(timeOff, z, 9);

        // The band goes to column 3, and the raw frequency is kept as additional data in slot 12
        // only when it is non-empty.
        tmp = Util.convertFreqToFreqBand(freq);
        mainTableModel.setValueAt(tmp, z, 3);
        // keep the exact frequency as additional data
        if (!freq.isEmpty())
            mainTableModel.setAdditional(freq, z, 12);

        mainTableModel.setValueAt(call, z, 2);
        // Stays -1 when the call is empty, and that -1 is what gets stored in additional slot 2.
        countryCode = -1;
        if (!call.isEmpty())
        {
            int ix;

            // The country is resolved from the call as of the start date, then mapped to an ADIF
            // index using the call and the start date-time.
            ix = MainLogFrame.countryDb.getIndex(call, dateOn);
            tmp = MainLogFrame.countryDb.getCountry(ix);
            countryCode = ADIF.getIndexWithLookup(tmp, true, call, date_time);
        }

        mainTableModel.setValueAt(mode, z, 4);
        mainTableModel.setValueAt(sent, z, 7);
        mainTableModel.setValueAt(rcvd, z, 8);
        mainTableModel.setValueAt(pwr, z, 5);
        mainTableModel.setValueAt(name, z, 10);
        mainTableModel.setValueAt(comment, z, 12);

        // The current station id goes to column 6 only when it is non-empty.
        tmp = LegacyProfileValues.currentStation().id();
        if (!tmp.isEmpty())
            mainTableModel.setValueAt(tmp, z, 6);

        mainTableModel.setAdditional(Integer.toString(countryCode), z, 2);
        mainTableModel.setAdditional(grid, z, 19);
        mainTableModel.setAdditional(LogTableModel.parsePrefix(call), z, 10);

        // One shared lookup helper is created lazily on MainLogFrame and reused by later rows.
        if (MainLogFrame.miscAutoLookup == null)
        {
            MainLogFrame.miscAutoLookup = new Misc_AutoLookup(mainTableModel);
        }
        // Flag bits are OR-ed from the profile settings: with auto name and auto grid on the value
        // is 8|2|1 = 11, and one of the three listed country codes adds 0x30, giving 59.
        if (Profile.isQrzAutoLookup())
        {
            // lookup service flags
            int flags = 8;
            if (Profile.isQrzAutoName())
                flags |= 2;
            if (Profile.isQrzAutoQTH())
                flags |= 4;
            if (Profile.isQrzAutoGrid())
                flags |= 1;
            // extra lookups for these country codes
            if ((countryCode == 291) || (countryCode == 6)
                    || (countryCode == 110))
                flags |= 0x30;
            MainLogFrame.miscAutoLookup.miscLookup(call, name, grid, z, flags);
        }

        // Runs after every column and additional slot has been set.
        mainTableModel.updateUserDefinedRow(z);
        MainLogFrame.mainLogFrame.positionView();
    }
}
