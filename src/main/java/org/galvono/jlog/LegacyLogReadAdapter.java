/*
 * Loads a CSV log file into the LogTableModel. It snapshots the model's remaining capacity, next
 * QSO number and current pattern through QsoSwing.call. It then builds a LegacyLogNormalizer
 * backed by the country database, ADIF tables, the county model, profile QSL assumptions and the
 * configured date style. CsvLogReader reads the file inside SwingFileTask. Back inside
 * QsoSwing.call, capacity is checked again. Modes, status entries, station ids and user field
 * names are then registered before the rows are published and warnings shown. Warnings go to
 * standard error when no display is available, and to a dialog otherwise.
 */
package org.galvono.jlog;

import java.awt.GraphicsEnvironment;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import javax.swing.JOptionPane;

import org.galvono.adif.ADIF;
import org.galvono.log.CsvLogReader;
import org.galvono.log.LegacyLogNormalizer;
import org.galvono.log.LogRow;
import org.galvono.modes.ModesTreeModel;

final class LegacyLogReadAdapter {
    private LegacyLogReadAdapter() {}
    /**
     * Returns false and clears both model flags when filename is null. Otherwise it returns
     * result.successful() or false. Exceptions thrown by the task are reported rather than
     * propagated.
     */
    static boolean read(LogTableModel model, String filename) {
        if (filename == null) {
            model.isSuccessfulReading = false;
            model.isMaxCapacity = false;
            return false;
        }
        // These values are read once, before the background read. The reader stops at this
        // capacity and numbers rows from this number with this pattern, even if the model changes
        // meanwhile.
        int capacity = QsoSwing.call(model::remainingCapacity);
        int number = QsoSwing.call(() -> model.qsoNumber);
        String pattern = QsoSwing.call(model::getCurrentPattern);
        Locale locale = Locale.getDefault(Locale.Category.FORMAT);
        TimeZone zone = TimeZone.getDefault();
        LegacyLogNormalizer normalizer = new LegacyLogNormalizer(
                new LegacyLogNormalizer.ReferenceData() {
                    // The index is fetched before the empty check. An empty call then yields -1, a
                    // "NOT FOUND" country yields 0, and anything else goes through
                    // ADIF.getIndexWithLookup.
                    @Override public int resolveCountry(String call, String date) {
                        int index = MainLogFrame.countryDb.getIndex(call, date);
                        if (call.isEmpty()) return -1;
                        String country = MainLogFrame.countryDb.getCountry(index);
                        return country.equals("NOT FOUND")
                                ? 0
                                : ADIF.getIndexWithLookup(country, true, call, date);
                    }
                    @Override public String shortState(String state) {
                        return LogTableModel.countyModel.getShortState(state);
                    }
                    @Override public String cqZone(int country) {
                        return ADIF.getCqZone(country);
                    }
                    @Override public String ituZone(int country) {
                        return ADIF.getItuZone(country);
                    }
                    @Override public String continent(int country) {
                        return ADIF.getContinent(country);
                    }
                    @Override public String countryLabel(int country) {
                        return ADIF.getPrefix(country);
                    }
                },
                locale,
                zone,
                Profile.isAssumeElectronicSentQsl(),
                Profile.isAssumeElectronicReceivedQsl(),
                Util.getDateFormat() == 1
                        ? LegacyLogNormalizer.DateStyle.EUROPEAN
                        : Util.getDateFormat() == 2
                                ? LegacyLogNormalizer.DateStyle.US
                                : LegacyLogNormalizer.DateStyle.INTERNATIONAL);
        try {
            CsvLogReader.Result result = SwingFileTask.run(null, "Reading log",
                    () -> new CsvLogReader().read(Path.of(filename), capacity, normalizer, number, pattern));
            return QsoSwing.call(() -> {
                // The log may have grown while the file was read in the background
                if (result.rows().size() > model.remainingCapacity()) {
                    model.isSuccessfulReading = false;
                    warn("Not enough space for imported records. The log changed while loading.");
                    return false;
                }
                // Application data is registered before publishCsv, so modes, status counts and
                // station ids exist by the time the rows appear. For example, with 100 free slots
                // at snapshot time, 80 rows read and 30 entries added meanwhile, only 70 slots
                // remain. The check above then refuses the import and nothing is published.
                applyApplicationData(result, locale, zone);
                model.publishCsv(result);
                if (!result.diagnostics().isEmpty()) {
                    int shown = Math.min(10, result.diagnostics().size());
                    String diagnostics = String.join("\n", result.diagnostics().subList(0, shown));
                    if (shown < result.diagnostics().size()) {
                        diagnostics += "\n... and "
                                + (result.diagnostics().size() - shown) + " more warnings";
                    }
                    warn(diagnostics);
                }
                if (result.capacityExceeded()) {
                    warn("The maximum line count is reached. Any remaining entries are skipped!");
                }
                // A missing file (NoSuchFileException) produces no warning; result.successful()
                // alone decides the return value.
                if (result.failure() != null
                        && !(result.failure() instanceof NoSuchFileException)) {
                    warn("Input error: " + result.failure().getMessage()
                            + " when reading log file");
                }
                return result.successful();
            });
        } catch (Exception failure) {
            // This path sets isSuccessfulReading to false but leaves isMaxCapacity as it was.
            return QsoSwing.call(() -> {
                model.isSuccessfulReading = false;
                warn("Input error: " + failure.getMessage() + " when reading log file");
                return false;
            });
        }
    }
    /**
     * Goes through every read row once. It registers unseen modes, adds completed entries to the
     * status table and registers station configuration ids. It then applies the user field names
     * collected by the reader.
     */
    private static void applyApplicationData(CsvLogReader.Result result, Locale locale, TimeZone zone) {
        // The set is seeded with the active modes. As a result, modes.add below returns true, and
        // addActiveModeOrSubmode runs, only for a mode new to this import.
        Set<String> modes = new HashSet<>();
        Object[] activeModes = ModesTreeModel.getActiveModes();
        if (activeModes != null) {
            for (Object mode : activeModes) modes.add(mode.toString());
        }
        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd", locale);
        dates.setTimeZone(zone);
        boolean warnedConfig = false;
        for (int i = 0; i < result.rows().size(); i++) {
            LogRow row = result.rows().get(i);
            String mode = row.fixed(4).toString();
            if (modes.add(mode)) ModesTreeModel.addActiveModeOrSubmode(mode);
            String complete = row.additional(39);
            // Only completed entries count towards the status table
            if (complete.isEmpty() || complete.equals(" ") || complete.equals("Y")) {
                // A row whose fixed column 2 equals "CLOSE" gets country 0. Otherwise additional
                // column 2 is parsed, and non-numeric text gives -1.
                int country = row.fixed(2).equals("CLOSE")
                        ? 0
                        : countryCode(row.additional(2));
                // Dates are formatted as yyyy-MM-dd in the locale and zone captured at the start
                // of read. A non-Date value gives an empty string.
                String date = row.fixed(0) instanceof Date
                        ? dates.format(row.fixed(0))
                        : "";
                // The old program reads logs through this model without the new main window.
                if (MainLogFrame.stModel != null)
                MainLogFrame.stModel.registerCountry(
                        country,
                        date,
                        row.fixed(2).toString(),
                        row.fixed(3).toString(),
                        mode,
                        row.additional(MainLogFrame.getQslSourceColumn()),
                        row.additional(10),
                        row.additional(44),
                        row.additional(48));
            }
            String configuration = row.fixed(6).toString();
            // When registerStationId returns false, the warning is shown at most once per import
            // through warnedConfig. Later rows still try to register. The old program keeps no
            // station table here.
            if (!configuration.isEmpty() && Profile.configTableModel != null
                    && !ProfileApplicationController.registerStationId(configuration)
                    && !warnedConfig) {
                warn("Too many configurations, remaining skipped!");
                warnedConfig = true;
            }
        }
        result.userFieldNames().forEach(UserDefined::setUserFieldName);
    }
    private static int countryCode(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException failure) {
            return -1;
        }
    }
    private static void warn(String message) {
        // Without a display no dialog is attempted and the message is printed to standard error
        // instead.
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(message);
        } else {
            JOptionPane.showMessageDialog(
                    MainLogFrame.mainLogFrame,
                    message,
                    "jLog Warning", JOptionPane.WARNING_MESSAGE);
        }
    }
}
