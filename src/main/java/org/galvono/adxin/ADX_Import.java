/*
 * Imports an ADX file into the log. importFile guards against overlapping runs and hands readADX
 * to SwingFileTask. readADX parses the file with AdxReader, asks the user to confirm the header
 * warning, reads records into a snapshot of the main table, and then publishes the rows,
 * user-field names and discovered station configurations back. Shared state (the main table,
 * Profile.configTableModel and the user-field names) is captured once in ImportInput and rechecked
 * by checkSession before each publication, so a change made elsewhere during the import aborts it
 * with an exception. A diagnostic text is built in memory throughout and is written to
 * import-log.txt under logPath on every exit.
 */
package org.galvono.adxin;

import jakarta.xml.bind.UnmarshalException;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JOptionPane;

import lombok.SneakyThrows;

import org.galvono.adif.LogImportResult;
import org.galvono.adif.StationImportPublisher;
import org.galvono.adx.ADXDiagnostics;
import org.galvono.adx.AdxReader;
import org.galvono.config.ConfigData;
import org.galvono.config.ConfigTableModel;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;
import org.galvono.jlog.QsoSwing;
import org.galvono.jlog.SwingFileTask;
import org.galvono.jlog.UserDefined;
import org.galvono.jlog.Util;
import org.galvono.log.AdifText;
import org.galvono.log.ImportRows;
import org.galvono.log.LogFiles;
import org.galvono.settings.StationConfiguration;

/**
 * ADX import logic.
 * <p>
 * The main method is {@link #importFile(String, int)}.
 */
public class ADX_Import {

    private final String logPath;
    private final MainLogFrame mainLogFrame;

    private final LogTableModel mainTableModel;
    /**
     * Set while an import runs. importFile uses compareAndSet, so a second call made during an
     * import returns false at once instead of starting another.
     */
    private final AtomicBoolean importing = new AtomicBoolean();

    public ADX_Import(String logPath, MainLogFrame mainLogFrameI, LogTableModel mainTableModelI) {
        this.logPath = logPath;
        mainLogFrame = mainLogFrameI;
        mainTableModel = mainTableModelI;
    }

    /**
     * Read the specified file.
     */
    public boolean importFile(String xmlFileName, int import_count) {
        if (!importing.compareAndSet(false, true)) {
            return false;
        }
        try {
            // Exceptions from readADX are shown as one error dialog, including the IOException it
            // raises for unreadable files and the IllegalStateException from checkSession. The
            // finally block clears the flag on every path so later imports can run.
            return SwingFileTask.run(mainLogFrame, "Importing ADX", () -> readADX(xmlFileName, import_count));
        } catch (Exception ex) {
            QsoSwing.showMessageDialog(mainLogFrame, "Unable to import ADX: " + ex.getMessage(),
                    "jLog Error", JOptionPane.ERROR_MESSAGE);
            return false;
        } finally {
            importing.set(false);
            QsoSwing.restoreOwnerFocus(mainLogFrame);
        }
    }

    @SneakyThrows
    private boolean readADX(String xmlFileName, int import_count) throws IOException {
        // All starting values are taken in one QsoSwing.call, so the snapshot, its generation, the
        // configuration model and the names describe the same moment; the later checks compare
        // against these.
        ImportInput input = QsoSwing.call(ImportInput::new);
        LogTableModel incoming = input.snapshot;
        int old_count = incoming.getRowCount();
        long expectedGeneration = input.generation;
        ConfigTableModel expectedConfigs = input.configurations;
        List<String> expectedNames = input.names;
        int dateFormat     = input.dateStyle;
        TimeZone timeZone  = input.zone;
        // Keyed by row, in insertion order. distinct maps each configuration to the first equal
        // instance seen, so rows with equal stations hold the same object and the identifiers
        // cache below publishes it once.
        Map<Integer,StationProposal>           suggestions = new LinkedHashMap<>();
        Map<StationConfiguration,StationConfiguration> distinct = new HashMap<>();
        AdxReader importer = new AdxReader(expectedNames, dateFormat, timeZone,
                (row, station) -> {
                    if (LogImportResult.discoversStation(station))
                        suggestions.put(row, new StationProposal(row,
                                distinct.computeIfAbsent(station, value -> value)));
                    return "";
                });
        ADX feed;
        StringWriter diagnostic   = new StringWriter();
        try (BufferedWriter logger = new BufferedWriter(diagnostic)) {
            try (FileInputStream stream = new FileInputStream(xmlFileName)) {
                feed = AdxReader.load(stream);
            } catch (UnmarshalException errXML) {
                logger.write(ADXDiagnostics.describe(errXML) +
                        "\r\nXML file error - aborting\r\n");
                return false;
            } catch (Exception ex) {
                String message = "Unable to read ADX: " + ADXDiagnostics.describe(ex);
                logger.write(message + "\r\n");
                throw new IOException(message, ex);
            }
            String warning = importer.header(feed, logger);
            // A null header result stops here, before the prompt and before anything is staged.
            if (warning == null)
                return false;
            QsoSwing.run(() -> {
                // rows is 0 because nothing has been staged yet. The header's user-field names are
                // applied before the prompt, and only those that differ from the captured ones are
                // written.
                checkSession(expectedConfigs, expectedNames, expectedGeneration, 0);
                publishNames(expectedNames, importer.userNames());
            });
            int answer = QsoSwing.call(() -> JOptionPane.showConfirmDialog(mainLogFrame,
                    warning, "jLog XML Import", JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE));
            // Only OK_OPTION continues the import; any other answer restores the captured names.
            if (answer != JOptionPane.OK_OPTION) {
                QsoSwing.run(() -> publishNames(importer.userNames(), expectedNames));
                return false;
            }
            // Caps the record count by the snapshot's capacity; for example, import_count 500 with
            // capacity 200 reads at most 200 records.
            int allowed = Math.min(import_count, incoming.importCapacity());
            ImportRows imported = new ImportRows(incoming.importSeedRows(), allowed);
            importer.readRecords(feed, imported, allowed, logger);
            // Rows go into the snapshot, not the main table; they reach mainTableModel only
            // through appendImportedRows below.
            incoming.stageImportRows(imported.importedRows());
            try {
                // Pushes buffered text into diagnostic; a failure here is only printed and does
                // not stop publication.
                logger.flush();
            } catch (IOException fileError) {
                System.err.println(fileError.getMessage());
            }
            QsoSwing.run(() -> {
                // Names are now compared with those read from the file, because publishNames
                // already applied them. rows is the number of rows the snapshot gained, for
                // example 40 before and 65 after gives 25.
                checkSession(expectedConfigs, importer.userNames(), expectedGeneration,
                        incoming.getRowCount() - old_count);
                StationImportPublisher stations = new StationImportPublisher(
                        expectedConfigs, mainLogFrame);
                Map<StationConfiguration,String> identifiers = new HashMap<>();
                suggestions.forEach((row, suggestion) -> {
                    // Each distinct station is published once per import. An empty id leaves the
                    // row unchanged, and a row whose column 6 already holds the id is not
                    // rewritten.
                    String id = identifiers.computeIfAbsent(suggestion.station,
                            station -> stations.publish(
                                    ConfigData.fromConfiguration(station),
                                    station.callsign()));
                    if (!id.isEmpty() && !id.equals(incoming.getValueAt(row, 6)))
                        incoming.setImportLocation(row, id);
                });
                // Clears the names of fields 5 to 7, but only when the file uses hasV6UserFields
                // and the main table is still empty.
                if (importer.hasV6UserFields() && mainTableModel.getRowCount() == 0)
                    for (int i = 5; i < 8; i++)
                        UserDefined.setUserFieldName(i, "");
                incoming.updateUserDefined();
                // old_count marks where the newly staged rows begin in the snapshot.
                mainTableModel.appendImportedRows(incoming, old_count);
                // The configurations are written out after the stations above were published to
                // them.
                expectedConfigs.saveFile();
                stations.reportWarnings();
                mainLogFrame.refreshMainTable();
                if (importer.capacityReached)
                    JOptionPane.showMessageDialog(mainLogFrame,
                            "Reached registered jLog capacity",
                            "jLog Error", JOptionPane.ERROR_MESSAGE);
            });
        } finally {
            try {
                // Runs on every exit, including aborts and thrown exceptions. A write failure is
                // only printed and does not change the method's result.
                LogFiles.write(Path.of(logPath,
                                "import-log.txt"),
                        StandardCharsets.UTF_8,
                        output -> output.write(diagnostic.toString()));
            } catch (IOException log) {
                System.err.println("ADXI: diagnostic save: " + log.getMessage());
            }
        }
        return true;
    }

    /**
     * Values read together at the start of readADX; the final fields are the baseline that
     * checkSession compares against.
     */
    private final class ImportInput {
        final LogTableModel snapshot;
        final long generation;
        final ConfigTableModel configurations;
        final List<String> names;
        final int dateStyle;
        final TimeZone zone;

        private ImportInput() {
            snapshot = mainTableModel.createImportSnapshot();
            generation = mainTableModel.importGeneration();
            configurations = Profile.configTableModel;
            names = captureNames();
            dateStyle = Util.getDateFormat();
            zone = TimeZone.getDefault();
        }
    }

    private void checkSession(ConfigTableModel expectedConfigs, List<String> expectedNames,
                              long generation, int rows) {
        mainTableModel.checkImportPublication(rows, generation);
        // Reference comparison: a replaced model aborts the import even if its content is equal.
        if (Profile.configTableModel != expectedConfigs)
            throw new IllegalStateException("Station configurations changed during import");
        if (!captureNames().equals(expectedNames))
            throw new IllegalStateException("User-field names changed during import");
    }

    private List<String> captureNames() {
        List<String> result = new ArrayList<>();
        // Always eight entries, with null names stored as empty strings so that list equality and
        // publishNames can compare them.
        for (int i = 0; i < 8; i++)
            result.add(Objects.toString(UserDefined.getUserFieldName(i), ""));
        return result;
    }

    private void publishNames(List<String> expected, List<String> observed) {
        // Both lists must hold at least eight entries; only positions that differ are written.
        for (int i = 0; i < 8; i++)
            if (!expected.get(i).equals(observed.get(i)))
                UserDefined.setUserFieldName(i, observed.get(i));
    }

    public static String formatTime(String rawADXTime) {
        return AdifText.formatTime(rawADXTime);
    }

    /**
     * Pairs a row index with the shared station instance taken from distinct in readADX.
     */
    private static final class StationProposal {
        final int row;
        final StationConfiguration station;

        StationProposal(int row, StationConfiguration station) {
            this.row = row;
            this.station = station;
        }
    }
    
    
    //======== Utility Methods ==========

    /**
     * Convert an ADIF LAT/LON string to a double value.
     *
     * @param ADIF_string ADIF encoded LAT/LON string
     * @return Double value
     */
    public static Double convertDegrees(String ADIF_string) {
        return AdifText.convertDegrees(ADIF_string);
    }

}
