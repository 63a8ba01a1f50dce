/*
 * Loads the profile and station configurations from disk, starts up to three radios, and commits
 * edited profile drafts. Every result goes into the static Profile, JLog and RadioController state
 * that the rest of the application reads. start runs load and then startRadios inside one
 * QsoSwing.run step, so the radios always start from the settings just read. Disk and radio work
 * runs through fileTask or SwingFileTask, and a failure there surfaces from fileTask as an
 * IllegalStateException. A committed draft is announced as a "settings" property change, which
 * forLegacyApplication wires to the main frame's applyProfileChanges.
 */
package org.galvono.jlog;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.galvono.adif.ADIF;
import org.galvono.config.ConfigTableModel;
import org.galvono.radio.LegacyRadioBackend;
import org.galvono.radio.RadioController;
import org.galvono.radio.radioComm.CommOutputStream;
import org.galvono.settings.ApplicationPaths;
import org.galvono.settings.ProfileDraftValidator;
import org.galvono.settings.ProfileRepository;
import org.galvono.settings.ProfileSettings;
import org.galvono.settings.RadioLifecycle;
import org.galvono.settings.RadioSettings;
import org.galvono.settings.StationConfiguration;
import org.galvono.settings.StationConfigurationMigration;
import org.galvono.settings.StationConfigurationRepository;

/**
 * Coordinates profile lifecycle work with the interactive frame.
 *
 * <p>The controller runs disk I/O and radio startup as file tasks,
 * marshals Swing work through {@link QsoSwing}, and transfers loaded or
 * committed state into the legacy globals consumed by the rest of the
 * application.</p>
 */
final class ProfileApplicationController {

    /**
     * Locations read by load and loadStations, fixed at construction.
     */
    private final ApplicationPaths paths;
    /**
     * Lifecycle built by the most recent startRadios call; each call replaces it.
     */
    private RadioLifecycle radios;
    /**
     * Carries the "settings" event from commitDraft, with the Profile snapshot taken before the
     * commit as old value and a copy of the committed settings as new value.
     */
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

    void addPropertyChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    void removePropertyChangeListener(PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

    ProfileApplicationController(ApplicationPaths paths) {
        this.paths = paths;
    }

    /**
     * Builds a controller from the JLog globals, which must be set before this call.
     * profileFolderPath and savePath are joined to file names by plain string concatenation, so
     * they must already end in a separator.
     */
    static ProfileApplicationController forLegacyApplication() {
        String user = JLog.javaUserHome;
        // The WSJT-X log path is chosen from the user home by platform, and the Linux-style path
        // is used for any platform that is neither Mac nor Windows.
        String wsjtx = JLog.isMac ? user + "/Library/Application Support/WSJT-X/wsjtx.log"
                : (JLog.isWindows ? user + "\\AppData\\Local\\WSJT-X\\wsjtx.log"
                : user + "/.local/share/WSJT-X/wsjtx.log");
        ProfileApplicationController controller = new ProfileApplicationController(new ApplicationPaths(
                Path.of(JLog.profileFolderPath + "profile.7"), Path.of(JLog.savePath + "profile-7.xml"),
                Path.of(JLog.profileFolderPath, "profile-7.xml"), Path.of(System.getProperty("user.home"), "jLog"), wsjtx));
        // The frame is read only once, here: if it does not exist yet, no listener is registered
        // and later commits reach no frame.
        MainLogFrame frame = MainLogFrame.mainLogFrame;
        if (frame != null) {
            controller.addPropertyChangeListener(event -> frame.applyProfileChanges(
                    (ProfileSettings) event.getOldValue(), (ProfileSettings) event.getNewValue()));
        }
        return controller;
    }

    void start() {
        QsoSwing.run(() -> startRadios(load()));
    }

    /**
     * Runs entirely inside QsoSwing.call, showing dialogs directly and starting file tasks from
     * within. It returns the settings after defaults, path fixes and Profile.applySettings have
     * all been applied.
     */
    ProfileSettings load() {
        return QsoSwing.call(() -> {
            // Defaults start from the current Profile state, and the repository load then fills in
            // whatever the file supplies.
            ProfileSettings defaults = Profile.settingsSnapshot();
            defaults.flexColumns = new String[25];
            defaults.wsjtxLogPath = paths.wsjtxLog;
            defaults.dateFormatChanged = false;
            if (JLog.isMac) defaults.preferredLightTheme = "Mac OS X";
            else if (JLog.isWindows) defaults.preferredLightTheme = "Windows";

            Profile.initializeClock();
            // The ADIF table is read before loading because myCountry is turned into an index with
            // ADIF.getIndex further down.
            if (!ADIF.isFileRead) ADIF.readADIF_File();

            ProfileRepository.LoadResult loaded = fileTask("Reading profile",
                    () -> new ProfileRepository(JLog.profileReadFile(paths.profileFile)).load(defaults));
            ProfileSettings settings = loaded.settings();
            // For a relocated profile on Mac with a changed home path, the home becomes the
            // profile file's grandparent folder and savePath is reset beneath it. For example,
            // /data/jLog/profile/profile.7 gives /data/jLog and /data/jLog/save/.
            if (JLog.isMac && JLog.isProfileRelocated && JLog.isChangedHomePath) {
                String parent = paths.profileFile.getParent().getParent().toString();
                if (!parent.equals(settings.homePath)) {
                    settings.homePath = parent;
                    JLog.savePath = parent + "/save/";
                }
            }

            // An empty home falls back to the default home. If the user answers No, the path is
            // still kept; only the folder is not created.
            if (settings.homePath.isEmpty()) {
                settings.homePath = paths.defaultHome.toString();
                if (!Files.exists(paths.defaultHome)) {
                    int answer = JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame,
                            "Create jLog 'User Home' folder:" + paths.defaultHome + "?", "jLog",
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (answer == JOptionPane.YES_OPTION) createDirectories(paths.defaultHome);
                }
            }
            // An empty backup path defaults to homePath/backup and is created without asking; a
            // creation failure only shows a warning.
            if (settings.backupPath.isEmpty()) {
                settings.backupPath = Path.of(settings.homePath, "backup").toString();
                createDirectories(Path.of(settings.backupPath));
            }
            // myCountryCode is set after applySettings and only for a non-empty country; with an
            // empty country it keeps whatever applySettings left.
            Profile.applySettings(settings);
            if (!settings.myCountry.isEmpty()) Profile.myCountryCode =
                    ADIF.getIndex(settings.myCountry);

            // A missing file shows the setup hint at most once, and only while the application is
            // running. A load that failed for another reason gets a warning instead, and the
            // diagnostics are printed in either case.
            if (loaded.missing() && JLog.isRunning && !Profile.isWarned) {
                JOptionPane.showMessageDialog(null,
                        "No Profile found.\r\nPlease fill in Callsign and Full Name in \"Tools->Profile\".", "",
                        JOptionPane.INFORMATION_MESSAGE);
                Profile.isWarned = true;
            } else if (!loaded.loaded() && !loaded.missing()) warning("Reading Profile failed!");
            for (String diagnostic : loaded.diagnostics()) System.err.println(diagnostic);

            // A cluster-reading failure is only printed, so the rest of the load still runs.
            try {
                Profile.readClusters();
            } catch (Exception ex) {
                System.err.println(ex.getLocalizedMessage());
            }
            if (Profile.lastBackup < 0) Profile.setLastBackup();
            // Stations load last, after Profile holds the new settings, because migration uses
            // settings.myCallsign and myName.
            loadStations(settings);
            UsersConfirming.checkIfUserListsAreUpdated();
            return settings;
        });
    }

    /**
     * Creates a folder as a file task with no owner component; any failure becomes a warning and
     * the caller continues.
     */
    private void createDirectories(Path directory) {
        try {
            SwingFileTask.run(null, "Preparing profile folders", () -> {
                Files.createDirectories(directory);
                return null;
            });
        } catch (Exception ex) {
            warning("Cannot create folder: " + directory);
        }
    }

    /**
     * Rereads the station files through QsoSwing.run, replacing the rows of the existing table
     * model.
     */
    void reloadStations(ProfileSettings settings) {
        QsoSwing.run(() -> loadStations(settings));
    }

    private void loadStations(ProfileSettings settings) {
        // Relocated Mac profiles read the station file from savePath instead of the configured
        // read file.
        Path homeFile = JLog.isMac && JLog.isProfileRelocated && JLog.isChangedHomePath
                ? Path.of(JLog.savePath, "profile-7.xml") : paths.stationReadFile;
        StationConfigurationRepository.LoadResult loaded = fileTask("Reading station configurations", () -> {
            // Candidates are tried in order: the write file, the home file, then the profile.xml
            // beside each of them. A file is taken unless Files.notExists proves it absent, and if
            // none qualifies the write file is read anyway.
            Path readFile = List.of(paths.stationWriteFile, homeFile, homeFile.resolveSibling("profile.xml"),
                            paths.stationWriteFile.resolveSibling("profile.xml")).stream()
                    .filter(file -> !Files.notExists(file)).findFirst().orElse(paths.stationWriteFile);
            return new StationConfigurationRepository(readFile).load();
        });
        List<StationConfiguration> configurations = new ArrayList<>();
        List<StationConfiguration> stored = loaded.configurations();
        // At most 199 stored configurations are kept. For example, 250 stored rows give a warning
        // and the first 199 rows, while exactly 199 rows pass without a warning.
        if (stored.size() >= 200) {
            warning("Too many station configurations; only the first 199 can be loaded.");
            stored = stored.subList(0, 199);
        }
        // The migrated list receives the profile callsign and name, and it becomes the whole table
        // content.
        configurations.addAll(StationConfigurationMigration.apply(stored, settings.myCallsign,
                settings.myName));
        // The first load creates the shared model bound to the write file and wires its save and
        // error handlers. Later loads only replace its rows, so existing references to the model
        // stay valid.
        if (Profile.configTableModel == null) {
            ConfigTableModel model = new ConfigTableModel(paths.stationWriteFile.toString());
            configureSaveErrors(model);
            model.replaceConfigurations(configurations);
            Profile.configTableModel = model;
        } else Profile.configTableModel.replaceConfigurations(configurations);
        // The warning comes after the table update, so an unsuccessful load still installs
        // whatever configurations were returned.
        if (!loaded.successful()) warning(String.join("\n", loaded.diagnostics()));
    }

    /**
     * Routes the model's own saves through a file task owned by the main frame and shows save
     * failures as an error dialog.
     */
    static void configureSaveErrors(ConfigTableModel model) {
        model.setSaveTask(action -> writeStations(MainLogFrame.mainLogFrame, action));
        model.setSaveFailureHandler(ex -> reportStationSaveFailure(MainLogFrame.mainLogFrame, ex));
    }

    /**
     * Saves once, using a caller-chosen dialog owner instead of the main frame.
     */
    static void saveStations(ConfigTableModel model, Component owner) {
        model.saveFileUsing(action -> writeStations(owner, action),
                ex -> reportStationSaveFailure(owner, ex));
    }

    /**
     * Runs the model's save action as a file task; any exception is thrown on to the caller.
     */
    private static void writeStations(Component owner, ConfigTableModel.SaveAction action)
            throws Exception {
        SwingFileTask.run(owner, "Saving station configurations", () -> {
            action.run();
            return null;
        });
    }

    /**
     * Shows the error dialog through QsoSwing, like the other Swing work in this class.
     */
    private static void reportStationSaveFailure(Component owner, Exception ex) {
        QsoSwing.run(() -> JOptionPane.showMessageDialog(owner, "XML I/O Error (#13), file:"
                + ex.getLocalizedMessage(), "jLog ERROR", JOptionPane.ERROR_MESSAGE));
    }

    /**
     * Replaces Profile.radioController and the lifecycle, starts the three radio slots as one file
     * task, and copies each slot's result into isOkRadio, isOkRadio2 and isOkRadio3.
     */
    void startRadios(ProfileSettings settings) {
        // When the controller switches slots, the new active radio is stored and the profile is
        // saved at once.
        Profile.radioController = new RadioController(settings.activeRadio, settings.isActiveRadioOnly, slot -> {
            Profile.setActiveRadio(slot);
            Profile.save();
        });
        // Errors are queued onto the event thread and dropped when the main frame is missing or no
        // longer displayable.
        Profile.radioController.setErrorHandler(message -> SwingUtilities.invokeLater(() -> {
            if (MainLogFrame.mainLogFrame != null && MainLogFrame.mainLogFrame.isDisplayable()) {
                JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, message, "jLog Radio Error",
                        JOptionPane.ERROR_MESSAGE);
            }
        }));
        // The static radio count is reset before the lifecycle starts the slots.
        RadioController.radios = 0;
        radios = new RadioLifecycle(new LegacyRadioBackend(Profile.radioController));
        // One RadioSettings for each of slots 0 to 2; the indexes in the result array match these
        // positions.
        List<RadioSettings> connections = List.of(RadioSettings.from(settings, 0), RadioSettings.from(settings, 1),
                RadioSettings.from(settings, 2));
        boolean[] running = fileTask("Starting radios", () -> {
            boolean[] result = radios.start(connections);
            // Control lines are set only when a radio is present, and only for slots that started.
            if (settings.isRadioPresent) {
                for (int slot = 0; slot < 3; slot++) {
                    if (result[slot]) LegacyRadioBackend.configureControlLines(slot,
                            connections.get(slot));
                }
            }
            return result;
        });
        Profile.isOkRadio = running[0];
        Profile.isOkRadio2 = running[1];
        Profile.isOkRadio3 = running[2];
        // The update warning appears only for a non-null version that does not begin with "3.0".
        // Any exception or LinkageError while asking is ignored, so startup continues.
        if (settings.isRadioPresent) try {
            String version = CommOutputStream.getVersion();
            if (version != null && !version.startsWith("3.0")) warning("Please update 'conf/radiocomm.jar' if a radio or keyer is to be used");
        } catch (Exception | LinkageError ignore) {
        }
    }

    /**
     * Runs the work as a file task owned by the main frame and rethrows any failure wrapped in
     * IllegalStateException.
     */
    private static <T> T fileTask(String title, Callable<T> work) {
        try {
            return SwingFileTask.run(MainLogFrame.mainLogFrame, title, work);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Commits without checking for concurrent station changes.
     */
    boolean commitDraft(ProfileSettings settings, ConfigTableModel stationDraft) {
        return commitDraft(settings, stationDraft, null);
    }

    /**
     * Validates the draft first; if there are errors, it shows them all in one warning and returns
     * false. Then, inside QsoSwing.call, it rejects the commit when expectedStations is given and
     * differs from the live table. Only after both checks pass are Profile and the table updated
     * and the listeners told.
     */
    boolean commitDraft(ProfileSettings settings, ConfigTableModel stationDraft,
            List<StationConfiguration> expectedStations) {
        // The snapshot is taken once, so validation and the later replace use the same list.
        List<StationConfiguration> stations = stationDraft.snapshot();
        List<String> errors = ProfileDraftValidator.validate(settings, stations);
        if (!errors.isEmpty()) {
            QsoSwing.run(() -> warning(String.join("\n", errors)));
            return false;
        }
        return QsoSwing.call(() -> {
            if (expectedStations != null &&
                    !Profile.configTableModel.snapshot().equals(expectedStations)) {
                warning("Station configurations changed while the profile was open. "
                        + "Reopen the profile to include those changes.");
                return false;
            }
            ProfileSettings previous = Profile.settingsSnapshot();
            Profile.applySettings(settings);
            Profile.configTableModel.replaceConfigurations(stations);
            // Listeners get a copy, not the caller's settings object.
            changes.firePropertyChange("settings", previous, settings.copy());
            return true;
        });
    }

    /**
     * Turns the Loc1 and Loc2 name pairs from the profile into station configuration rows, saving
     * the table only when a row was added.
     */
    static void convertLegacyStationNames() {
        if (Core.trace > 2)
            System.out.println("convertOpLocToConfig()");

        try {
            boolean isChanged = false;
            int profileRows = Profile.configTableModel.getRowCount();

            // In "Loc" mode the long name is matched against additional column 19; in "Oper" mode
            // it is matched against column 8. In both modes the short name is then matched against
            // column 0, ignoring case, and a row is added only when neither matches.
            if (Profile.getOperator().equalsIgnoreCase("Loc")) {
                for (int j = 0; j < 2; j++) {
                    String longName = "";
                    String shortName = "";
                    if (j == 0) {
                        longName = Profile.getLoc1();
                        shortName = Profile.getLoc1val();
                    } else {
                        longName = Profile.getLoc2();
                        shortName = Profile.getLoc2val();
                    }
                    int ix = -1;
                    // A pair with an empty long or short name is skipped.
                    if ((shortName.length() > 0) && (longName.length() > 0)) {
                        for (int i = 0; i < profileRows; i++)
                            if (Profile.configTableModel.getAdditional(i, 19).toString().equalsIgnoreCase(longName))
                                ix = i;
                        if (ix < 0) {
                            for (int i = 0; i < profileRows; i++)
                                if (Profile.configTableModel.getValueAt(i, 0).toString().equalsIgnoreCase(shortName))
                                    ix = i;
                        }
                        if (ix < 0) {
                            int row = Profile.configTableModel.addRow();
                            Profile.configTableModel.setAdditional(longName, row, 19);
                            Profile.configTableModel.setValueAt(shortName, row, 0);
                            isChanged = true;
                        }
                    }
                }
            } else if (Profile.getOperator().equalsIgnoreCase("Oper")) {
                for (int j = 0; j < 2; j++) {
                    String longName = "";
                    String shortName = "";
                    if (j == 0) {
                        longName = Profile.getLoc1();
                        shortName = Profile.getLoc1val();
                    } else {
                        longName = Profile.getLoc2();
                        shortName = Profile.getLoc2val();
                    }
                    int ix = -1;
                    if ((shortName.length() > 0) && (longName.length() > 0)) {
                        for (int i = 0; i < profileRows; i++)
                            if (Profile.configTableModel.getValueAt(i, 8).toString().equalsIgnoreCase(longName))
                                ix = i;
                        if (ix < 0) {
                            for (int i = 0; i < profileRows; i++)
                                if (Profile.configTableModel.getValueAt(i, 0).toString().equalsIgnoreCase(shortName))
                                    ix = i;
                        }
                        if (ix < 0) {
                            int row = Profile.configTableModel.addRow();
                            Profile.configTableModel.setValueAt(longName, row, 8);
                            Profile.configTableModel.setValueAt(shortName, row, 0);
                            isChanged = true;
                        }
                    }
                }
            }
            // Any Exception or NoClassDefFoundError, including one from saveFile, ends the
            // conversion without a message.
            if (isChanged) Profile.configTableModel.saveFile();
        } catch (NoClassDefFoundError | Exception ignore) {
        }
    }

    /**
     * Registers a discovered station identifier as a new configuration row.
     *
     * @param id station identifier extracted from source data
     * @return {@code true} when the identifier was already present or has been added,
     *         {@code false} when the table is full
     */
    static boolean registerStationId(String id) {
        // Matching on column 0 is exact and case-sensitive, and a match returns true without
        // saving.
        ConfigTableModel model = Profile.configTableModel;
        for (int index = 0; index < model.getRowCount(); index++) {
            if (model.getValueAt(index, 0).equals(id)) return true;
        }
        // New ids stop at 199 rows. With 199 rows an unknown id returns false and nothing changes;
        // with 198 rows it is added as row 199 and the file is saved.
        if (model.getRowCount() >= 199) return false;
        int index = model.addRow();
        model.setValueAt(id, index, 0);
        model.saveFile();
        return true;
    }

    /**
     * Shows a modal warning owned by the main frame. Most callers in this class reach it from
     * inside QsoSwing blocks.
     */
    private static void warning(String message) {
        JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, message, "jLog Warning",
                JOptionPane.WARNING_MESSAGE);
    }
}
