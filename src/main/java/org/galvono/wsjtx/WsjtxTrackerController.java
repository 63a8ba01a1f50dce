/*
 * Listens to WSJT-X UDP events, checks each decoded CQ or sign-off message against the log's
 * worked and confirmed records, fills the tracker table, and sends colour highlight commands back
 * to WSJT-X. New decodes pass through SwingUpdates, while replayed decodes wait in a bounded map
 * that is drained in small batches. Both paths reach prepareDecode, which runs the subdivision
 * lookup on a single-thread pool and then hands the decode back through SwingUpdates to
 * decodeMessage. A generation counter, bumped by invalidateDisplay, lets any queued step see that
 * the display was cleared and drop itself. Parse results sit in shared instance fields (station,
 * modifier, parsedGrid, dxccNumber), so parsing and classifying must run in sequence on one
 * thread.
 */
package org.galvono.wsjtx;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import javax.swing.JOptionPane;

import org.galvono.adif.ADIF;
import org.galvono.jlog.ColorsDialog;
import org.galvono.jlog.LatLonData;
import org.galvono.jlog.LegacyProfileValues;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.Maidenhead;
import org.galvono.jlog.MaidenheadConverter;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;
import org.galvono.jlog.StatusTableModel;
import org.galvono.jlog.SwingUpdates;
import org.galvono.jlog.UsersConfirming;
import org.galvono.jlog.Util;
import org.galvono.qso.QsoLogger;
import org.galvono.subdiv.SubdivisionLookup;
import org.galvono.subdiv.SubdivisionsConfirming;
import org.galvono.tracker.TrackerDialog;
import org.galvono.tracker.TrackerTableModel;
import org.galvono.wsjtx.transport.WsjtxEvent;

/**
 * The transport pushes events in through the Listener callbacks. Closing the controller stops both
 * thread pools, the update queue and the attached transport.
 */
public class WsjtxTrackerController
        implements WsjtxListener.Listener, AutoCloseable {
    private final LogTableModel mainTableModel;
    private final WsjtxAdifLogger adifLogger;
    private final SubdivisionLookup subdivisionLookup;
    /**
     * Upper limit passed to confirmedPrefixesHash when the eQSL and LoTW prefix sets are rebuilt.
     */
    public static int maxPrefixes = 300;
    /**
     * Upper limit passed to workedGridsHash for every per-band multiplier set.
     */
    public static int MAX_MULTIPLIERS = 50;
    /**
     * When true, decodeMessage and setHighlight print their decisions to standard output.
     */
    public static boolean isWsjtxTrace = false;

    String udpAddress;
    int udpPort;

    int trackerRow = 0;
    public static boolean isSendClear = false;

    /**
     * Incremented for every Decode event, new or replayed, before any filtering.
     */
    public static volatile int packetCounter = 0;

    // Wanted grids
    static String wantedGrids = (Profile.wantedGrids1 + "," + Profile.wantedGrids2 + ","
            + Profile.wantedGrids3).replace(" ", "").replace(",,", ",");
    /**
     * Set for each decode in decodeMessage before shouldShow and setHighlight read it, so those
     * two must run after that assignment.
     */
    boolean isWantedStation = false;

    /**
     * Callsigns that currently carry a highlight in WSJT-X; key and value are both the callsign.
     * sendHighlight adds and removes entries, and logChanged clears them all.
     */
    public static Hashtable<String, String> highlighthash = new Hashtable<String, String>();

    /**
     * Only the keys are used: prefixes already confirmed through eQSL, replaced on every
     * rebuildPrefixAndGridIndexes call.
     */
    public static HashMap<String, ?> prefixHashEqsl = new HashMap<String, Object>();
    public static HashMap<String, ?> prefixHashLotw = new HashMap<String, Object>();
    /**
     * Built during class initialisation from wantedGrids, which is declared above. Moving these
     * lines above that declaration would make getWantedGridsHash read null and fail. The 2 and 4
     * are token lengths.
     */
    public static HashMap<String, ?> wantedGridsHash2 = getWantedGridsHash(2);
    public static HashMap<String, ?> wantedGridsHash4 = getWantedGridsHash(4);

    /**
     * Filled only by initialize in digi contest mode. assessContest gives distance points only
     * when ownLatLon is non-null.
     */
    public static String ownGrid = "";
    public static LatLonData ownLatLon = null;

    // Hashes for multipliers
    public static HashMap<String, ?> gridHashMultiplier_1_8 = new HashMap<String, Object>();
    /**
     * Keys are two-character grid fields already worked on that band. The rebuild replaces these
     * maps, and digiLogging adds to them.
     */
    public static HashMap<String, ?> gridHashMultiplier_3_5 = new HashMap<String, Object>();
    public static HashMap<String, ?> gridHashMultiplier_7 = new HashMap<String, Object>();
    public static HashMap<String, ?> gridHashMultiplier_14 = new HashMap<String, Object>();
    public static HashMap<String, ?> gridHashMultiplier_21 = new HashMap<String, Object>();
    public static HashMap<String, ?> gridHashMultiplier_28 = new HashMap<String, Object>();
    /**
     * Maps band names such as "20m" to the frequency labels used as band keys, for example "14".
     * It is filled in initialize, so before that call digiLogging maps every band to "".
     */
    static HashMap<String, String> bandToFrqBand = new HashMap<String, String>();

    // Replaced by attach or setCommandSender; does nothing until then.
    private CommandSender commands = (bytes, length, target, displayKey) -> {
    };

    /**
     * target is the reply destination and is null for highlight, heartbeat and clear packets.
     * displayKey is non-null only for per-station display commands and the replay request.
     */
    @FunctionalInterface
    private interface CommandSender {
        void send(byte[] bytes, int length, InetSocketAddress target, String displayKey);
    }

    String EMPTY = "";
    String dateOn = EMPTY;
    String timeOn = EMPTY;
    String dateOff = EMPTY;
    String timeOff = EMPTY;
    String call = EMPTY;
    String sent = EMPTY;
    String xrcvd = EMPTY;
    String xpwr = EMPTY;
    /**
     * Filled by assessContest with the grid field and the points text, then shown in the
     * multiplier and comment columns of a new row.
     */
    String multipl = EMPTY;
    String comment = EMPTY;
    String name = EMPTY;
    String band = EMPTY;
    String cont = EMPTY;
    String country = EMPTY;
    String dxcc = EMPTY;
    String cqz = EMPTY;
    String ituz = EMPTY;
    String lat = EMPTY;
    String lon = EMPTY;

    /**
     * Outputs of parseCQ_Message and parseMessage. Each parse overwrites them, so read them right
     * after the parse that set them.
     */
    String parsedGrid = EMPTY;
    String station = EMPTY;
    String modifier = EMPTY;
    String called = EMPTY;
    /**
     * Stays -1 until the first decodeMessage. shouldShow and setHighlight compare it with
     * ignoredCountries and the subdivision countries.
     */
    int dxccNumber = -1;
    String state = EMPTY;
    String county = EMPTY;

    /**
     * Each create* call builds a packet into the buffer that getBuffer returns and gives back its
     * length. A create call and its send must therefore come as a pair with no other create in
     * between.
     */
    WsjtxDecoder decoder = new WsjtxDecoder();

    /**
     * Written from the lookups thread in initialize and read elsewhere, hence volatile.
     */
    public volatile UsersConfirming uc = null;
    public SubdivisionsConfirming subdivConf;
    /**
     * Parsed once in initialize from the comma-separated profile value. shouldShow drops any
     * decode whose dxccNumber is in this list.
     */
    int[] ignoredCountries = null;
    /**
     * Read again from the profile on every decode in prepareDecode, so edits take effect without a
     * restart.
     */
    String[] wantedStations = null;
    boolean isFirstInNewPeriod = true;
    boolean isRunning = false;

    public WsjtxTrackerController(String udpaddress, int udpport,
            LogTableModel maintablemodel, QsoLogger logger) {
        // Uses a fresh SubdivisionLookup for the location lookups of US stations.
        this(
                udpaddress,
                udpport,
                maintablemodel,
                logger,
                new SubdivisionLookup());
    }

    public WsjtxTrackerController(String udpaddress, int udpport,
            LogTableModel maintablemodel, QsoLogger logger,
            SubdivisionLookup subdivisionLookup) {
        this.subdivisionLookup = Objects.requireNonNull(subdivisionLookup);
        mainTableModel = Objects.requireNonNull(maintablemodel, "mainTableModel");
        adifLogger = new WsjtxAdifLogger(logger);

        udpAddress = udpaddress;
        udpPort = udpport;
        // The subdivision confirmations and the prefix and grid indexes are all built from the
        // main table at construction time, before any event can arrive.
        subdivConf = new SubdivisionsConfirming(maintablemodel, false);
        rebuildPrefixAndGridIndexes();
    }

    /**
     * Replaces each static map with a newly built one instead of changing it in place. Code
     * holding an earlier reference keeps seeing the old contents.
     */
    private void rebuildPrefixAndGridIndexes() {
        prefixHashEqsl = mainTableModel.confirmedPrefixesHash(
                10,
                44,
                maxPrefixes);
        prefixHashLotw = mainTableModel.confirmedPrefixesHash(
                10,
                48,
                maxPrefixes);
        gridHashMultiplier_1_8 = mainTableModel.workedGridsHash("1.8", MAX_MULTIPLIERS, 2, true);
        gridHashMultiplier_3_5 = mainTableModel.workedGridsHash("3.5", MAX_MULTIPLIERS, 2, true);
        gridHashMultiplier_7 = mainTableModel.workedGridsHash("7", MAX_MULTIPLIERS, 2, true);
        gridHashMultiplier_14 = mainTableModel.workedGridsHash("14", MAX_MULTIPLIERS, 2, true);
        gridHashMultiplier_21 = mainTableModel.workedGridsHash("21", MAX_MULTIPLIERS, 2, true);
        gridHashMultiplier_28 = mainTableModel.workedGridsHash("28", MAX_MULTIPLIERS, 2, true);
    }

    /**
     * The order matters. logGeneration is bumped first so that pending logged-QSO callbacks drop
     * themselves. invalidateDisplay then discards queued decodes. Confirmations and indexes are
     * rebuilt next, the table is cleared, and every WSJT-X highlight is reset. When asked, and
     * only if the tracker is enabled, a Replay request makes WSJT-X resend its decodes so the
     * table is rebuilt against the new log state.
     */
    public void logChanged(boolean sendDecodeReplay) {
        if (closed) {
            return;
        }
        logGeneration++;
        invalidateDisplay();
        subdivConf.refreshConfirmations();
        rebuildPrefixAndGridIndexes();

        MainLogFrame mainFrame = MainLogFrame.mainLogFrame;
        if (mainFrame != null && mainFrame.trackerDlg != null) {
            mainFrame.trackerDlg.model.clear();
        }
        // Each reset goes through sendBytes rather than sendHighlight, because sendHighlight would
        // change highlighthash while this loop walks its key set. The map is cleared once the loop
        // ends.
        for (String callsign : highlighthash.keySet()) {
            int length = decoder.createHighlightCallsign(
                    callsign,
                    java.awt.Color.WHITE,
                    java.awt.Color.BLACK,
                    true);
            sendBytes(length, callsign);
        }
        highlighthash.clear();
        if (sendDecodeReplay && Profile.isTracker) {
            int length = decoder.createReplay();
            sendBytes(length, EMPTY);
        }
    }

    // Show a message box to warn the user
    void reportError(String errorText) {
        // A modal dialog blocks its caller until it is dismissed. Other threads report through
        // onError, which routes the call through SwingUpdates.
        JOptionPane.showMessageDialog(null, errorText, "jLog WSJT-X Listener", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Queues UI work under a key: the decode time plus the message, or the fixed keys "heartbeat",
     * "error" and "colours".
     */
    private final SwingUpdates updates = new SwingUpdates(512);
    /**
     * One daemon thread for ADIF logging and colour-file reading. Logged QSOs are handled one at a
     * time, in arrival order, away from the UI and the transport.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "jLog tracker lookup/logging");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * One lookup thread with room for 128 queued tasks. When the queue is full,
     * DiscardOldestPolicy silently drops the oldest queued task to admit the new one. drainReplay
     * checks the queue size so that a replay burst does not trigger this.
     */
    private final ThreadPoolExecutor lookups = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
            new ArrayBlockingQueue<>(128), task -> {
                Thread thread = new Thread(task, "jLog tracker lookups");
                thread.setDaemon(true);
                return thread;
            }, new ThreadPoolExecutor.DiscardOldestPolicy());
    /**
     * Read by every thread and callback. Once set, all queued work returns without doing anything.
     */
    private volatile boolean closed;
    private WsjtxListener transport;
    /**
     * Display generation. Work captures the value when it is queued and compares it before
     * running, and invalidateDisplay increments it. For example, work captured at 3 is dropped
     * after a Clear raises the value to 4.
     */
    private final AtomicLong generation = new AtomicLong();
    /**
     * Separate from generation, and bumped only by logChanged, so that a Clear does not cancel the
     * highlight for a QSO that was just logged.
     */
    private volatile long logGeneration;
    /**
     * Cap on pending replayed decodes. When the cap is reached, the oldest entry is evicted before
     * each insert.
     */
    private static final int REPLAY_WINDOW_LINES = 5000;
    private static final int REPLAY_BATCH_SIZE = 16;
    /**
     * Keyed by message text, so a repeat of the same message replaces the older copy. Insertion
     * order gives first-in-first-out draining. All access synchronizes on this map.
     */
    private final Map<String, WsjtxEvent.Decode> replayMessages = new LinkedHashMap<>();
    /**
     * True while a drain is scheduled, so queueReplay schedules at most one pending drain.
     */
    private boolean replayScheduled;
    /**
     * Makes sure the tracker dialog is created at most once. If the user later closes it,
     * prepareDecode just returns.
     */
    private boolean trackerOpened;
    /**
     * Set for each decode just before decodeMessage, from the location lookup result. Read by
     * shouldShow and setHighlight.
     */
    private boolean confirmedState;
    private boolean confirmedCounty;

    /**
     * Must be called to connect a transport, because the default sender does nothing. Display
     * commands go by callsign key. Other packets go to the given target. A failed send is reported
     * only for Reply packets, which have a target, and only while the controller is open.
     */
    public void attach(WsjtxListener listener) {
        transport = listener;
        commands = (bytes, length, target, displayKey) -> {
            if (displayKey != null) {
                listener.sendDisplayCommand(displayKey, bytes, length);
            } else if (!listener.send(bytes, length, target) && target != null && !closed) {
                reportError("Could not queue the WSJT-X Reply command.");
            }
        };
    }

    /**
     * A replacement sink that receives each packet trimmed to its length and ignores target and
     * display key. No transport is recorded, so close has nothing to close in this mode.
     */
    public void setCommandSender(java.util.function.Consumer<byte[]> sender) {
        Objects.requireNonNull(sender);
        // The copy is needed because the decoder reuses one buffer, which may be longer than the
        // packet.
        commands = (bytes, length, target, displayKey) -> sender.accept(
                Arrays.copyOf(bytes, length));
    }

    /**
     * Call once after construction. It applies colours, parses ignored countries, starts loading
     * the confirming-users data, fills the band table and, in contest mode, sets the own grid.
     */
    public void initialize() {
        // Parse color string if present
        String colorString = Profile.trackerColors;
        if (!colorString.isEmpty()) {
            // The profile's colour string is applied at once. When the file load is enabled it
            // runs later on the worker, and its result arrives through SwingUpdates, so the file
            // values win.
            ColorsDialog.parseColorValuesAsRGB(colorString);
        }
        // Load colour values from the colours file at startup when requested
        if (Profile.isLoadColoursAtStartup) {
            // The path is read now, so the worker uses the value that was current when initialize
            // ran.
            String pathName = ColorsDialog.pathName;
            worker.execute(() -> loadColorsFromFile(pathName));
        }
        // Ignored countries
        if (!Profile.ignoredCountries.isEmpty()) {
            String[] strArray = Profile.ignoredCountries.split(",");

            // Each comma-separated token must be a bare integer, for example "291,6" becomes [291,
            // 6]. Any other token makes parseInt throw out of initialize.
            ignoredCountries = Arrays.stream(strArray).mapToInt(Integer::parseInt).toArray();
        }
        // The loader is captured on the calling thread but runs on the lookups thread, after the
        // subdivision cache is read. The volatile uc is set only if it is still null.
        Supplier<UsersConfirming> users = UsersConfirming.captureTrackerLoader(this::onError);
        lookups.execute(() -> {
            SubdivisionsConfirming.readLookupCache();
            if (uc == null)
                uc = users.get();
        });
        // Build band table mapping
        bandToFrqBand.put("160m", "1.8");
        bandToFrqBand.put("80m", "3.5");
        bandToFrqBand.put("40m", "7");
        bandToFrqBand.put("30m", "10");
        bandToFrqBand.put("20m", "14");
        bandToFrqBand.put("17m", "18");
        bandToFrqBand.put("15m", "21");
        bandToFrqBand.put("12m", "24.5");
        bandToFrqBand.put("10m", "28");
        bandToFrqBand.put("6m", "50");
        bandToFrqBand.put("4m", "70");
        bandToFrqBand.put("2m", "144");
        bandToFrqBand.put("70cm", "432");
        if (Profile.isDigiContestExperiment) {
            String grid = LegacyProfileValues.currentStation().grid();
            // Keeps only the four-character square, for example "FN31pr" becomes "FN31". The
            // square's position then feeds the contest distance points.
            if (!grid.isEmpty() && (grid.length() > 4)) {
                grid = grid.substring(0, 4);
            }
            ownGrid = grid;
            ownLatLon = MaidenheadConverter.maidenhead_to_latlon(ownGrid);
        }
    }

    @Override
    public void onEvent(WsjtxEvent event) {
        if (closed) {
            return;
        }
        if (event instanceof WsjtxEvent.LoggedAdif logged) {
            String adif = logged.adif;
            // Captured before logging starts, so a log change during the write cancels the
            // highlight that follows it.
            long logVersion = logGeneration;
            worker.execute(() -> {
                if (closed)
                    return;
                String loggedCall = adifLogger.logADIF(adif);
                // getBand and getGrid read static state left by logADIF, so they are read on the
                // worker right after that call, before any other QSO can be logged.
                String loggedBand = WsjtxAdifLogger.getBand();
                String loggedGrid = WsjtxAdifLogger.getGrid();
                javax.swing.SwingUtilities.invokeLater(() -> {
                    if (closed || logVersion != logGeneration)
                        return;
                    if (Profile.isDigiContestExperiment) {
                        digiLogging(loggedCall, loggedBand, loggedGrid);
                    }

                    if (!loggedCall.isEmpty()) {
                        try {
                            // Colours the logged station in WSJT-X as worked before, with the
                            // worked-before flag set.
                            setHighlight(loggedCall, false, true, true, false, false, false, false, false);
                        } catch (UnknownHostException ex) {
                            reportError(ex.getMessage());
                        }
                    }
                });
            });
        } else if (event instanceof WsjtxEvent.Decode decode) {
            packetCounter++;
            // Replayed decodes go to the batched replay queue instead of the per-decode update
            // path.
            if (!decode.newDecode) {
                queueReplay(decode);
                return;
            }
            // The generation is checked again when the update runs, so a Clear in between drops
            // it.
            long version = generation.get();
            updates.offer(decode.time + ":" + decode.message, () -> {
                if (version == generation.get())
                    prepareDecode(decode, version);
            });
        } else if (event instanceof WsjtxEvent.Clear) {
            // Bumps the generation first, so decodes already queued are dropped before the table
            // is cleared on the event thread.
            invalidateDisplay();
            javax.swing.SwingUtilities.invokeLater(() -> {
                if (closed)
                    return;
                TrackerDialog dialog = MainLogFrame.mainLogFrame.trackerDlg;
                if (dialog != null && dialog.isDisplayable()) {
                    dialog.model.clear();
                }
            });
        } else if (event instanceof WsjtxEvent.Heartbeat heartbeat) {
            String id = heartbeat.id;

            // Only heartbeats whose id starts with "WSJT-X" get an answering heartbeat; others are
            // ignored.
            if (id.startsWith("WSJT-X")) {
                updates.offer("heartbeat", this::sendHeartbeat);
            }
        }
    }

    private void queueReplay(WsjtxEvent.Decode decode) {
        synchronized (replayMessages) {
            if (closed)
                return;
            // Removing before putting moves a repeated message to the end. A plain put on an
            // existing key would keep its old position in a LinkedHashMap.
            replayMessages.remove(decode.message);
            // With 5000 entries held, the oldest key is evicted, so the put leaves the size at
            // 5000.
            if (replayMessages.size() >= REPLAY_WINDOW_LINES) {
                replayMessages.remove(replayMessages.keySet().iterator().next());
            }
            replayMessages.put(decode.message, decode);
            if (replayScheduled)
                return;
            replayScheduled = true;
        }
        // Scheduled outside the lock, and only by the call that turned replayScheduled on.
        javax.swing.SwingUtilities.invokeLater(this::drainReplay);
    }

    /**
     * Takes up to 16 decodes per pass, and stops early once 16 or more lookups are already queued,
     * so DiscardOldestPolicy does not drop earlier replays. The generation is read under the same
     * lock as the removal, so it always matches the map contents that invalidateDisplay clears.
     */
    private void drainReplay() {
        for (int i = 0; i < REPLAY_BATCH_SIZE && lookups.getQueue().size() < REPLAY_BATCH_SIZE; i++) {
            long version;
            WsjtxEvent.Decode decode;
            synchronized (replayMessages) {
                var iterator = replayMessages.values().iterator();
                if (!iterator.hasNext())
                    break;
                version = generation.get();
                decode = iterator.next();
                iterator.remove();
            }
            try {
                // An error in one decode is reported, and the rest of the batch carries on.
                prepareDecode(decode, version);
            } catch (RuntimeException exception) {
                onError(exception.toString());
            }
        }
        // replayScheduled is reset under the lock. A concurrent queueReplay either added its entry
        // before this check, so the map is not empty, or sees the flag off and schedules a new
        // drain.
        synchronized (replayMessages) {
            if (replayMessages.isEmpty() || closed) {
                replayScheduled = false;
                return;
            }
        }
        // A one-shot 25 ms Swing timer runs the next pass on the event thread, giving the lookup
        // queue time to drain.
        javax.swing.Timer rateLimitedRetry = new javax.swing.Timer(25, event -> drainReplay());
        rateLimitedRetry.setRepeats(false);
        rateLimitedRetry.start();
    }

    /**
     * Makes sure the tracker dialog exists, filters out untracked messages, and parses once to
     * find the station and its country. The possibly slow location lookup runs on the lookups
     * thread. The result then goes back through SwingUpdates, where the confirmation flags are set
     * and decodeMessage fills the table.
     */
    private void prepareDecode(WsjtxEvent.Decode decode, long version) {
        if (closed || !Profile.isTracker) {
            return;
        }
        TrackerDialog dialog = MainLogFrame.mainLogFrame.trackerDlg;
        // The first decode creates the dialog, either by opening it through the menu action or by
        // creating it hidden, depending on the profile.
        if (dialog == null && !trackerOpened) {
            if (Profile.isTrackerVisible)
                MainLogFrame.mainLogFrame.menuToolsActivityTracker_actionPerformed(null);
            else
                MainLogFrame.mainLogFrame.trackerDlg = new TrackerDialog(null, "WSJT-X Tracker", false,
                        mainTableModel);
            dialog = MainLogFrame.mainLogFrame.trackerDlg;
            trackerOpened = true;
        }
        if (dialog == null || !dialog.isDisplayable()) {
            return;
        }
        trackerOpened = true;
        if (Profile.isDigiContestExperiment) {
            dialog.setTitle("Experimental WW-DIGI Contest edition, V0.0");
        }
        wantedStations = Profile.wantedStations.isEmpty() ? null : Profile.wantedStations.split(",");
        // Only CQ messages and enabled sign-off replies (RR73, RRR, 73) are tracked. Everything
        // else is dropped before any lookup.
        if (!decode.message.startsWith("CQ") && trackedReplyModifier(decode.message).isEmpty()) {
            return;
        }
        // This parse only supplies the callsign for the lookup. decodeMessage parses again later
        // because other decodes may overwrite the shared fields in between.
        parseCQ_Message(decode.message);
        String call = station;
        int country = MainLogFrame.countryDb.getIndex(call, java.time.LocalDate.now().toString());
        // Only the country that this ADIF index test selects gets a location lookup. All others
        // get an empty state and county.
        boolean needsSubdivision = ADIF.getIndex(MainLogFrame.countryDb.getCountry(country)) == 291;
        TrackerDialog target = dialog;
        // The lookup options are read here, on the calling thread, not on the lookups thread.
        SubdivisionLookup.Options options = LegacyProfileValues.lookup();
        lookups.execute(() -> {
            if (closed || generation.get() != version)
                return;
            SubdivisionLookup.Location location = needsSubdivision
                    ? subdivisionLookup.lookup(call, options)
                    : new SubdivisionLookup.Location("", "");
            updates.offer(decode.time + ":" + decode.message, () -> {
                // Also dropped if the tracker dialog was replaced or disposed while the lookup
                // ran, so the work never touches a stale table.
                if (closed || generation.get() != version
                        || MainLogFrame.mainLogFrame.trackerDlg != target || !target.isDisplayable())
                    return;
                // A state counts as confirmed only through a primary service the tracker has
                // enabled. A county counts only through an enabled secondary service.
                confirmedState = (TrackerDialog.isEqslPrimary && SubdivisionsConfirming.stateHashEqsl.containsKey(location.state)) ||
                        (TrackerDialog.isLotwPrimary && SubdivisionsConfirming.stateHashLotw.containsKey(location.state));
                confirmedCounty = (TrackerDialog.isEqslSecondary && SubdivisionsConfirming.countyHashEqsl.containsKey(location.county)) ||
                        (TrackerDialog.isLotwSecondary && SubdivisionsConfirming.countyHashLotw.containsKey(location.county));
                decodeMessage(decode, false);
            });
        });
    }

    /**
     * Bumping and clearing under the replay lock means drainReplay never pairs a stale decode with
     * the new generation.
     */
    public void invalidateDisplay() {
        synchronized (replayMessages) {
            generation.incrementAndGet();
            replayMessages.clear();
        }
    }

    @Override
    public void onError(String error) {
        // Any thread may call this; the dialog is shown later through SwingUpdates under the
        // "error" key.
        updates.offer("error", () -> reportError(error));
    }

    /**
     * Sends a Reply command to WSJT-X for the decode stored in the given Tracker
     * row, provided that row still shows the given call sign.
     * 
     * @param station The call sign expected in the Tracker row
     * @param row     The index of the table model row
     */
    public void sendCommandToWsjtx(String station, int row) {
        MainLogFrame mainFrame = MainLogFrame.mainLogFrame;
        if (closed || mainFrame == null || mainFrame.trackerDlg == null)
            return;
        TrackerTableModel model = mainFrame.trackerDlg.model;
        // Rows can shift after a clear or refresh. The reply is sent only when the row index is in
        // range and the row still shows the expected callsign.
        if (row < 0 || row >= model.getRowCount()
                || !java.util.Objects.equals(station, model.getValueAt(row, 0))) {
            return;
        }
        WsjtxEvent.Decode decode = (WsjtxEvent.Decode) model.getAdditional(row,
                7);
        if (decode == null) {
            return;
        }
        try {
            byte[] reply = buildReplyPacket(decode);
            // Sent to the address the decode came from. A failure to queue is reported by the
            // sender that attach installed.
            commands.send(reply, reply.length, decode.source, null);
        } catch (IOException exception) {
            reportError(exception.getMessage());
        }
    }

    /**
     * Sends whatever the last create* call built. A length of zero or less means nothing was
     * built, so nothing is sent.
     */
    private void sendBytes(int length, String displayKey) {
        byte[] bytes = decoder.getBuffer();
        if (bytes != null && length > 0) {
            commands.send(bytes, length, null, displayKey);
        }
    }

    /**
     * DataOutputStream writes big-endian. The fields are the magic number, the decode's schema,
     * message type 4, the id, time, SNR, the bytes from deltaTime() written unchanged, frequency
     * offset, mode, message text, the low-confidence flag, and a final zero byte.
     */
    private static byte[] buildReplyPacket(WsjtxEvent.Decode decode) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0xadbccbda); // WSJT-X magic
        out.writeInt(decode.schema);
        out.writeInt(4); // Reply
        writeQtUtf8(out, decode.id);
        out.writeInt(decode.time);
        out.writeInt(decode.snr);
        out.write(decode.deltaTime());
        out.writeInt(decode.deltaFrequency);
        writeQtUtf8(out, decode.mode);
        writeQtUtf8(out, decode.message);
        out.writeBoolean(decode.lowConfidence);
        out.writeByte(0);
        return bytes.toByteArray();
    }

    /**
     * Writes a length-prefixed UTF-8 string. For example, "CQ" becomes 00 00 00 02 43 51, an empty
     * string becomes a zero length with no bytes, and null becomes length 0xffffffff with no
     * bytes.
     */
    private static void writeQtUtf8(DataOutputStream out, String value) throws IOException {
        if (value == null) {
            out.writeInt(0xffffffff);
            return;
        }
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(utf8.length);
        out.write(utf8);
    }

    @Override
    public void close() {
        // closed is set first, so every queued callback returns at once. The other steps then
        // discard pending decodes, stop updates, interrupt both pools, and close the transport
        // last.
        closed = true;
        invalidateDisplay();
        updates.close();
        worker.shutdownNow();
        lookups.shutdownNow();
        if (transport != null) {
            transport.close();
        }
    }

    /**
     * If the call matches the last logged QSO, that QSO's band and grid are recorded. Otherwise
     * only the main table's hash is updated from the current fields.
     */
    void digiLogging(String call) {
        if (call.equals(WsjtxAdifLogger.getCall())) {
            digiLogging(call, WsjtxAdifLogger.getBand(), WsjtxAdifLogger.getGrid());
        } else {
            mainTableModel.addToHash(this.call, "", band);
        }
    }

    void digiLogging(String call, String strBand, String myGrid) {
        // Record the grid field as a worked multiplier for the band if not yet present
        if (!call.isEmpty()) {
            // The band name is lowercased before lookup, for example "20M" gives "14". A band
            // missing from the table gives "", which matches no branch below.
            String band = bandToFrqBand.getOrDefault(strBand.toLowerCase(), "");
            // The grid is cut to four characters and its first two form the multiplier, for
            // example "FN31pr" gives "FN31", which gives "FN".
            if (myGrid.length() > 4) {
                myGrid = myGrid.substring(0, 4);
            }
            if (myGrid.length() >= 2) {
                String mult = myGrid.substring(0, 2);
                if (band.equals("7") && !gridHashMultiplier_7.containsKey(mult)) {
                    gridHashMultiplier_7.put(mult, null);
                } else if (band.equals("14") && !gridHashMultiplier_14.containsKey(mult)) {
                    gridHashMultiplier_14.put(mult, null);
                } else if (band.equals("21") && !gridHashMultiplier_21.containsKey(mult)) {
                    gridHashMultiplier_21.put(mult, null);
                } else if (band.equals("28") && !gridHashMultiplier_28.containsKey(mult)) {
                    gridHashMultiplier_28.put(mult, null);
                } else if (band.equals("3.5") && !gridHashMultiplier_3_5.containsKey(mult)) {
                    gridHashMultiplier_3_5.put(mult, null);
                } else if (band.equals("1.8") && !gridHashMultiplier_1_8.containsKey(mult)) {
                    gridHashMultiplier_1_8.put(mult, null);
                }
            }
        }
        // Runs even when the call is empty, and passes the instance fields call and band, not this
        // method's arguments.
        mainTableModel.addToHash(this.call, "", this.band);
    }

    /**
     * The QSL source "E" gives 4, "L" gives 8, and any other value gives 2.
     */
    public int getService() {
        if (Profile.qslSource.equals("E")) {
            return 4;
        } else if (Profile.qslSource.equals("L")) {
            return 8;
        } else {
            return 2;
        }
    }

    /**
     * Returns previousInNewPeriod, which becomes false once a row is added. It classifies the
     * station with stationStatus, shouldShow and assessContest, then either adds a tracker row and
     * highlights the station, or removes a highlight it no longer qualifies for.
     */
    boolean decodeMessage(WsjtxEvent.Decode decode, boolean previousInNewPeriod) {
        String message = decode.message;
        int signalStrength = decode.snr;
        // Parse tracked messages and do tracking stuff, including worked-before-ness
        parseCQ_Message(message);
        String replyModifier = trackedReplyModifier(message);
        if (!message.startsWith("CQ") && replyModifier.isEmpty())
            return false;
        TrackerDialog dialog = MainLogFrame.mainLogFrame.trackerDlg;
        TrackerTableModel model = dialog.model;
        // Only live decodes move the table's latest time forward; replays do not.
        if (decode.newDecode) {
            model.latestTime = decode.time;
        }
        String today = java.time.LocalDate.now().toString();
        int dxccNumber = MainLogFrame.countryDb.getIndex(station, today);
        String country = MainLogFrame.countryDb.getCountry(dxccNumber);
        String continent = MainLogFrame.countryDb.getContinent(dxccNumber);
        // The field comes from the ADIF lookup and is what shouldShow and setHighlight use. The
        // local value from countryDb only supplies the country name and continent.
        this.dxccNumber = ADIF.getIndexWithLookup(country, false, station, today);
        String myContinent = ADIF.getContinent(Profile.myCountryCode);
        if (decode.newDecode) {
            MainLogFrame.stModel.setCountry(country);
        }
        boolean contestMode = Profile.isDigiContestExperiment;
        String band = getCurrentFrequencyBand();
        StationStatus status = stationStatus(country, band, contestMode);
        boolean wantedGrid = isWantedGrid(parsedGrid);
        isWantedStation = wantedStations != null && Arrays.stream(wantedStations).anyMatch(station::equals);
        boolean iShow = shouldShow(status, wantedGrid);
        // Computed only in contest mode. Besides returning the result, it sets multipl and comment
        // for the new row.
        ContestStatus contest = contestMode ? assessContest(band) : null;
        // Reached only by messages that start with "CQ" but have no space after it. These are
        // treated as directed messages and can only be highlighted, never added as rows.
        if (!message.startsWith("CQ ") && replyModifier.isEmpty()) {
            highlightDirectedDecode(message, signalStrength, status, iShow, continent, myContinent);
            return previousInNewPeriod;
        }

        boolean iTrace = isWsjtxTrace;
        if (iTrace) {
            System.out.println("#1 " + station + " iShow=" + iShow + " isUserOfEither=" + status.isConfirmingUser()
                    + " isMod=" + isShowWithModifier(continent, myContinent) + " '" + modifier + "' snr="
                    + signalStrength);
        }
        // To qualify, a station must be strong enough, not sent by our own call, allowed by its
        // modifier, and a user of eQSL or LoTW. It must also be in an unworked country, pass
        // shouldShow, or have been worked before.
        boolean qualifiedStation = signalStrength >= TrackerDialog.minimumStrength
                && (!status.countryWorked || iShow || status.stationWorked) && status.isConfirmingUser()
                && isShowWithModifier(continent, myContinent) && !message.startsWith(Profile.myCallsign);
        if (!qualifiedStation) {
            // A station that is highlighted but no longer qualifies has its highlight removed.
            // Stations worked before keep theirs.
            if (!status.stationWorked && highlighthash.containsKey(station)) {
                updateHighlight(true, status, wantedGrid, contest);
                highlighthash.remove(station);
            }
            return previousInNewPeriod;
        }
        if (iTrace) {
            System.out.println("#2 " + station + " isStnWkd=" + status.stationWorked);
        }
        // Rows come from live and replayed decodes. A station worked before is added only when the
        // tracker is set to show worked stations.
        if (!status.stationWorked || TrackerDialog.isStationWorked) {
            // Example: a station worked before, confirmed via LoTW, gives "WB" and "lC". An
            // unworked station in a worked, eQSL-confirmed country gives "w" and "ec".
            String wkdBefore = status.stationWorked ? "WB" : (status.countryWorked ? "w" : "");
            String wkdBefore2 = status.stationWorked ? "C" : "c";
            String cfmedEqsl = status.eqslConfirmed ? "e" + wkdBefore2 : "";
            String cfmedLotw = status.lotwConfirmed ? "l" + wkdBefore2 : "";
            String isUserEqsl = status.eqslUser ? "eqsl" : "";
            String isUserLotw = status.lotwUser ? "LoTW" : "";
            // In contest mode the multiplier column stays blank when this band already has the
            // grid field.
            String workedGrid = (contest == null || contest.newMultiplier) ? multipl : "";
            model.addRow(station,
                    modifier,
                    String.valueOf(signalStrength),
                    wkdBefore,
                    cfmedEqsl,
                    cfmedLotw,
                    isUserEqsl,
                    isUserLotw,
                    parsedGrid,
                    country,
                    workedGrid,
                    comment,
                    decode);
            isFirstInNewPeriod = false;
            previousInNewPeriod = false;
            // The row has already been added by now, so only the highlight logic after this sees
            // the reply modifier.
            if (modifier.isEmpty() && !replyModifier.isEmpty()) {
                modifier = replyModifier;
                if (modifier.equals("73")) {
                    System.out.println("modifier = \"73\"");
                }
            }
            // The operator is alerted only for live decodes outside contest mode, and only when the
            // station uses a service that has not yet confirmed the country.
            if (decode.newDecode && !contestMode && status.usesUnconfirmedService()) {
                dialog.alertOperator();
            }
        }
        // Runs for every qualifying station, including worked ones that add no row, so WSJT-X colours
        // stay current.
        updateHighlight(false, status, wantedGrid, contest);
        return previousInNewPeriod;
    }

    /**
     * Returns "RR73" for a message ending "RR73" or " RRR", or "73" for one ending " 73", each
     * only when its checkbox is on. Otherwise it returns "". For example, "K1ABC W9XYZ RR73" gives
     * "RR73".
     */
    private static String trackedReplyModifier(String message) {
        if (TrackerDialog.isCheckRR73 && (message.endsWith("RR73") || message.endsWith(" RRR"))) {
            return "RR73";
        }
        if (TrackerDialog.isCheck73 && message.endsWith(" 73")) {
            return "73";
        }
        return "";
    }

    /**
     * The country flags come from the status table row. In contest mode, worked-before is checked
     * per band for 7, 14, 21 and 28 only, and other bands count as not worked. The worked test
     * uses the base callsign, while the user lookups use the raw one.
     */
    private StationStatus stationStatus(String country, String band, boolean digiContest) {
        StatusTableModel model = MainLogFrame.stModel;
        int countryRow = model.getCountryIndex(country);
        boolean countryWorked = model.getCountryWorkedStatus(countryRow);
        boolean eqslConfirmed = model.getEqslCountryConfirmedStatus(countryRow);
        boolean lotwConfirmed = model.getLotwCountryConfirmedStatus(countryRow);
        String actual = LogTableModel.actualCallsign(station);
        boolean stationWorked = digiContest ? switch (band) {
            case "7" -> mainTableModel.isWorkedBefore7(actual);
            case "14" -> mainTableModel.isWorkedBefore14(actual);
            case "21" -> mainTableModel.isWorkedBefore21(actual);
            case "28" -> mainTableModel.isWorkedBefore28(actual);
            default -> false;
        }
                : mainTableModel.isWorkedBefore(actual);
        return new StationStatus(
                stationWorked,
                countryWorked,
                eqslConfirmed,
                lotwConfirmed,
                UsersConfirming.hash.containsKey(station),
                UsersConfirming.hash2.containsKey(station));
    }

    /**
     * Ignored countries hide a station even when it is on a wanted grid or is a wanted station.
     */
    private boolean shouldShow(StationStatus status, boolean wantedGrid) {
        if (ignoredCountries != null && Arrays.stream(ignoredCountries)
                .anyMatch(country -> country == dxccNumber)) {
            return false;
        }
        // These three numbers enable the state and county checks. Only 291 also consults
        // confirmedState and confirmedCounty, which prepareDecode fills only for that country.
        boolean unitedStates = dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110;
        boolean unconfirmedState = (dxccNumber != 291 || !confirmedState)
                && ((TrackerDialog.isEqslPrimary && status.eqslUser)
                        || (TrackerDialog.isLotwPrimary && status.lotwUser));
        boolean unconfirmedCounty = (dxccNumber != 291 || !confirmedCounty)
                && ((TrackerDialog.isEqslSecondary && status.eqslUser)
                        || (TrackerDialog.isLotwSecondary && status.lotwUser));
        String prefix = LogTableModel.parsePrefix(station);
        // Any one condition shows the station. These are: show-confirmed mode, an unconfirmed
        // service in use, an open state or county, a prefix not yet confirmed for a service the
        // station uses, a wanted grid, or a wanted station.
        return TrackerDialog.isConfirmed || status.usesUnconfirmedService()
                || (unitedStates && (unconfirmedState || unconfirmedCounty))
                || (TrackerDialog.isPrefixesEqsl && status.eqslUser && !prefixHashEqsl.containsKey(prefix))
                || (TrackerDialog.isPrefixesLotw && status.lotwUser && !prefixHashLotw.containsKey(prefix))
                || wantedGrid || isWantedStation;
    }

    /**
     * A locator longer than two characters is tested by its field and as a whole, for example
     * "FN31" checks "FN" in the two-character set and "FN31" in the four-character set.
     */
    private static boolean isWantedGrid(String locator) {
        return locator.length() > 2
                ? wantedGridsHash2.containsKey(locator.substring(0, 2)) || wantedGridsHash4.containsKey(locator)
                : wantedGridsHash4.containsKey(locator);
    }

    /**
     * A grid that is not four characters counts as a new multiplier with zero points, and leaves
     * multipl and comment empty.
     */
    private ContestStatus assessContest(String band) {
        multipl = EMPTY;
        comment = EMPTY;
        if (parsedGrid.length() != 4)
            return new ContestStatus(band, true, 0);
        String prefix = parsedGrid.substring(0, 2);
        boolean gridWorked = switch (band) {
            case "7" -> gridHashMultiplier_7.containsKey(prefix);
            case "14" -> gridHashMultiplier_14.containsKey(prefix);
            case "21" -> gridHashMultiplier_21.containsKey(prefix);
            case "28" -> gridHashMultiplier_28.containsKey(prefix);
            case "3.5" -> gridHashMultiplier_3_5.containsKey(prefix);
            case "1.8" -> gridHashMultiplier_1_8.containsKey(prefix);
            default -> false;
        };
        int points = 0;
        if (ownLatLon != null) {
            // The distance runs from the centre of the two-character field, not the full square.
            LatLonData remote = MaidenheadConverter.maidenhead_to_latlon(prefix);
            double distance = Maidenhead.greatCircleDistance(
                    remote.latitude,
                    remote.longitude,
                    ownLatLon.latitude,
                    ownLatLon.longitude);
            // Integer division. A distance of 7500 gives 2 points, so multipl becomes the field
            // and comment "2". A distance of 2500 gives 0, and both become empty.
            points = (int) (distance / 3000);
            multipl = points > 0 ? prefix : EMPTY;
            comment = points > 0 ? String.valueOf(points) : EMPTY;
        }
        return new ContestStatus(band, !gridWorked, points);
    }

    /**
     * Handles directed messages: called is reset, parseMessage takes the second token as the
     * station, and the highlight uses normal (non-contest) colours.
     */
    private void highlightDirectedDecode(String message, int signalStrength, StationStatus status,
            boolean iShow, String continent, String myContinent) {
        called = "";
        if (!parseMessage(message) || signalStrength < TrackerDialog.minimumStrength
                || (status.countryWorked && !iShow) || status.stationWorked
                || !status.isConfirmingUser() || !isShowWithModifier(continent, myContinent)) {
            return;
        }
        updateHighlight(false, status, isWantedGrid(parsedGrid), null);
    }

    /**
     * Contest decodes use the contest colour scheme; all others use the confirmation scheme. A
     * host lookup failure is only printed.
     */
    private void updateHighlight(boolean remove, StationStatus status, boolean wantedGrid,
            ContestStatus contest) {
        try {
            if (contest == null) {
                setHighlight(
                        station,
                        remove,
                        status.stationWorked,
                        status.countryWorked,
                        status.eqslConfirmed,
                        status.lotwConfirmed,
                        status.eqslUser,
                        status.lotwUser,
                        wantedGrid);
            } else {
                setDigiContestHighlight(
                        station,
                        remove,
                        status.stationWorked,
                        false,
                        contest.newMultiplier,
                        contest.band,
                        contest.extraPoints);
            }
        } catch (UnknownHostException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A snapshot of one station's worked and confirmation flags, so all checks for one decode see
     * the same values.
     */
    private static final class StationStatus {
        final boolean stationWorked;
        final boolean countryWorked;
        final boolean eqslConfirmed;
        final boolean lotwConfirmed;
        final boolean eqslUser;
        final boolean lotwUser;

        StationStatus(boolean stationWorked, boolean countryWorked, boolean eqslConfirmed,
                boolean lotwConfirmed, boolean eqslUser, boolean lotwUser) {
            this.stationWorked = stationWorked;
            this.countryWorked = countryWorked;
            this.eqslConfirmed = eqslConfirmed;
            this.lotwConfirmed = lotwConfirmed;
            this.eqslUser = eqslUser;
            this.lotwUser = lotwUser;
        }

        boolean isConfirmingUser() {
            return eqslUser || lotwUser;
        }

        boolean usesUnconfirmedService() {
            // For example, an eQSL user whose country eQSL has not confirmed gives true, even if
            // LoTW has confirmed it.
            return (eqslUser && !eqslConfirmed) || (lotwUser && !lotwConfirmed);
        }
    }

    private static final class ContestStatus {
        final String band;
        final boolean newMultiplier;
        final int extraPoints;

        ContestStatus(String band, boolean newMultiplier, int extraPoints) {
            this.band = band;
            this.newMultiplier = newMultiplier;
            this.extraPoints = extraPoints;
        }
    }

    /**
     * The first matching branch sets the colours. In order these are: removal, worked before,
     * wanted station (from the field isWantedStation, not a parameter), wanted grid, open state,
     * open county, country confirmed by neither service, confirmed by both (with a per-service
     * prefix check), and confirmed by one.
     */
    void setHighlight(String station, boolean isRemove, boolean isStnWkdB4, boolean cnWkdB4,
            boolean eqConf, boolean lotwCfbm, boolean eqUsr, boolean lotwUsr, boolean isWntdGrd)
            throws UnknownHostException {
        java.awt.Color bgCol = java.awt.Color.WHITE;
        java.awt.Color fgCol = java.awt.Color.BLACK;

        String pfx = LogTableModel.parsePrefix(station);

        if (isRemove) {
            if (isWsjtxTrace)
                System.out.println("remove color for " + station);
            bgCol = java.awt.Color.WHITE;
            fgCol = java.awt.Color.BLACK;
        } else if (isStnWkdB4) {
            if (isWsjtxTrace)
                System.out.println("station worked color for " + station);
            bgCol = ColorsDialog.stnWkdBefore_bg1;
            fgCol = ColorsDialog.stnWkdBefore_fg1;
        } else if (isWantedStation) {
            // Wanted station
            bgCol = ColorsDialog.wantedGrid_bg9;
            fgCol = java.awt.Color.RED;
        } else if (isWntdGrd) {
            bgCol = ColorsDialog.wantedGrid_bg9;
            fgCol = ColorsDialog.wantedGrid_fg9;
        } else if (TrackerDialog.isEqslPrimary && eqUsr && (dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110)
                && !confirmedState) {
            // Primary QSL - eQSL state uncfmd
            bgCol = ColorsDialog.state_user_bg7a;
            fgCol = ColorsDialog.state_user_fg7a;
        } else if (TrackerDialog.isLotwPrimary && lotwUsr && (dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110)
                && !confirmedState) {
            // Primary QSL - LoTW state uncfmd
            bgCol = ColorsDialog.state_user_bg7b;
            fgCol = ColorsDialog.state_user_fg7b;
        } else if (TrackerDialog.isEqslSecondary && eqUsr && (dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110)
                && !confirmedCounty) {
            // Secondary QSL - eQSL county uncfmd
            bgCol = ColorsDialog.county_user_bg8;
            fgCol = ColorsDialog.county_user_fg8;
        } else if (TrackerDialog.isLotwSecondary && lotwUsr && (dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110)
                && !confirmedCounty) {
            // Secondary QSL - LoTW county uncfmd
            bgCol = ColorsDialog.county_user_bg8;
            fgCol = ColorsDialog.county_user_fg8;
        } else if (!eqConf && !lotwCfbm) {
            // Country confirmed by neither eQSL nor LoTW
            if (eqUsr && lotwUsr) {
                bgCol = ColorsDialog.country_elUser_bg3;
                fgCol = ColorsDialog.country_elUser_fg3;
            } else if (!eqUsr && !lotwUsr) {
                bgCol = ColorsDialog.missing_notUser_bg5;
                fgCol = ColorsDialog.missing_notUser_fg5;
            } else {
                bgCol = ColorsDialog.country_User_bg4;
                fgCol = ColorsDialog.country_User_fg4;
            }
        } else if (eqConf && lotwCfbm) {
            // both eqsl and LoTW confirmations are received

            if (TrackerDialog.isPrefixesLotw && !prefixHashLotw.containsKey(pfx) && lotwUsr) {
                // prefix not yet confirmed via LoTW
                bgCol = ColorsDialog.prefix_user_bg6b;
                fgCol = ColorsDialog.prefix_user_fg6b;
            } else if (TrackerDialog.isPrefixesEqsl && eqUsr && !prefixHashEqsl.containsKey(pfx)) {
                // prefix not yet confirmed via eQSL
                bgCol = ColorsDialog.prefix_user_bg6a;
                fgCol = ColorsDialog.prefix_user_fg6a;
            } else {
                // all confirmations received
                bgCol = ColorsDialog.elConf_bg2;
                fgCol = ColorsDialog.elConf_fg2;
            }
        } else if (eqConf || lotwCfbm) {
            // only one service confirmed
            if ((!eqConf && eqUsr) || (!lotwCfbm && lotwUsr)) {
                // station uses the service that has not confirmed
                bgCol = ColorsDialog.country_User_bg4;
                fgCol = ColorsDialog.country_User_fg4;
            } else {
                // station does not use the service that has not confirmed
                bgCol = ColorsDialog.missing_notUser_bg5;
                fgCol = ColorsDialog.missing_notUser_fg5;
            }
        }

        // The colours are applied both in WSJT-X and in the tracker table row.
        sendHighlight(station, bgCol, fgCol, isRemove, isWsjtxTrace);
    }

    /**
     * Used only in trace output. Colours not in this list print through Color.toString.
     */
    String convertCol(java.awt.Color col) {
        if (col.equals(java.awt.Color.WHITE))
            return "White";
        if (col.equals(java.awt.Color.BLACK))
            return "Black";
        if (col.equals(java.awt.Color.BLUE))
            return "Blue";
        if (col.equals(java.awt.Color.CYAN.darker()))
            return "Cyan+";
        if (col.equals(java.awt.Color.CYAN.brighter()))
            return "Cyan-";
        if (col.equals(java.awt.Color.CYAN))
            return "Cyan";
        if (col.equals(java.awt.Color.GRAY.brighter()))
            return "Gray-";
        if (col.equals(java.awt.Color.GRAY))
            return "Gray";
        if (col.equals(java.awt.Color.LIGHT_GRAY))
            return "LgtGray";
        if (col.equals(java.awt.Color.GREEN.darker().darker().darker()))
            return "Green+++";
        if (col.equals(java.awt.Color.GREEN))
            return "Green";
        if (col.equals(java.awt.Color.RED.darker()))
            return "Red+";
        if (col.equals(java.awt.Color.RED.brighter()))
            return "Red-";
        if (col.equals(java.awt.Color.RED))
            return "Red";
        if (col.equals(java.awt.Color.YELLOW))
            return "Yellow";
        if (col.equals(java.awt.Color.MAGENTA.darker()))
            return "Magenta+";
        if (col.equals(java.awt.Color.MAGENTA))
            return "Magenta";

        return col.toString();
    }

    /**
     * The first match wins: removal, worked before, new multiplier, then points above 4, 3, 2 and
     * 1. For example, 3 points gives white background with red text, and 0 or 1 point gives white
     * with dark cyan.
     */
    void setDigiContestHighlight(String station, boolean isRemove, boolean isStnWkdB4, boolean isGridWkdB4,
            boolean isMultiplier, String band, int pts) throws UnknownHostException {
        java.awt.Color bgCol = java.awt.Color.WHITE;
        java.awt.Color fgCol = java.awt.Color.BLACK;

        if (isRemove) {
            bgCol = java.awt.Color.WHITE;
            fgCol = java.awt.Color.BLACK;
        } else if (isStnWkdB4) {
            // Station worked before
            bgCol = java.awt.Color.GREEN.darker().darker().darker();
            fgCol = java.awt.Color.WHITE;
        } else if (isMultiplier) {
            bgCol = java.awt.Color.BLUE.brighter().brighter();
            fgCol = java.awt.Color.YELLOW;
            System.out.println("Grid multiplier " + multipl);
        } else if (pts > 4) {
            System.out.println("Pts > 4");
            bgCol = java.awt.Color.RED;
            fgCol = java.awt.Color.YELLOW;
        } else if (pts > 3) {
            System.out.println("Pts > 3");
            bgCol = java.awt.Color.RED;
            fgCol = java.awt.Color.WHITE;
        } else if (pts > 2) {
            System.out.println("Pts > 2");
            bgCol = java.awt.Color.WHITE;
            fgCol = java.awt.Color.RED;
        } else if (pts > 1) {
            System.out.println("Pts > 1");
            bgCol = java.awt.Color.WHITE;
            fgCol = java.awt.Color.RED.brighter();
        } else {
            System.out.println("Pts = 1");
            bgCol = java.awt.Color.WHITE;
            fgCol = java.awt.Color.CYAN.darker();
        }
        sendHighlight(station, bgCol, fgCol, isRemove, false);
    }

    /**
     * The packet is sent with the callsign as display key, then highlighthash and the tracker
     * table are updated. If no packet was built, the method returns early and neither is changed.
     */
    private void sendHighlight(String station, java.awt.Color bgCol, java.awt.Color fgCol,
            boolean isRemove, boolean iTrace) {
        int decoderLength = decoder.createHighlightCallsign(station, bgCol, fgCol, isRemove);
        if (iTrace) {
            System.out.println("setHighlt: station=" + station + " bg=" + convertCol(bgCol) + " fg=" + convertCol(fgCol)
                    + " isRemove=" + isRemove);
        }
        if (decoderLength <= 0) {
            System.err.println("Tracker: Zero length buffer: " + decoderLength);
            return;
        }
        byte[] bytes = decoder.getBuffer();
        if (bytes == null)
            return;
        commands.send(bytes, decoderLength, null, station);
        // A removed callsign leaves highlighthash and its table colours are set to null, so
        // logChanged and later checks treat it as unhighlighted.
        if (isRemove) {
            highlighthash.remove(station);
        } else {
            highlighthash.put(station, station);
        }
        MainLogFrame mainFrame = MainLogFrame.mainLogFrame;
        TrackerDialog dialog = mainFrame == null ? null : mainFrame.trackerDlg;
        if (dialog != null) {
            dialog.model.setStationColors(station, isRemove ? null : bgCol, isRemove ? null : fgCol);
        }
    }

    void sendHeartbeat() {
        sendBytes(decoder.createHeartbeat(), null);
    }

    void sendClear(int window) {
        // The window value is passed straight to the decoder; the packet goes to the attached
        // sender without a target.
        int length = decoder.createClear(window);
        sendBytes(length, null);
    }

    // Parses CQ, RR73/RRR and 73 messages into station, modifier and grid;
    // returns true only for RR73/RRR and 73 messages
    boolean parseCQ_Message(String msg) {
        boolean isRR73 = false;
        boolean is73 = false;
        boolean isCQ = false;
        // Text from the first '?' or 'a' onward is dropped, but only when that character is past
        // position 0. For example, "CQ K1ABC FN42 a1" becomes "CQ K1ABC FN42".
        int posq = msg.indexOf('?');
        int posa = msg.indexOf('a');

        if ((posq > 0) || (posa > 0)) {
            msg = msg.substring(0, (posq > 0) ? posq : posa).trim();
        }
        parsedGrid = "";
        station = "";
        modifier = "";

        int pos = msg.lastIndexOf(' ');
        // "RR73" also passes the two-letters, two-digits test, so it is caught here and turned
        // into a sign-off token instead of a grid.
        if (pos == (msg.length() - 5)) { // 4-char grid here
            if ((msg.charAt(pos + 1) >= 'A') && (msg.charAt(pos + 1) <= 'Z') && (msg.charAt(pos + 2) >= 'A')
                    && msg.charAt(pos + 2) <= 'Z' && (msg.charAt(pos + 3) >= '0') && msg.charAt(pos + 3) <= '9'
                    && msg.charAt(pos + 4) >= '0' && msg.charAt(pos + 4) <= '9') {
                parsedGrid = msg.substring(pos).trim(); // this is the grid text
                if (parsedGrid.equals("RR73")) {
                    isRR73 = true;
                    parsedGrid = ""; // this is not a grid; it's a token
                }
                msg = msg.substring(0, pos);
            }
        } else if (pos == (msg.length() - 3)) {
            if (msg.charAt(pos + 1) == '7' && msg.charAt(pos + 2) == '3') {
                is73 = true;
            }
        } else if (pos == (msg.length() - 4)) {
            if (msg.charAt(pos + 1) == 'R' && msg.charAt(pos + 2) == 'R' && msg.charAt(pos + 3) == 'R') {
                isRR73 = true;
                msg = msg.substring(0, pos);
            }
        }

        // For example, "CQ DX K1ABC FN42" gives grid FN42, station K1ABC, modifier DX, and returns
        // false.
        if (msg.startsWith("CQ ")) { // this msg starts wth a CQ: CQ vanity dxcc#, foo: CQ K1ABC FN32, CQ NA
                                     // K1ABC FN32, CQ K1ABC
            isCQ = true;
        }

        //////////////// Non-CQ callees that need tracking ///////////////////////////////////////////
        if (!isCQ && !isRR73 && !is73) {
            // Anything that is not a CQ or a sign-off returns false with station, modifier and
            // grid all left empty.
            return false;
        }

        if (msg.startsWith("CQ ")) {
            msg = msg.substring(3);
        }
        int callPos = msg.lastIndexOf(' ');
        // After "CQ " is stripped, a single word is the station, for example "CQ K1ABC" gives
        // "K1ABC".
        if (callPos < 0) {
            station = msg.trim();
        } else {
            if (!isCQ && isRR73) {
                station = msg.substring((callPos + 1)); // nnnn RR73
                modifier = "RR73";
            } else if (!isCQ && is73) {
                try {
                    // The 73 is still on the message, so the station is the second of three words.
                    // For example, "W9XYZ K1ABC 73" gives "K1ABC".
                    station = msg.substring((msg.indexOf(' ') + 1), callPos); // nnnn 73
                    modifier = "73";
                } catch (Exception e) {
                    if (!msg.startsWith("TNX"))
                        System.err.println("WSJT-X: unexpected syntax, msg=" + msg);
                }
            } else {
                station = msg.substring(callPos + 1);
                modifier = msg.substring(0, callPos);
            }
        }
        if (isRR73 || is73) {
            return true;
        }
        return false;
    }

    // Parse directed messages that don't start with a '<'; grab the called and
    // the calling station
    boolean parseMessage(String msg) {
        parsedGrid = "";
        station = "";
        modifier = "";
        if (msg.charAt(0) != '<') {
            try {

                int pos = msg.indexOf(' ');
                called = msg.substring(0, pos);

                int pos2 = msg.indexOf(' ', pos + 1);
                station = msg.substring(pos + 1, pos2);
                return true;

            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns true when there is no modifier, when it names our own continent, or when it is LP or
     * WW. "DX" shows only stations on another continent, and sign-off tokens always show. Listed
     * region codes and any other modifier hide the station. For example, with myContinent "EU",
     * "NA" gives false.
     */
    boolean isShowWithModifier(String continent, String myContinent) {

        if (!modifier.isEmpty() && !modifier.equals(myContinent) && !modifier.equals("LP") && !modifier.equals("WW")) {
            if (modifier.equals("DX") && !continent.equals(myContinent)) {
                return true;
            }
            if (modifier.equals("NA") || modifier.equals("SA") || modifier.equals("AS") || modifier.equals("AF")
                    || modifier.equals("EU")
                    || modifier.equals("RU") || modifier.equals("VK") || modifier.equals("ZL")
                    || modifier.equals("JP")
                    || modifier.equals("JP")) {
                return false;
            }
            if (modifier.equals("RR73") || modifier.equals("73") || modifier.equals("RRR")) {
                return true;
            }
            return false; // There is a modifier and it is not of my continent
        }
        return true;
    }

    /**
     * Removes spaces and turns commas into dots before converting. For example, "14 074,000"
     * becomes "14074.000".
     */
    String getCurrentFrequencyBand() {
        String frq = MainLogFrame.frequencyLabel.getText();
        frq = frq.replace(" ", "");
        frq = frq.replace(',', '.');
        return Util.convertFreqToFreqBand(frq);
    }

    /**
     * Runs during class initialisation and keeps only tokens of exactly the given length. For
     * example, "FN,FN31,JO" gives {FN, JO} for length 2 and {FN31} for length 4.
     */
    public static HashMap<String, ?> getWantedGridsHash(int length) {
        String gridArray = wantedGrids;
        String[] gridToken = gridArray.split(",");
        HashMap<String, ?> hash = new HashMap<String, Object>(gridToken.length, (float) 0.98);
        for (String token : gridToken) {
            token = token.trim();
            if (token.length() == length) {
                hash.put(token, null);
            }
        }
        return hash;
    }

    void publishColors(String data) {
        // The parsed colours are applied later through SwingUpdates under the "colours" key.
        updates.offer("colours", () -> applyColors(data));
    }

    void applyColors(String data) {
        // A malformed colour string is reported through onError instead of being thrown to the
        // caller.
        try {
            ColorsDialog.parseColorValuesAsRGB(data);
        } catch (RuntimeException ex) {
            onError("Failed reading colours file");
        }
    }

    /**
     * Runs on the worker thread. Only the first line is read, and an empty file or empty line is
     * reported. The not-found message has a fixed text, whatever location was given.
     */
    void loadColorsFromFile(String location) {
        try (Scanner s = new Scanner(new java.io.FileInputStream(location))) {
            if (!s.hasNextLine()) {
                onError("Empty colours file");
                return;
            }
            String data = s.nextLine();
            if (data.isEmpty())
                onError("Empty colours file");
            else
                publishColors(data);
        } catch (java.io.FileNotFoundException ex) {
            onError("save/colours.1 file not found");
        }
    }

}
