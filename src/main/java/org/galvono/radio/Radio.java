package org.galvono.radio;

import com.fazecast.jSerialComm.SerialPort;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.galvono.jlog.CatTcpHandler;
import org.galvono.jlog.CircularBuffer;
import org.galvono.jlog.Core;
import org.galvono.jlog.IcomReader;
import org.galvono.jlog.JLog;
import org.galvono.jlog.RigTableModel;
import org.galvono.radio.radioComm.CommOutputStream;

/**
 *
 *  jLog Project
 *
 *   Manages serial port
 */
public class Radio  {

    /**
     * Set once by stopRadio and read from every thread; notifiers, the serial receiver, latch
     * waits and flrig updates all check it so nothing is reported after shutdown.
     */
    private volatile boolean stopped;
    /**
     * Raw command strings sent by setTX for transmit on and off; an empty string, or one
     * containing DUMMY, sends nothing.
     */
    private String txOn;
    private String txOff;

    /**
     * Shared by all Radio instances; each new instance takes the next value, so the first radio
     * gets 1 and ids are not repeated within one run.
     */
    private static final AtomicLong nextSession = new AtomicLong();
    private final long sessionId = nextSession.incrementAndGet();
    /**
     * Copy-on-write so publish can iterate while another thread adds a listener, and
     * copyObserversTo can hand the same sinks to a replacement radio.
     */
    private final List<Consumer<RadioEvent>> listeners =
            new CopyOnWriteArrayList<>();

    /** Unique id of this radio's session. */
    public long sessionId() { return sessionId; }

    /** Registers an event sink (mode/frequency/S-meter updates). */
    public void addListener(Consumer<RadioEvent> listener) {
        listeners.add(listener);
    }

    /** Publishes one event to every registered listener, unless stopped. */
    private void publish(RadioEvent.Kind kind, String value) {
        // After stopRadio nothing is published, so late replies from a closing connection cannot
        // reach listeners.
        if (stopped) {
            return;
        }
        // Each listener gets its own event carrying the session id and radio index, so a consumer
        // can tell events of a replaced radio from those of the current one.
        for (Consumer<RadioEvent> listener : listeners) {
            listener.accept(new RadioEvent(sessionId, index, kind, value));
        }
    }
    /**
     * Last mode decoded by a monitor thread; getCurrentMode starts from it and returns it when no
     * fresh query is needed.
     */
    private volatile String lastMode = "";
    /**
     * Set true once a reply has been parsed and false on timeouts, lost TCP links or Hamlib read
     * failures; most rig-table query paths return -1 or an empty mode while it is false.
     */
    public volatile boolean isRadioOnline = false;
    public int hamlibPort = 4532;           // port to Hamlib - server dflt=4532
    boolean isTCP = false;
    boolean isFlr = false;
    boolean isHLib = false;
    public volatile boolean isRefreshPaused = false;
    private static boolean isDevTrace = false;
    /**
     * Number of query attempts per getCatFrequency or getCurrentMode call; with 1 each call makes
     * a single query.
     */
    static final int MaxRetries = 1;
    int index = -1;
    public RigTableModel rigTableModel = null;
    int modelIndex = -1;
    String manufacturer = null;
    String model = null;
    int baudrate = 0;
    public boolean isAutoRefresh = false;
    public boolean isAutoUpdates = false;
    public boolean isIcom = false;
    public boolean isIcomMonitor = false;
    public boolean isKenwood = false;
    public boolean isKenwoodMonitor = false;
    /**
     * Seconds between Refresher polls; setRefreshRate turns 0 into 0.1 and a negative value ends
     * the refresher. The constructor derives it from the configured rate divided by ten, so 5
     * gives 0.5 s.
     */
    public volatile float refreshRate = -1;       // < 0 means no auto refresh
    /**
     * Address compared by getCommand against the second byte after each run of 254 bytes; frames
     * with any other value there are skipped.
     */
    private int radioID = 0;
    /**
     * Number of frequency bytes getCommand reads, taken from the rig table when the rig uses auto
     * mode I.
     */
    private int frqLength = 0;
    /**
     * Frequency bytes of the last serial Icom frame, least significant first, each holding two
     * decimal digits as nibbles; all 255 means the frame carried no frequency.
     */
    private int[] icomFrq = new int[5];
    /**
     * Mode byte and filter byte of the last Icom mode frame; the filter byte is forced to 1 when
     * no second byte is read.
     */
    private int[] icomMode = new int[2];
    private int command = -1;
    private int txStatus = -1;
    private int dataMode = -1;
    private int filterMode = -1;
    private boolean isDebug = false;
    /**
     * Last known frequency in Hz, written by monitors, pollers and setFrequency; 0 means unknown.
     */
    private volatile int frequency = 0;
    /**
     * Mode decoded from the same reply as the frequency, or the mapped Hamlib mode; pollMode
     * returns it directly for some models under auto refresh.
     */
    private String derivedMode = "";
    /**
     * Handshake between senders and monitor threads: callers set it to -1 before a query and poll
     * it until a monitor stores the received Icom command code, 1 for a handled Kenwood-style
     * reply or 0 for a rejected or ignored one.
     */
    volatile int response = -1;     // read by multiple threads
    private CommOutputStream oStream;
    private DataOutputStream dout;
    private DataOutput debugOut;
    private InputStream iStream;
    private InitThread initThread; 

    public IcomMonitor icomMonitor;
    public KenwoodMonitor kenwoodMonitor;

    /**
     * Receives every byte from the serial port through the CommOutputStream receiver; getNextByte
     * drains it, and sendToRadio empties it before each command.
     */
    public CircularBuffer ibuf;
    private Refresher refresher = null;
    boolean isMorseBufferAvailable = true;
    /**
     * Time in milliseconds of the most recent frequency request or reply.
     */
    long lastKenwoodStatus;
    boolean isReadInQueue = true;
    boolean isS_meter = false;
    int sMeter = 0;
    public CatTcpHandler catTcpHandler = null;
    String tcpAddress = "";
    String tcpPort = "";
    /**
     * Socket read timeout for the Hamlib link; a poll waits at most this long before the
     * connection is treated as failed.
     */
    static final int HAMLIB_READ_TIMEOUT_MILLIS = 2000;
    /**
     * How long requestAutoUpdateFrequency waits for KenwoodMonitor to deliver a pushed frequency
     * reply.
     */
    private static final int AUTO_UPDATE_FREQUENCY_TIMEOUT_MILLIS = 2000;

    Socket socket = null;
    InputStream input = null;
    InputStreamReader reader = null;
    BufferedReader hamlibReader = null;
    OutputStream output = null;
    PrintWriter hamlibWriter = null;
    SerialPort serialPort = null;

    // S-meter stuff
    int shrinkingPeak = -140;
    int peak = -140;
    int peakCounter = 0;
    // pcValue - number of S-meter readings the peak is held
    int pcValue = 100 / (int)(refreshRate*10);
    /**
     * Copy-on-write lists so monitor and refresher threads can notify while other code adds
     * observers.
     */
    private List<FrequencyObserver> frequencyObservers = new CopyOnWriteArrayList<>();
    private List<ModeObserver> modeObservers = new CopyOnWriteArrayList<>();
    private List<SmeterObserver> sMeterObservers = new CopyOnWriteArrayList<>();
    private List<TcpInputObserver> tcpInputObserver = new CopyOnWriteArrayList<>();

    IcomReader icomReader = null;

    /**
     * Created by a caller just before an Icom query and counted down by IcomMonitor when the
     * matching frame arrives, so the caller waits for the reply instead of polling response.
     */
    CountDownLatch icomFrequencyLatch;
    CountDownLatch icomModeLatch;
    /**
     * Guards kenwoodFrequencyLatch, frequency updates from KenwoodMonitor and the online flag of
     * TCP auto-update rigs; it is separate from the Radio monitor so the reader thread can deliver
     * a reply while a requester holds the Radio lock.
     */
    private final Object kenwoodFrequencyLock = new Object();
    private CountDownLatch kenwoodFrequencyLatch;
    CountDownLatch kenwoodModeLatch;

    RadioFlrig rFlrig = null;
    /**
     * Latest flrig reading, replaced by refreshFlrig and reset to OFFLINE by stopRadio; readers on
     * the event dispatch thread get this cached value.
     */
    private volatile RadioFlrig.Reading flrigReading =
            RadioFlrig.Reading.OFFLINE;

    /**
     * Same as the full constructor with no transmit commands, no S-meter polling and errors
     * printed to standard error.
     */
    public Radio(int ix, InputStream inputStream, CommOutputStream outputStream, 
            String radioManufacturer,
            String rmodel, int bdrate, boolean isAutoUpd, boolean isAutoRefr,
            int autoRefreshRate, boolean isDebugMode, boolean isTcpIp,
            String tcpAddr, String tcpPt, boolean isFlrig, boolean isHamlib) {
        this(ix, inputStream, outputStream, radioManufacturer, rmodel, bdrate,
                isAutoUpd, isAutoRefr, autoRefreshRate, isDebugMode, isTcpIp,
                tcpAddr, tcpPt, isFlrig, isHamlib, "", "", false,
                System.err::println);
    }

    /**
     * Wires up the link chosen by the flags: Hamlib and flrig set up their connection and
     * refresher and return early; otherwise a TCP handler or serial buffer is prepared, monitors
     * and timers are started and the rig's init string is sent. The order matters: ibuf and its
     * receiver must exist before monitors read bytes, and oStream must be set before the debug
     * trace asks it for flow control and modem status.
     */
    public Radio(int ix, InputStream inputStream, CommOutputStream outputStream,
                 String radioManufacturer,
                 String rmodel, int bdrate, boolean isAutoUpd, boolean isAutoRefr,
                 int autoRefreshRate, boolean isDebugMode, boolean isTcpIp,
                 String tcpAddr, String tcpPt, boolean isFlrig, boolean isHamlib,
                 String txOn, String txOff, boolean sMeter,
                 Consumer<String> errors) {
        
        this.txOn = txOn;
        this.txOff = txOff;
        isS_meter = sMeter;
        index = ix;
        rigTableModel = new RigTableModel();
        // Pure flrig setups skip the rig table and leave modelIndex at -1; every other setup,
        // Hamlib included, resolves the model row used by the command builders.
        if(!isFlrig || isHamlib) {
            rigTableModel.getRigs(radioManufacturer, true);
            modelIndex = rigTableModel.getModelIndex(rmodel);
        }
        manufacturer = radioManufacturer;
        model = rmodel;
        baudrate = bdrate;
        isAutoRefresh = isAutoRefr;
        isAutoUpdates = isAutoUpd;
        isDebug = isDebugMode;

        isTCP = isTcpIp;
        tcpAddress = tcpAddr;
        tcpPort = tcpPt;
        iStream = inputStream;
        isFlr = isFlrig;
        isHLib = isHamlib;
        String initString = "";
        // Icom handling is chosen by manufacturer; Kenwood handling only when the manufacturer is
        // Other and the model name starts with KENWOOD.
        if(radioManufacturer != null && radioManufacturer.equalsIgnoreCase("Icom"))
            isIcom = true;
        else if("Other".equalsIgnoreCase(radioManufacturer) && rmodel != null &&
               rmodel.startsWith("KENWOOD"))
            isKenwood = true;
 
        // The two-second read timeout turns a silent Hamlib server into an IOException from
        // readLine, which closes the connection instead of blocking a poll indefinitely.
        if(isHLib) {
            try {
                // connect to the server via a socket
                socket = new Socket(tcpAddress, Integer.valueOf(tcpPort));
                socket.setSoTimeout(HAMLIB_READ_TIMEOUT_MILLIS);
                // get the input stream
                input = socket.getInputStream();
                reader = new InputStreamReader(input);
                // create stream for low level reading
                hamlibReader = new BufferedReader(reader);

                // get the output stream
                output = socket.getOutputStream();
                hamlibWriter = new PrintWriter(output, true);   // true - autoflush
                // Hamlib radios are always polled, so auto refresh is forced on; the configured
                // rate is in tenths of a second, e.g. 5 becomes 0.5 s.
                isAutoRefresh = true;
                refreshRate = autoRefreshRate / 10.0f;
                setRefreshRate(refreshRate);
                startRefresher();
                
            } catch (UnknownHostException ex) {
                // Closing here leaves the reader or writer null when the failure came before they
                // were built, so isHamlibUnavailable reports the link as down for every later
                // query.
                closeHamlibConnection();
                System.err.println("Server not found: " + ex.getMessage());
            } catch (IOException ex) {
                closeHamlibConnection();
                errors.accept("Radio#" + (ix + 1) + " (Hamlib): I/O error: "
                        + ex.getMessage()
                        + ". Is the server set up correctly?");
            }
            // Hamlib radios skip the monitors, init thread and init string set up below.
            return;
        }  else if(isFlr) {
            // the flrig connection is set up in RadioFlrig
            rFlrig = new RadioFlrig();
            // flrig is reached over HTTP at the configured address and port; polling then happens
            // in the refresher's runFlrig loop.
            rFlrig.flrigInit("http://" + tcpAddr + ":" + tcpPt);
            setRefreshRate(autoRefreshRate / 10.0f);
            startRefresher();
            return;
        }
        if (isTCP) {
            System.out.println("Starting TCP/IP handler #" + (index + 1));
            // The handler starts reading at once; Icom radios also get an IcomReader on it, from
            // which IcomMonitor and the frequency query take whole messages.
            catTcpHandler = new CatTcpHandler(tcpAddress, Integer.valueOf(tcpPort));
            catTcpHandler.start();
            if (isIcom) {
                icomReader = new IcomReader(catTcpHandler);        
            }
        }   

        // no auto mode for Flrig or Hamlib
        if(!(isFlr ||  isHLib) && rigTableModel.getAutoMode(modelIndex).equals("I")) {
            isIcomMonitor = true;
            String str = rigTableModel.askFrequency(modelIndex);
            radioID = hexToInt(str.charAt(4)) * 16 + hexToInt(str.charAt(5));
            frqLength = rigTableModel.getFrequencyLength(modelIndex);
        } else if(!(isFlr || isHLib) && rigTableModel.getAutoMode(modelIndex).equals("K")) {
            isKenwoodMonitor = true;
        }
        
        // SmartSDR models are always handled by KenwoodMonitor; rmodel must be non-null on this
        // path.
        if (rmodel.startsWith("SmartSDR")) {
            isKenwoodMonitor = true;
        }
        if (!isTCP && !isFlrig && !isHamlib) {
            // The receiver callback copies each incoming byte into ibuf; after stopRadio it drops
            // bytes so nothing is queued for a stopped radio.
            ibuf = new CircularBuffer();
                if (outputStream != null) {
                    outputStream.setReceiver(value -> {
                        if (stopped) {
                            return;
                        }
                        try {
                            ibuf.put(value);
                        } catch (Exception ex) {
                            System.err.println(ex.getMessage());
                        }
                    });
                }

            if(outputStream == null || inputStream == null) {
                return;                     //this is a test
            }

            oStream = outputStream;
            dout = new DataOutputStream(oStream);
        } 
        isDebug = isDebugMode;
        // The trace file is named after the one-based radio index, e.g. trace1.log for index 0, in
        // the jLog user home; if it cannot be opened, debugOut stays null.
        if (isDebug) {
            try {
                OutputStream outs = new FileOutputStream(JLog.javaUserHome + "/trace" + (index+1) +".log");
                debugOut = new DataOutputStream(outs);
            } catch (Exception e) {
                isDebug = false;
                System.err.println("Radio#" + (index + 1) + ": trace file not opened: " + e.getMessage());
            }
        }
        
        // following code to trace execution of CommOutputStream
        try {
            // Each trace block swallows its own errors, including linkage errors such as
            // NoSuchMethodError and UnsatisfiedLinkError from the serial library, so a mismatched
            // radiocomm jar never stops the radio from starting.
            if (isDebug) {
                debugOut.writeBytes("jLog Version=7.0");
                debugOut.writeBytes("\nOS name=" + System.getProperty("os.name"));
                debugOut.writeBytes("\nJava version=" + System.getProperty("java.version"));
                debugOut.writeBytes("\nbaudrate=" + baudrate);
                debugOut.writeBytes("\nFlowControl mode=" + Integer.valueOf(oStream.getFlowControlMode()).toString());
                debugOut.writeBytes("\nModem signals=" + Integer.valueOf(oStream.getModemStatus()).toString());
                debugOut.writeBytes("\nModel=" + rmodel);
                debugOut.writeBytes("\nAuto Updates=" + isAutoUpdates);
                debugOut.writeBytes("\nAuto Refresh=" + isAutoRefresh);
            }
        } catch (java.lang.NoSuchMethodError er) {
            try {
                debugOut.writeBytes("\nNo such method");
            } catch (Exception ex) {
            }
        } catch (NoClassDefFoundError | Exception | UnsatisfiedLinkError e) {
        }

        try {
            if (isDebug) {
                String commOutputVersion = CommOutputStream.getVersion();
                debugOut.writeBytes("\n'radiocomm.jar' version=" + commOutputVersion);
            }
        } catch (NoSuchMethodError | NoClassDefFoundError | Exception | UnsatisfiedLinkError e) {
        }
        
        try {
            if (isDebug){
            debugOut.writeBytes("\n");
            }
        } catch (Exception e){}

        // serialPort keeps the jSerialComm port behind the CommOutputStream, for serial links only.
        if (!isTCP && !isFlrig && !isHLib) {
            serialPort = oStream.serialPort;
        }

        // automatic radio update?
        if(isAutoRefresh) {
            refreshRate = autoRefreshRate / 10.0f;
            setRefreshRate(refreshRate);
            startRefresher();
        }

        // start radio service monitors?
        if(isIcomMonitor) {
            icomMonitor = new IcomMonitor();
            icomMonitor.start();
        } else if(isKenwoodMonitor && isAutoUpdates) {
            if(Core.trace > 0)
                System.out.println("Starting Kenwood/Flex monitor");
            kenwoodMonitor = new KenwoodMonitor();
            kenwoodMonitor.start();
        }
        
        // Started after the monitors so they are already listening when its delayed first query
        // goes out.
        initThread = new InitThread();
        initThread.start();

        if (!isFlr) {
            initString = rigTableModel.getInitString(modelIndex);
        }
        
        // Kenwood radios get an AI command matching the auto-update setting instead of the table's
        // init string; a failed send is printed and the radio is still created.
        if(isKenwood)
            setAutoUpdatesMode(isAutoUpdates);
        else if (initString.length() > 0) {
            try {
               sendToRadio(initString);
            } catch (Exception ex) {
                ex.printStackTrace();
            }           
        }
    }
    
    // delayed initial query of the radio
    private class InitThread extends Thread {

        /**
         * Waits five seconds for the link to settle, then makes the first query in the way the
         * radio type needs, and only then marks the radio online. The Icom TCP and Kenwood
         * branches poll response, which their monitor sets when a reply arrives; a timeout there
         * leaves the radio offline. Exceptions after stopRadio come from its interrupt and are not
         * printed.
         */
        public void run() {
            try {
                sleep(5000);
                if(isIcomMonitor && isAutoUpdates && isTCP) {
                    response = -1;
                    int mdx = modelIndex;
                    String str = rigTableModel.askMode(mdx);
                    sendToRadio(str);
                    // This first wait has no limit; the frequency wait that follows gives up after
                    // 50 polls of 100 ms, i.e. five seconds.
                    while (response < 0) { 
                        sleep(100);
                    }
                    response = -1;
                    str = rigTableModel.askFrequency(mdx);
                    sendToRadio(str);
                    int ct = 0;
                    while (response < 0 && ct < 50) {  // 5 second timeout
                        sleep(100);
                        ct++;
                    }
                    if(ct >= 50) {
                        isRadioOnline = false;
                        return;
                    }
                } else if(usesTcpAutoUpdateFrequency()) {
                    if(modelIndex >= 0)
                        requestAutoUpdateFrequency(rigTableModel.askFrequency(modelIndex));
                    return;
                } else if(isKenwood && isAutoUpdates) {
                    response = -1;
                    int mdx = modelIndex;
                    String str = "";
                    str = rigTableModel.askFrequency(mdx);
                    sendToRadio(str);
                    // Waits up to 30 × 100 ms = 3 s for KenwoodMonitor to set response.
                    int ct = 30;
                    while (response < 0 && ct > 0) {  sleep(100);  ct--;
                    }
                    if(response < 0) {
                        isRadioOnline = false;
                        return;
                    }
                } else {
                    // Polled radios: whatever the query methods return is broadcast once as the
                    // initial frequency and mode.
                    isRadioOnline = true;
                    int frq = getCurrentFrequency(index, false);
                    notifyFrequencyObservers(index + ":" + String.valueOf(frq));
                    String mode = getCurrentMode(index, false);
                    notifyModeObservers(index + ":" + mode);
                }
                isRadioOnline = true;  // TODO: move up to enable usability before init?
            }
            catch(Exception ex) {
                if (!stopped) {
                    ex.printStackTrace();
                }
            }
        }
    }

    void reInitRadio() {   // handle TCP network interruption
        // Does nothing after stopRadio; otherwise it logs which radio is being reinitialised.
        if (stopped) {
            return;
        }
        System.out.println("reInitRadio #" + (index + 1));
        if(Core.trace > 0) {
            System.out.println("isTCP=" + isTCP + ", isAutoUpdates=" + isAutoUpdates + ", isKenwood=" + isKenwood);
            System.out.println("isCatTcpRunning=" + catTcpHandler.isRunning);
            System.out.println("");
        }
        if(isTCP && !catTcpHandler.isRunning) {
            System.out.println("Starting TCP/IP handler");
            catTcpHandler = new CatTcpHandler(tcpAddress, Integer.valueOf(tcpPort));
            catTcpHandler.start();
        }
    }
    
    /**
     * Reads replies ending in ';', one per pass, from the TCP handler or the serial buffer, and
     * turns them into frequency, mode and S-meter updates. Each recognised reply sets response so
     * waiting callers know something arrived. It loops while isKenwoodMonitor is set and end() has
     * not been called.
     */
    public class KenwoodMonitor extends Thread {
        
        private volatile boolean isStopping = false;
        private String currentMode = "";
        private int attempts = 0;

        public void run() {
            do {
                String command;
                if(isTCP) {
                    command = catTcpHandler.getTcpMessage();
                    // TCP replies may carry a "0;" prefix; it is removed so that, e.g.,
                    // "0;FA00014074000;" parses as an FA reply.
                    if (command != null && command.length() > 2 && command.startsWith("0;")) {
                        command = command.substring(2);   // strip the "0;" prefix of the reply
                    }
                } else
                    command = getKenwoodCommand();
                notifyTcpInputObserverObservers(command);
                if (isDevTrace) System.out.println("KMon from radio cmd=" + command);
                if(isDebug) {
                try {
                    debugOut.writeBytes("\r\ncmd:" + command + "\r\n");
                } catch (Exception e) {}
                }
                // A null read backs off before the next try; attempts only grows, so the waits are
                // 100, 1100, 2100 ms and so on.
                if(command == null) {
                    try {
                        sleep(attempts++ * 1000 + 100);
                    } catch (InterruptedException ex) {}
                } else if(
                    (command.startsWith("IF") && command.length() >= 38 &&
                        command.charAt(37) == ';') ||
                    (command.startsWith("ZZIF") && command.length() >= 41 &&
                        command.charAt(40) == ';')) {
                    // IF replies are at least 38 characters with ';' at index 37; the frequency is
                    // the 11 digits from index 2 and the mode the digit at index 29. ZZIF uses the
                    // same layout shifted two places right. E.g. an IF reply whose characters 2 to
                    // 12 are 00014074000 yields frequency 14074000.
                    String fr;
                    String md;
                    if(command.startsWith("IF")) {
                        fr = command.substring(2, 13);
                        md = command.substring(29, 30);
                    } else {
                        fr = command.substring(4, 15);
                        md = command.substring(32, 33);
                    }
                    // updateKenwoodFrequency also releases a waiting requestAutoUpdateFrequency
                    // when the value is positive.
                    updateKenwoodFrequency(fr);
                    try {
                        if(isDebug)
                            debugOut.writeBytes("F:" + Long.valueOf(frequency).toString() + "\n");
                    } catch (Exception e) {}
                    notifyFrequencyObservers(index + ":" + String.valueOf(frequency));

                    // A non-digit mode character becomes -1 and is still passed to the rig table
                    // for conversion.
                    int thisMode = -1;
                    try {
                        thisMode = Integer.valueOf(md);
                    } catch (Exception ex) {
                        thisMode = -1;
                    }
                    try {
                        if(isDebug)
                            debugOut.writeBytes("M:" + thisMode );                    
                    } catch (Exception e) {}

                    // For SmartSDR and PowerSDR IF replies the mode is converted with table row 2;
                    // all other IF and ZZIF replies use row 0, not modelIndex.
                    int tempIndex = 0;
                    if (model.startsWith("SmartSDR") && command.startsWith("IF")) {
                        tempIndex = 2;
                    } else if (model.startsWith("PowerSDR") && command.startsWith("IF")) {
                        tempIndex = 2;
                    }

                    currentMode = rigTableModel.convertModeFromRadio(tempIndex,thisMode);
                    if (isDevTrace) {
                        System.out.println("R IF/ZZIF currentMode=" + currentMode + " tmpIx=" + tempIndex + " md=" + md +" tMd=" + thisMode);
                    }
                    lastMode = currentMode;
                    if (isDevTrace) {
                        System.out.println("cm=" + currentMode + " for observers " + command.startsWith("ZZIF"));
                    }
                    notifyModeObservers(index + ":" + currentMode);
                    response = 1;
                } else if (command.startsWith("ZZFA") && command.length() >= 16 && command.charAt(15) == ';') {
                    // FA and ZZFA carry only the frequency, so MD; is sent right after; the MD
                    // reply is handled by a later pass of this loop.
                    String fr = command.substring(4, 15);
                    updateKenwoodFrequency(fr);
                    try {
                        if(isDebug)
                            debugOut.writeBytes("F:" + Long.valueOf(frequency).toString() + "\n");
                    } catch (Exception e) {}
                    notifyFrequencyObservers(index + ":" + String.valueOf(frequency));
                    response = 1;
                    
                    if(isTCP)
                        catTcpHandler.sendTcpMessage("MD;");
                    else {
                        // Written straight to the serial stream, bypassing sendToRadio, so the
                        // input buffer is not cleared and the Radio lock is not taken from this
                        // monitor thread.
                        try {dout.writeBytes("MD;");} catch (IOException e){}
                    }
                } else if (command.startsWith("FA") && command.length() >= 14 && command.charAt(13) == ';') {
                    String fr = command.substring(2, 13);
                    updateKenwoodFrequency(fr);
                    try {
                        if(isDebug)
                            debugOut.writeBytes("F:" + Long.valueOf(frequency).toString() + "\n");
                    } catch (Exception e) {}
                    notifyFrequencyObservers(index + ":" + String.valueOf(frequency));
                    response = 1;

                    if(isTCP)
                        catTcpHandler.sendTcpMessage("MD;");
                    else {
                        try { dout.writeBytes("MD;");} catch (IOException e) {}
                    }
                } else if (command.startsWith("MD") && command.length() >= 4 && command.charAt(3) == ';') {
                    // MD replies convert the digit at index 2 with table row 2; a non-digit
                    // becomes mode 0.
                    String md = command.substring(2, 3);
                    int thisMode = 0;
                    try{
                        thisMode = Integer.valueOf(md);
                    } catch (Exception ex) {
                        thisMode = 0;
                    }
                    try {
                        if(isDebug)
                           debugOut.writeBytes("M:" + thisMode + "\r\n");
                    } catch(Exception e) {}
                    currentMode = rigTableModel.convertModeFromRadio(2, thisMode);
                    lastMode = currentMode;
                    notifyModeObservers(index + ":" + currentMode);          
                    response = 1;
                } else if (command.startsWith("ZZMD") && command.length() >= 6 && command.charAt(5) == ';') {
                    // ZZMD replies convert the digit at index 4 with the radio's own modelIndex.
                    String md = command.substring(4, 5);
                    int thisMode = 0;
                    try{
                        thisMode = Integer.valueOf(md);
                    } catch (Exception ex) {
                        thisMode = 0;
                    }
                    try {
                        if(isDebug)
                           debugOut.writeBytes("M:" + thisMode + "\r\n");
                    } catch(Exception e) {}
                    currentMode = rigTableModel.convertModeFromRadio(modelIndex, thisMode);
                    lastMode = currentMode;
                    notifyModeObservers(index + ":" + currentMode);          
                    response = 1;
                } else
                if (command.startsWith("ZZSM") && command.length() >= 9 &&
                        command.charAt(4) == '0' && command.charAt(8) == ';') {
                    // ZZSM replies need '0' at index 4 and ';' at index 8; the three digits
                    // between are stored raw, e.g. ZZSM0150; gives sMeter 150.
                    String sm = command.substring(5, 8);
                    try {
                         sMeter = Integer.valueOf(sm);    
                    } catch (Exception ex) {
                        sMeter = 0;
                    }
                    response = 1;                    
                } else if (command.startsWith("FB") && command.length() >= 14 && command.charAt(13) == ';') {
                    // FB, E;, ?;, O; and the PowerSDR banner set response to 0, which ends
                    // callers' waits for response below 0 without counting as a handled reply.
                    response = 0;
                } else if (command.startsWith("AI") && command.length() >= 4 && command.charAt(3) == ';') {
                    response = 1;
                } else if (command.startsWith("E") && command.length() >= 2 && command.charAt(1) == ';') {
                    response = 0;    // Error
                } else if (command.startsWith("?") && command.length() >= 2 && command.charAt(1) == ';') {
                    response = 0;
                } else if (command.startsWith("O") && command.length() >= 2 && command.charAt(1) == ';') {
                    response = 0;
                } else if (command.startsWith("?") && command.length() >= 1 && command.charAt(1) == ';') {
                    if (isDevTrace) System.out.println("CAT response '?' ignored");
                    response = 0;
                } else if (command.startsWith("PowerSDR ")) {
                    response = 0;            
                } else if (command.startsWith("KY") && command.length() >= 4 && command.charAt(3) == ';'){
                    if (command.charAt(2) == '0') {
                        isMorseBufferAvailable = true;
                    } else if (command.charAt(2) == '1') {
                        isMorseBufferAvailable = false;
                    }
                    response = 1;    // Kenwood morse buffer status
                } else
                    System.out.println("R: Unknown command=" + command);
            } while (isKenwoodMonitor && !isStopping);
        }
        
        // the next call should only be used inside of Radio.java
        public void end() {
            // Only asks the loop to finish after its current read; stopRadio also interrupts the
            // thread to cut a sleep short.
            isStopping = true;
        }
    }
    
    // IMPORTANT: should only be called by KenwoodMonitor()
    private String getKenwoodCommand () {
        // Collects bytes from ibuf up to and including the next ';', returning null on the
        // read-failure value 16777215; e.g. bytes F, A, 1, 4, ; give "FA14;". It must only run on the
        // KenwoodMonitor thread, because getNextByte consumes bytes no other reader will see.
        StringBuilder buf = new StringBuilder();
        try {
            int ib = getNextByte ();
            while (ib != ';') {
                if(ib == 16777215) {
                    return null;
                }
                if(ib != 16777215) {
                    buf.append((char)ib);
                }
                if(ib == ';')
                    break;
                ib = getNextByte();
            }
            buf.append((char)ib);
            return buf.toString();
        } catch (Exception ex) {ex.printStackTrace();}
        return "";        
    }


    /**
     * Reads Icom frames continuously, as whole TCP messages from icomReader or as serial bytes
     * through getCommand, and updates frequency and mode, releasing icomFrequencyLatch or
     * icomModeLatch for callers waiting on a query. It also stores each frame's
     * command code in response, which setFrequency, setMode and setTX poll for 251. It runs while
     * isIcomMonitor is true and end() has not been called; any exception ends it and clears that flag.
     */
    public class IcomMonitor extends Thread {
        
        private volatile boolean isStopping = false;
        private String currentMode = "";
        
        public void run() {
            int cmd = -1;
            if(isDebug)
                System.out.println("Debug ON (Icom)");
            try {
                do {
                    if (isTCP) {
                        byte[] res = null;
                        res = icomReader.nextMessage();

                        // Command bytes 0, 3 and 5 carry a frequency: the five bytes from index 5
                        // hold two decimal digits each, least significant byte first. E.g. bytes
                        // 00 40 07 14 00 give 0 + 4000 + 70000 + 14000000 = 14074000.
                        if (res.length > 9 && (res[4] == 3 || res[4] == 0 || res[4] == 5)) {
                            frequency = ((res[9] >> 4) & 0xf) * 1000000000 + (res[9] % 16 & 0xf) * 100000000 +
                                    ((res[8] >> 4) & 0xf) * 10000000 + (res[8] % 16 & 0xf) * 1000000 +
                                    ((res[7] >> 4) & 0xf) * 100000 + (res[7] % 16 & 0xf) * 10000 +
                                    ((res[6] >> 4) & 0xf) * 1000 + (res[6] % 16 & 0xf) * 100 + ((res[5] >> 4) & 0xf) * 10 + (res[5] & 0xf);
                            notifyFrequencyObservers(index + ":" + String.valueOf(frequency));
                        }
                        // Command bytes 1, 4, 6 and 25 carry the mode code at index 5.
                        if (res.length >= 7 && (res[4] == 6 || res[4] == 4 || res[4] == 1 || res[4] == 25)) {
                            int md = res[5];
                            currentMode = decodeMode(md);
                            lastMode = currentMode;
                            if(icomModeLatch != null) {
                                icomModeLatch.countDown();
                            }
                            notifyModeObservers(index + ":" + currentMode);
                        }
                        if (res.length > 4) {
                            response = res[4] & 0xff;
                        }
                    } else {
                        // Blocks until a frame addressed by radioID arrives; icomFrq or icomMode
                        // are filled as a side effect.
                        cmd = getCommand();

                        if(cmd == 0 || cmd == 3 || cmd == 5) {          //freq
                            // getCommand fills the frequency bytes with 255 when the first one is
                            // 255; such a frame yields frequency 0.
                            if(icomFrq[3] != 255) {
                                frequency = ((icomFrq[4] >> 4) & 0xf) * 1000000000 + (icomFrq[4] % 16 & 0xf) * 100000000 +
                                    ((icomFrq[3] >> 4) & 0xf) * 10000000 + (icomFrq[3] % 16 & 0xf)*1000000 +
                                    ((icomFrq[2] >> 4) & 0xf) * 100000 + (icomFrq[2] % 16 & 0xf) * 10000 +
                                    ((icomFrq[1] >> 4) & 0xf) * 1000 + (icomFrq[1] % 16 & 0xf) * 100 + ((icomFrq[0] >> 4) & 0xf) * 10 + (icomFrq[0] & 0xf);
                            } else {
                                frequency = 0;
                            }
                                // The latch is released even for frequency 0, so a waiting
                                // getCatFrequency returns 0 at once instead of after its timeout.
                                if(icomFrequencyLatch != null) {
                                    icomFrequencyLatch.countDown();
                                }
                            notifyFrequencyObservers(index + ":" + String.valueOf(frequency));
                        } else if (cmd == 1 || cmd == 4 || cmd == 6) {  //mode
                            currentMode = decodeMode(icomMode[0]);
                            lastMode = currentMode;
                            if(icomModeLatch != null) {
                                icomModeLatch.countDown();
                            }
                            notifyModeObservers(index + ":" + currentMode);
                        }
                        // Every frame's command code is published here for the AwaitAck and
                        // AwaitCommand pollers.
                        response = cmd;
                    }
                } while (isIcomMonitor && !isStopping);
                
                System.out.println("Radio[" + (index + 1) + "]: Icom Monitor stopped running.");
                
                (new Exception()).printStackTrace();       // trace for debug
                
            } catch (Exception e) {
                System.err.println("Radio[" + (index + 1) + "]: " + e.getMessage());
                System.err.println("Radio[" + (index + 1) + "]: Icom Monitor stopped running.");
                isIcomMonitor = false;
                e.printStackTrace();
            }
        }
        
        // the next call should only be used inside of Radio.java
        public void end() {
            isStopping = true;
        }
    }
// IMPORTANT: should only be called by (Icom)Monitor() or getMode, getFrequency
    private int getNextByte () throws Exception {
        // Sleeps in 1 ms steps until ibuf has data, then returns one byte value. An interrupt,
        // buffer error or stopRadio returns 16777215, which every caller treats as end of input; interrupting
        // the reading thread is how stopRadio gets it out of this wait. With debugging on each
        // byte is traced as two hex digits, with a line break after 253 or ';', the frame ends
        // used by getCommand and getKenwoodCommand.
        int b = 16777215;    // special EOF code
        try {
            while (ibuf.bufferAvailable() == 0) {
                if (stopped) return 16777215;
                Thread.sleep(1);
            }
            b = ibuf.get();
        } catch (Exception ex) {
            return 16777215;
        }
        if (isDebug)
            debugOut.writeBytes(Integer.toString(b / 16, 16) + Integer.toString(b % 16, 16) + " ");
        if (isDebug && (b == 253 || b == ';')) {
            debugOut.writeBytes("\r\n");
        }
        return b;
    }
// IMPORTANT: should only be called by (Icom)Monitor()
// command 0, 3 or 5 -> freq, 1, 4 or 6 -> mode, 26 -> data/filter mode, 28 -> tx status
    private int getCommand () throws Exception {
        
        // Returns -1 without reading when no serial buffer exists, as on TCP, flrig and Hamlib
        // links.
        if(ibuf == null)  return -1;
        
        int chr = 0;
        int cmd = 0;
        int tx = 0;
        try {
            // Frame sync: skip to a 254 byte, skip the run of 254s, drop the first byte after it,
            // then read the address and command bytes; frames whose address is not radioID are
            // dropped by searching again. E.g. FE FE E0 3A 03 with radioID 58 yields command 3.
            while (tx != radioID) {
                while (chr != 254) {
                    chr = getNextByte ();
                    if (chr == 16777215) return -1;
                }
                while (chr == 254) {
                    chr = getNextByte ();
                }
                tx = getNextByte ();
                cmd = getNextByte ();
            }
            // Frequency frames read frqLength bytes; if the first is 255 the rest are not read and
            // all are set to 255.
            if(cmd == 0 || cmd == 3 || cmd == 5) {
                icomFrq [0] = getNextByte ();
                if(icomFrq [0] != 255) {
                    for (int i = 1; i < frqLength; i++) {
                        icomFrq [i] = getNextByte ();
                    }
                } else {
                    for (int i = 0; i < frqLength; i++)
                        icomFrq [i] = 255;                       
                }
            } else if (cmd == 1 || cmd == 4 || cmd == 6) {
                    icomMode[0] = getNextByte();
                    // IC-735 frames and an empty mode of 255 carry no filter byte, so 1 is stored
                    // instead of reading another byte.
                    if (icomMode[0] == 255 || model.equalsIgnoreCase("IC-735")) 
                        icomMode [1] = 1;
                    else             
                        icomMode [1] = getNextByte();
            } else if (cmd == 26 ) {
                // Commands 26 and 28 start with a subcommand byte, which is read and dropped.
                getNextByte();
                dataMode = getNextByte();
                filterMode = getNextByte();
            } else if (cmd == 28 ) {
                getNextByte();
                txStatus = getNextByte();
            }
        // The trailing byte is expected to be 253; a different byte is not treated as an error and
        // the command is still returned.
        if((chr = getNextByte ()) != 253 )                        // get: icomFrameCode
            if(isDebug)
                chr = 250;
        return cmd;
        }
        catch (Exception ex) {ex.printStackTrace(); return -1;}
    }

    /**
     * Converts one hex digit of either case to 0 to 15; any other character gives -1.
     */
    public static int hexToInt(char chr) {
        if(chr >= '0' && chr <= '9')
            return chr - '0';
        if(chr >= 'A' && chr <= 'F')
            return chr - 'A' + 10;
        if(chr >= 'a' && chr <= 'f')
            return chr - 'a' + 10;
        return -1;
    }

    /**
     * Inverse for 0 to 15, using upper-case letters; any other value gives "-".
     */
    static String intToHex (int chr) {
        String [] num = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        String [] alpha = {"A", "B", "C", "D", "E", "F"};
        if (chr >= 0 && chr <= 9)
            return num [chr];
        if (chr >= 10 && chr <= 15)
            return alpha [chr - 10];
        return "-";
    }

    /**
     * Characters of the last TCP chunk not yet consumed by nextTenTecByte, so replies split across
     * or joined within TCP messages are read one character at a time.
     */
    private String tenTecTcpPending = "";

    /**
     * Orion radios configured with ASCII rather than hex commands use the text parsers below.
     */
    private boolean isOrionAscii() {
        return "Other".equals(manufacturer)
                && "Ten-Tec Orion".equals(model)
                && !rigTableModel.isHexCommand(modelIndex);
    }

    /**
     * Reads up to 256 characters, split into lines at carriage return (13), and returns the first
     * line starting with prefix as character codes, the CR included; lines answering other queries
     * are dropped. Returns null on a read failure, after 256 characters or once stopped.
     */
    private int[] readOrionReply(String prefix) throws Exception {
        StringBuilder frame = new StringBuilder();
        for (int count = 0; count < 256 && !stopped; count++) {
            int value = nextTenTecByte();
            if (value == 16777215) {
                return null;
            }
            frame.append((char) value);
            if (value == 13) {
                String reply = frame.toString();
                if (reply.startsWith(prefix)) {
                    return reply.chars().toArray();
                }
                frame.setLength(0);
            }
        }
        return null;
    }

    /**
     * These two models answer status queries in fixed-length binary frames read by
     * readLegacyTenTecReply.
     */
    private boolean isLegacyTenTecStatus() {
        return "Other".equals(manufacturer)
                && ("Ten-Tec Delta II".equals(model)
                || "Ten-Tec Paragon".equals(model));
    }

    /**
     * Serial links read from ibuf; TCP links take one character at a time from the pending chunk,
     * fetching the next message only when it is used up. A null or empty message gives the
     * end-of-input value 16777215.
     */
    private int nextTenTecByte() throws Exception {
        if (!isTCP) {
            return getNextByte();
        }
        if (tenTecTcpPending.isEmpty()) {
            String chunk = catTcpHandler.getTcpMessage();
            if (chunk == null || chunk.isEmpty()) {
                return 16777215;
            }
            tenTecTcpPending = chunk;
        }
        int value = tenTecTcpPending.charAt(0);
        tenTecTcpPending = tenTecTcpPending.substring(1);
        return value;
    }

    /**
     * Paragon replies are read as exactly length bytes. For the other model the query string is
     * decoded as hex pairs: characters 4-5 are the address, 6-7 the controller and 8-9 the
     * command. Frames are collected up to each 0xFD and one is returned only if its length matches
     * and it starts FE FE controller address command, the two addresses swapped relative to the
     * query. Gives up with null after 256 bytes, on a read failure or when a frame reaches 80
     * bytes.
     */
    private int[] readLegacyTenTecReply(String query, int length) throws Exception {
        if ("Ten-Tec Paragon".equals(model)) {
            int[] reply = new int[length];
            for (int i = 0; i < length; i++) {
                reply[i] = nextTenTecByte();
                if (reply[i] == 16777215) {
                    return null;
                }
            }
            return reply;
        }
        int address = Integer.parseInt(query.substring(4, 6), 16);
        int controller = Integer.parseInt(query.substring(6, 8), 16);
        int command = Integer.parseInt(query.substring(8, 10), 16);
        int[] frame = new int[80];
        int size = 0;
        for (int count = 0; count < 256; count++) {
            int value = nextTenTecByte();
            if (value == 16777215) {
                return null;
            }
            frame[size++] = value;
            if (value == 0xFD) {
                if (size == length
                        && frame[0] == 0xFE && frame[1] == 0xFE
                        && frame[2] == controller && frame[3] == address
                        && frame[4] == command) {
                    return Arrays.copyOf(frame, size);
                }
                size = 0;
            } else if (size == frame.length) {
                return null;
            }
        }
        return null;
    }

    private int parseOrionFrequency(int[] response, int len) {
        if (response == null || len < 1 || len > response.length) return 0;
        String reply = new String(response, 0, len);
        if (!reply.matches("@(?:AF|BF)(?:[0-9]{1,8}|[0-9]{1,2}\\.[0-9]{6})\r")) {
            return 0;
        }
        String value = reply.substring(3, reply.length() - 1);
        BigDecimal frequency = new BigDecimal(value);
        if (value.indexOf('.') >= 0) {
            frequency = frequency.movePointRight(6);
        }
        return frequency.intValueExact();
    }

    /**
     * Decodes the frequency field of a reply as the rig table row describes it: a 1-based start, a
     * byte length, an encoding letter, a byte-order flag and a weight factor. Any exception,
     * including an index beyond the reply, gives 0.
     */
    int parseFrequencyResponse(int[] response, int len) {
        if(isOrionAscii())
            return parseOrionFrequency(response, len);
        int start = rigTableModel.getFrequencyValueStart(modelIndex) - 1;
        int valueLength = rigTableModel.getFrequencyValueLength(modelIndex);
        char encoding = rigTableModel.getFrequencyEncoding(modelIndex);
        boolean isReverseFrequency = rigTableModel.isReverseFrequency(modelIndex);
        
        // older Icoms may return the sent message ahead of their reply
        // (after an 0xfd byte)
        if(isIcom && response[0] == 253 && response[1] == 254 && response[2] == 254) {
            start++;
        }
        // Icom replies must begin with two 254 bytes; otherwise 0 is returned.
        if(isIcom && (response[0] != 254 || response[1] != 254)) {
            return 0;
        }

        try{
            String res = "";
            double factor = rigTableModel.getFrequencyWeightFactor(modelIndex);
            // B: each byte is written as two hex digits and the text read as a decimal number, so
            // BCD bytes 14 07 40 00 give "14074000", i.e. 14074000; the reverse flag reads the
            // bytes last to first. A factor other than 1 scales the value through a double.
            if(encoding == 'B') {
                if (isReverseFrequency) {
                    for (int i = start + valueLength - 1; i >= start; i--) {
                        res = res + Integer.toString(response[i] / 16, 16) + Integer.toString(response[i] % 16, 16);
                    }
                } else {
                    for (int i = start; i < start + valueLength; i++) {
                        res = res + Integer.toString(response[i] / 16, 16) + Integer.toString(response[i] % 16, 16);
                    }
                }
                if (factor != 1.0) {
                    double d_res = Double.valueOf(res);
                    res = Integer.valueOf((int) (d_res * factor)).toString();
                }
            } else if (encoding == 'W') {
                // W: the bytes form a big-endian binary number before the factor is applied; e.g.
                // bytes 01 00 with factor 10 give 256 × 10 = 2560.
                double d_res = 0.0;
                for (int i = start; i < start + valueLength; i++)
                    d_res = (d_res * 256.0 ) + response[i];
                res = Integer.toString(Double.valueOf(d_res * factor).intValue());
                if(isDebug)
                    debugOut.writeBytes("\ndecoded frq='" + res + "'\n");
                } else if (encoding == 'D') {
                    // one decimal digit per byte; invalid or out-of-range
                    // values yield 0
                    if (response == null || len > response.length
                            || start < 0 || start + valueLength > len) {
                        return 0;
                    }
                    // Accumulates in a long; e.g. bytes 1 4 0 7 4 with factor 1000 give 14074 ×
                    // 1000 = 14074000, and intValueExact throws, ending in 0 through the catch, if
                    // the product is not an exact int.
                    long value = 0;
                    for (int i = start; i < start + valueLength; i++) {
                        if (response[i] < 0 || response[i] > 9) {
                            return 0;
                        }
                        value = value * 10 + response[i];
                    }
                    return BigDecimal.valueOf(value)
                            .multiply(BigDecimal.valueOf(factor))
                            .intValueExact();
                } else if(encoding == 'S') {
                // S: ASCII digits, each reduced by 48, the code of '0'; e.g. "14074000" gives
                // 14074000.
                for (int i = start; i < start + valueLength; i++)
                    res = res + Integer.toString(response[i] - 48);
                if(isDebug)
                    debugOut.writeBytes("\ndecoded frq='" + res + "'\n");                
            }
            return Integer.valueOf(res);
        }
        catch(Exception ex) {   
            return 0;
        }
    }
    
    /**
     * Converts a radio mode code through the rig table; for the IC-705 an unmapped code 7 is
     * reported as CW-R.
     */
    private String decodeMode(int modeCode) {
        String decoded = rigTableModel.convertModeFromRadio(modelIndex,
                modeCode);
        if (isIcom && modeCode == 0x07
                && "IC-705".equalsIgnoreCase(model)
                && decoded.isEmpty()) {
            return "CW-R";
        }
        return decoded;
    }

    String parseModeResponse(int[] response, int len) {
        // Orion ASCII replies must look like @RMM3\r or @RSM3\r; the digit at index 4 is
        // converted, and anything else gives an empty mode.
        if(isOrionAscii()) {
            if (response == null || len < 1 || len > response.length) return "";
            String reply = new String(response, 0, len);
            if (!reply.matches("@R[MS]M[0-6]\r")) return "";
            return rigTableModel.convertModeFromRadio(modelIndex, reply.charAt(4) - '0');
        }
        // Other replies take one value at the table's 1-based mode start; for S-encoded rigs a hex
        // character is converted first, e.g. 'A' gives 10, and a positive mask keeps only its
        // bits, e.g. 0x23 with mask 0x0F gives 3. A zero length gives an empty mode.
        int start = rigTableModel.getModeValueStart(modelIndex) - 1;
        int mask = rigTableModel.getModeMask(modelIndex);
        
        // to accommodate older Icoms that might return the sent message
        if(isIcom && response[0] == 253 && response[1] == 254 && response[2] == 254) {
            start++;
        }
        // Icom replies not starting with two 254 bytes give null, not an empty string.
        if(isIcom && (response[0] != 254 || response[1] != 254)) {
            return null;
        }
        
        String mode = "";
        int res = 0;
        if(len > 0) {
            if(rigTableModel.getFrequencyEncoding(modelIndex) == 'S') {
                int ch = response [start];
                if(ch >= '0' && ch <= '9')
                    res = ch - '0';
                else
                    res = ch - 'A' + 10;
            } else
                res = response [start];
            if(mask > 0) res &= mask;
            mode = decodeMode(res);
        }
        if(isDebug) {
            try{
                debugOut.writeBytes("decoded mode='" + mode + "'\n");
            } catch(Exception e) {}
        
        }
        return mode;
    }

    /**
     * Builds a set-frequency command by splicing the encoded value into the table's template at
     * its 1-based start: B and W templates are counted in character pairs, S templates in single
     * characters, and the replaced span has the encoded length so the template keeps its size.
     * Returns null for an unknown encoding or any exception.
     */
    String encodeFrequency(String cmd, int frequency) {

        int start = rigTableModel.getSetFrequencyValueStart(modelIndex) - 1;
        int valueLength = rigTableModel.getSetFrequencyValueLength(modelIndex);
        char encoding = rigTableModel.getFrequencyEncoding(modelIndex);
        boolean isReverseFrequency = rigTableModel.isReverseFrequency(modelIndex);
        StringBuilder buf = new StringBuilder();
        int i, frq;
        double weightedFrq, factor, fact;
        try {
            // B: the frequency is divided by the transmit weight factor and written as 2 ×
            // valueLength decimal digits. Reversed, pairs go least significant first: 14074000
            // with length 5 gives 00 40 07 14 00. Otherwise digits run most significant first:
            // with length 4 the divisor starts at 10^7 and gives 14074000.
            if(encoding == 'B') {
                factor = 1.0;                   //initialize default
                try {
                    factor = rigTableModel.getTxFrequencyWeightFactor(modelIndex);
                }
                catch(Exception ex) {
                    System.err.println(ex.getLocalizedMessage());
                }
                weightedFrq = frequency / factor;
                frq = (int) weightedFrq;
                if (isReverseFrequency) {
                    for (i = 0; i < valueLength; i++) {
                        buf.append((frq / 10) % 10).append(frq % 10);
                        frq /= 100;
                    }
                } else {
                    fact = 1.0;
                    for (i = 1; i < valueLength * 2; i++) {    // % 10 & / 10 b/c imprecision
                        fact *= 10.0;
                    }
                    for (i = 0; i < valueLength * 2; i++) {
                        buf.append(Double.valueOf(frq / fact).intValue() % 10);
                        fact /= 10.0;
                    }
                }

            return cmd.subSequence(0, start * 2) + buf.toString() + cmd.substring(start * 2 + buf.length());
            }
            else if (encoding == 'W') {
                // W writes the weighted value as a big-endian binary number, two hex digits a
                // byte, as its decoding reads it.
                factor = 1.0;
                try {
                    factor = rigTableModel.getTxFrequencyWeightFactor(modelIndex);
                }
            catch(Exception ex) {
                System.err.println(ex.getLocalizedMessage());
            }
            weightedFrq = frequency / factor;
            for (i = valueLength - 1; i >= 0; i--) {
                int b = (int) (((long) weightedFrq >> (8 * i)) & 0xFF);
                buf.append(Integer.toString(b / 16, 16)).append(Integer.toString(b % 16, 16));
            }
                return cmd.subSequence(0, start * 2) + buf.toString() + cmd.substring(start * 2 + buf.toString().length());
            } else if(encoding == 'S') {
            // S writes valueLength ASCII digits, e.g. 7074000 with length 11 gives 00007074000.
            fact = 1.0;
            for (i = 1; i < valueLength; i++) {    // % 10 & / 10 b/c imprecision
                fact *= 10.0;
            }
                for (i = 0; i < valueLength; i++) {
                    buf.append(Double.valueOf(frequency / fact).intValue() % 10);
                    fact /= 10.0;
                }
            return cmd.subSequence(0, start) + buf.toString() + cmd.substring(start + buf.length());
            }
            return null;    // unsupported encoding
        }
        catch (Exception ex) {
                return null;
        }
    }

    /**
     * Sends one command under the Radio lock, so commands from the UI, refresher and init thread
     * never interleave. Serial bytes still queued from earlier traffic are discarded first so the
     * caller's reply read starts clean. Hex commands are strings of hex digit pairs turned into
     * bytes, sent last pair first when the reverse flag is set; text commands go out unchanged.
     * All errors are swallowed, so a failed send shows up only as a missing reply.
     */
    synchronized void sendToRadio (String str) {

        if(!isTCP) {
            try {while (!ibuf.bufferIsEmpty ()) ibuf.get (); }
            catch (Exception e) {}
            }
        
        if(rigTableModel == null)
            return;
        boolean isSendHex = rigTableModel.isHexCommand(modelIndex);
        boolean isReverseCommand = rigTableModel.isReverseCommand(modelIndex);
       
        try {
            if(isDebug)
                debugOut.writeBytes("\r\nSending:" + str + "\r\n");
            if(isSendHex) {
                int bt;
                if(isReverseCommand) {
                    // Reversed TCP commands are packed into a five-byte array and all five bytes
                    // are sent.
                    if(isTCP) {   // Use pure binary
                        byte[] bytes = new byte[5];
                        int k = 0;
                        for(int i = str.length()-1; i > 0; i-=2) {
                            bytes[k++] = (byte) (hexToInt(str.charAt(i-1)) * 16 + hexToInt(str.charAt(i)));
                        }
                        catTcpHandler.sendTcpBytes(bytes, bytes.length);
                    } else {
                        for(int i = str.length()-1; i > 0; i-=2) {
                            bt = hexToInt(str.charAt(i-1)) * 16 + hexToInt(str.charAt(i));
                            dout.writeByte(bt);                            
                        }
                    }
                } else {
                    if (!isTCP) {
                        for(int i = 0; i < str.length(); i +=2) {
                            bt = hexToInt(str.charAt(i)) * 16 + hexToInt(str.charAt(i+1));
                            dout.writeByte(bt);
                        }
                    } else { // Use pure binary
                        // TCP sends the whole converted command as one byte array rather than byte
                        // by byte.
                        byte[] bytes = new byte[str.length()/2];
                        int k = 0;
                        try {
                            for (int i = 0; i < str.length(); i += 2) {
                                bt = hexToInt(str.charAt(i)) * 16 + hexToInt(str.charAt(i+1));
                                bytes[k++] = (byte) bt;
                            }
                        } catch (Exception e) {e.printStackTrace();}
                        catTcpHandler.sendTcpBytes(bytes, bytes.length);
                    }
                }
            } else if(isTCP) {
                catTcpHandler.sendTcpMessage(str);
            } else
                dout.writeBytes(str);
            dout.flush();
        }
        catch (Exception e) { }
    }

    /**
     * True after stopRadio, when the constructor failed before the reader or writer existed, or
     * once closeHamlibConnection has closed the socket; Hamlib queries then return cached or empty
     * values without I/O.
     */
    private boolean isHamlibUnavailable() {
        return stopped
                || hamlibReader == null
                || hamlibWriter == null
                || (socket != null && socket.isClosed());
    }

    /**
     * Marks the radio offline and closes the socket; the reader and writer are kept, but the
     * closed socket makes isHamlibUnavailable true.
     */
    private void closeHamlibConnection() {
        isRadioOnline = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Reads the RPRT line rigctld answers a set command with, so the next query reads its own
     * reply; a closed stream or I/O error closes the connection.
     */
    private void readHamlibReply() {
        try {
            if (hamlibReader.readLine() == null) {
                closeHamlibConnection();
            }
        } catch (IOException e) {
            closeHamlibConnection();
            System.err.println("Hamlib I/O-error: " + e.getMessage());
        }
    }

    /** Reads flrig without holding Radio's lock, then stores the reading. */
    private RadioFlrig.Reading refreshFlrig() {
        // Lock order is always rFlrig, then this: holding only rFlrig during the HTTP read keeps
        // synchronized Radio methods usable while keeping two refreshes from overlapping. stopped
        // is checked again after the read so a reading that finishes after stopRadio cannot
        // overwrite the OFFLINE state it set under the same Radio lock.
        synchronized (rFlrig) {
            if (stopped) return RadioFlrig.Reading.OFFLINE;
            RadioFlrig.Reading reading = rFlrig.readRadio();
            synchronized (this) {
                if (stopped) return RadioFlrig.Reading.OFFLINE;
                flrigReading = reading;
                isRadioOnline = reading.isOnline();
                return reading;
            }
        }
    }

    /** Keeps the EDT from blocking on a flrig read; it gets the last reading. */
    private RadioFlrig.Reading getFlrigReading(boolean force) {
        // A forced read happens only off the event dispatch thread; on the EDT, or without force,
        // the reading from the last refresh is returned.
        if (stopped) return RadioFlrig.Reading.OFFLINE;
        if (force && !SwingUtilities.isEventDispatchThread()) {
            return refreshFlrig();
        }
        return flrigReading;
    }

    /**
     * True for raw TCP rigs whose pushed replies KenwoodMonitor parses; for them frequency
     * requests wait on kenwoodFrequencyLatch and the online flag follows the replies.
     */
    private boolean usesTcpAutoUpdateFrequency() {
        return isTCP
                && isAutoUpdates
                && !isIcomMonitor
                && !isFlr
                && !isHLib;
    }

    /**
     * Stores a frequency string from KenwoodMonitor; non-numeric text becomes 0. Only a positive
     * value marks a TCP auto-update rig online and releases a waiting requestAutoUpdateFrequency,
     * so a zero or garbled reply lets the requester time out. The update and release happen
     * together under kenwoodFrequencyLock.
     */
    private void updateKenwoodFrequency(String value) {
        int reading;
        try {
            reading = Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            reading = 0;
        }
        synchronized (kenwoodFrequencyLock) {
            if (stopped) return;
            frequency = reading;
            if (reading > 0) {
                if (usesTcpAutoUpdateFrequency()) {
                    // a valid frequency reply shows the TCP rig is online
                    isRadioOnline = true;
                }
                if (kenwoodFrequencyLatch != null) {
                    kenwoodFrequencyLatch.countDown();
                }
            }
        }
    }

    /** Sends a frequency query and waits for the monitor's reply. */
    private synchronized int requestAutoUpdateFrequency(String command) {
        // The latch is installed before the command is sent, so a reply arriving at once still
        // finds it. The wait is up to 2000 ms: a released latch returns the new frequency, a
        // timeout on TCP marks the radio offline and gives 0, and stopRadio releases the latch
        // early so the result is -1. The finally block clears the latch so a late reply cannot
        // count down a finished request.
        CountDownLatch reply = new CountDownLatch(1);
        synchronized (kenwoodFrequencyLock) {
            if (stopped) return -1;
            // A TCP handler that is missing or no longer running means the link is down: offline
            // and -1 without sending.
            if (isTCP && (catTcpHandler == null || !catTcpHandler.isRunning)) {
                // the TCP connection is down
                isRadioOnline = false;
                frequency = 0;
                return -1;
            }
            kenwoodFrequencyLatch = reply;
        }
        try {
            lastKenwoodStatus = System.currentTimeMillis();
            sendToRadio(command);
            reply.await(AUTO_UPDATE_FREQUENCY_TIMEOUT_MILLIS,
                    TimeUnit.MILLISECONDS);
            synchronized (kenwoodFrequencyLock) {
                if (stopped) return -1;
                if (reply.getCount() == 0) return frequency;
                if (isTCP) {
                    // No frequency reply arrived before the timeout.
                    isRadioOnline = false;
                    frequency = 0;
                }
            }
        } catch (InterruptedException ex) {
            // Restores the interrupt flag for the caller; the result is -1 if stopRadio has run,
            // otherwise 0.
            Thread.currentThread().interrupt();
            return stopped ? -1 : 0;
        } finally {
            synchronized (kenwoodFrequencyLock) {
                kenwoodFrequencyLatch = null;
            }
        }
        return 0;
    }

    /**
     * Returns the frequency in Hz, or -1 when stopped or unknown. flrig radios use the reading
     * cache, and the event dispatch thread never blocks on a TCP auto-update query: it gets the
     * last value, or -1 while offline. Everything else goes through the synchronized
     * getCatFrequency.
     */
    public int getCurrentFrequency(int index, boolean isForcedRefresh) {
        if(isFlr && !isHLib)
            return stopped ? -1 : getFlrigReading(isForcedRefresh).frequency;
        // On the EDT, return the last reading instead of blocking on TCP I/O.
        if (usesTcpAutoUpdateFrequency()
                && SwingUtilities.isEventDispatchThread()) {
            return !stopped && isRadioOnline && modelIndex >= 0
                    ? frequency : -1;
        }
        return getCatFrequency(index, isForcedRefresh);
    }

    /**
     * Queries the frequency by link type while holding the Radio lock, so only one query and its
     * reply read run at a time.
     */
    private synchronized int getCatFrequency(
            int index, boolean isForcedRefresh) {

        if(isDevTrace)
            System.out.println("===" + "getCurrentFrequency(" + index + ") called...");
        // Hamlib: sends the f command and reads one line; a decimal answer such as 14074000.000000
        // is truncated to 14074000 and marks the radio online. A closed stream, read timeout or
        // I/O error closes the connection; an unparsable line gives 0, and an empty or missing
        // one keeps the last value.
        if(isHLib) {
            if (isHamlibUnavailable()) return frequency;
            hamlibWriter.println("f");
            String hamlibFrequencyString = "";
            try {
                hamlibFrequencyString = hamlibReader.readLine();
                if(hamlibFrequencyString == null) {
                    closeHamlibConnection();
                }
            } catch (IOException e) {
               closeHamlibConnection();
               System.err.println("getCurrentFrequency: Hamlib I/O-error: " + e.getMessage());
            }
            if(hamlibFrequencyString != null && hamlibFrequencyString.length() > 0) {
                try {
                    frequency = (int) (Double.parseDouble(hamlibFrequencyString));
                    isRadioOnline = true;
                } catch (NumberFormatException e) {frequency = 0;}
            }
            return frequency;
        }
        if (stopped) {
            return -1;
        }
        // Rig-table radios need a model row and an online radio; a forced refresh of a TCP
        // auto-update rig is let through so the refresher can bring such a rig back online.
        if(modelIndex < 0 || (!isRadioOnline && !(
                isForcedRefresh && usesTcpAutoUpdateFrequency())))
            return -1;
        String str = rigTableModel.askFrequency(modelIndex);

        // Radios with IcomMonitor query only when no frequency is known or a refresh is forced,
        // then wait up to ten seconds for the monitor to release the latch; a non-positive result
        // is reported as 0.
        if(isIcomMonitor) {
            icomFrequencyLatch = new CountDownLatch(1);
            if(frequency <= 0 || isForcedRefresh) {
                response = -1;
                sendToRadio(str);
                try {
                    icomFrequencyLatch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ex) {
                }
            }
            if(frequency > 0)
                return frequency;
            else
                return 0;

        } else if(isAutoUpdates) {  //KENWOOD/TCLog
            // Auto-update radios return the pushed value unless forced or unknown, otherwise
            // request it and wait for KenwoodMonitor.
            if(!isForcedRefresh && frequency > 0)
                return frequency;
            return requestAutoUpdateFrequency(str);
        } else {                    //Generic/cloned
            Calendar cal = null;
            frequency = 0;
            int attempts = 0;
            while (frequency == 0 && attempts < MaxRetries) {
                cal = Calendar.getInstance();
                lastKenwoodStatus = cal.getTimeInMillis();
                
                if(isDevTrace)
                    System.out.println("Getting freq from radio, str=" + str);
                sendToRadio(str);

                try {                  // get return message..
                    int cLen = rigTableModel.getCommandResponseLength(modelIndex);
                    int fLen = rigTableModel.getFrequencyResponseLength(modelIndex);
                    int[] response = new int[fLen];

                    // Reply reading depends on the rig: the isLegacyTenTecStatus and Orion models
                    // use their frame readers; serial rigs read cLen echo bytes and then fLen
                    // reply bytes into the same array, so the reply overwrites the echo; TCP text
                    // rigs copy the first fLen characters of one message; TCP Icoms take one
                    // message from icomReader.
                    if (isLegacyTenTecStatus()) {
                        response = readLegacyTenTecReply(str, fLen);
                        if (response == null) return 0;
                    } else if (isOrionAscii()) {
                        response = readOrionReply("@" + str.substring(1, str.length() - 1));
                        if (response == null) return 0;
                        fLen = response.length;
                    } else if(!isTCP) {
                        for (int i = 0; i < cLen; i++) {   // read echo
                            int chr = getNextByte();
                            if(chr == 16777215) return 0;
                            response[i] = chr;
                        }
                        for (int i = 0; i < fLen; i++) {  // read freq response
                            int chr = getNextByte();
                            if(chr == 16777215) return 0;
                            response[i] = chr;
                        }
                    } else if(!rigTableModel.getModel(modelIndex).startsWith("IC-")) {
                        String res = catTcpHandler.getTcpMessage();
                        if (res != null) {
                            for(int i = 0; i < fLen; i++)
                                response[i] = res.charAt(i);
                        } else {
                            isRadioOnline = false;
                        }
                    } else {
                        // Icom TCP replies here hold one decimal digit per byte, in pairs from
                        // index 10, least significant pair first and the higher digit first within
                        // a pair; the frequency is taken only when byte 9 is 5.
                        byte[] res = icomReader.nextMessage();
                        if (res[9] == 5) {
                            frequency = (res[18])*1_000_000_000 + (res[19])*100_000_000 +
                                (res[16])*10_000_000 + (res[17])*1_000_000 +
                                (res[14])*100_000 + (res[15])*10_000 + (res[12])*1_000 +
                                (res[13])*100 + (res[10])*10 + res[11]; 
                        }                            
                    }  
                    // Icom TCP replies are decoded above
                    if (!isTCP || !rigTableModel.getModel(modelIndex).startsWith("IC-")) {
                       frequency = parseFrequencyResponse(response, fLen);                   
                    }
                    // Reaching this point counts as contact with the radio even when the decoded
                    // frequency is 0.
                    isRadioOnline = true;
                    cal = Calendar.getInstance();
                    lastKenwoodStatus = cal.getTimeInMillis();

                    // derive the mode from the same reply
                    int mLen = rigTableModel.getModeResponseLength(modelIndex);
                    if (!isOrionAscii() && !"Ten-Tec Delta II".equals(model)) {
                        derivedMode = parseModeResponse(response, mLen);
                    }
                    if(frequency > 0) {
                        if(isDevTrace)
                            System.out.println("frequency response=" + frequency);
                        return frequency;
                    }
                    if(isDevTrace)
                        System.out.println("Retry Get frequency");
                } catch (Exception e) {}
                attempts++;
            }
            // Observers get the final value, possibly 0, tagged with the radio index.
            notifyFrequencyObservers(String.valueOf(index) + ":" + String.valueOf(frequency));
            return frequency;
        }
    }
     
    /**
     * True if Double.parseDouble accepts the text; null or non-numeric text gives false. Used to
     * spot a Hamlib passband line.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns the current mode name, an empty string when unavailable, or "?" when a query got no
     * usable answer. Hamlib and flrig have their own paths; rig-table radios reuse lastMode unless
     * a refresh is forced, and otherwise query the way their link needs.
     */
    public String getCurrentMode(int index, boolean isForcedRefresh) {
        if(isDevTrace)
            System.out.println("===" + "getCurrentMode (" + index + ") called...");        
                
        // Hamlib's m command answers with a mode line and a passband line; a numeric first line is
        // taken as a leftover passband and skipped, and one more line is read so the passband is
        // consumed before the next command. A null line, timeout or I/O error closes the
        // connection.
        if (isHLib) {
            synchronized (this) {
                if (isHamlibUnavailable()) return "";
                hamlibWriter.println("m");  // read current mode
                String hamlibMode = "";
                try {
                    hamlibMode = hamlibReader.readLine();
                    if (isNumeric(hamlibMode)) { // skip passband
                        hamlibMode = hamlibReader.readLine();
                    }
                    if(hamlibMode == null ||
                       hamlibReader.readLine() == null) {
                        closeHamlibConnection();
                        return "";
                    }
                } catch (IOException e) {
                   closeHamlibConnection();
                   System.err.println("getCurrentMode: Hamlib I/O-error: " + e.getMessage());
                   return "";
                }
                derivedMode = "";
                if(hamlibMode != null) {
                    // Names are reduced by prefix, e.g. PKTUSB becomes PKT and CWR becomes CW; any
                    // other mode is reported as ?.
                    if (hamlibMode.startsWith("CW")) {
                        derivedMode = "CW";
                    } else if (hamlibMode.startsWith("PKTUSB")) {
                        derivedMode = "PKT";
                    } else if (hamlibMode.startsWith("USB")) {
                        derivedMode = "USB";
                    } else if (hamlibMode.startsWith("LSB")) {
                        derivedMode = "LSB";
                    } else if (hamlibMode.startsWith("FM")) {
                        derivedMode = "FM";
                    } else {
                        derivedMode = "?";
                    }
                }
                return derivedMode;
            }
        } 
        if(!(isFlr || isHLib) && (modelIndex < 0 || !isRadioOnline))
            return "";      
        if(stopped) {
            return "";
        }
        if(isFlr) {
            return getFlrigReading(isForcedRefresh).mode;
        }
        String str = rigTableModel.askMode(modelIndex);
        String md = rigTableModel.getModel(modelIndex);
        // fastest poll if Hamlib is supported
        if (isHLib && !isForcedRefresh && !md.startsWith("FT-2000") && !md.startsWith("FT-950")
                && md.startsWith("FT-")) {
            return derivedMode;
        }
        String currentMode = lastMode;
        if (isDevTrace) {
            System.out.println("currentMode=" + currentMode);
        }
        // Icom on TCP without a monitor: one query, then one raw message; when byte 9 is 0x36 the
        // mode code is two ASCII digits at bytes 10 and 11, e.g. '0' '3' gives 3.
        if (!isIcomMonitor && isTCP && rigTableModel.getModel(modelIndex).startsWith("IC-")) {
            response = -1;
            sendToRadio(str);
            byte[] res = null;
            res = catTcpHandler.getTcpBytes();
           
            if(res != null && res.length > 9 && res[9] == (byte)0x36) {  // 0x36= mode
                int modeValue = (res[10]-'0')*10+(res[11]-'0');
                currentMode = decodeMode(modeValue);
            }
        }
        // Monitor radios query only when no mode is known or a refresh is forced, then wait up to
        // ten seconds for IcomMonitor and take whatever it stored in lastMode.
        if(isIcomMonitor) {  // CI-V command
            icomModeLatch = new CountDownLatch(1);
            if(currentMode.length() == 0 || isForcedRefresh) {
                response = -1;
                sendToRadio(str);
                try {
                    icomModeLatch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ex) {
                    System.err.println("Radio: getMode timeout");
                }
                currentMode = lastMode;
            }
            if(currentMode.length() > 0) {        
                return currentMode;                    
            }
            return "";
        }

        //do not reset to empty (!isForcedRefresh) if isAutoUpdate
        if(!isForcedRefresh && isAutoUpdates && currentMode.length() > 0) {
            if(isDevTrace)
                System.out.println("Using already received mode");
            return currentMode;
        }
        // do not query rig if called by refresher within refreshRate sec
        if(!isForcedRefresh && isAutoRefresh && currentMode.length() > 0)
            return currentMode;    
        if(isDevTrace)
            System.out.println("Getting mode from radio, str=" + str);

        // One attempt, as MaxRetries is 1. Rigs without auto updates read the reply themselves,
        // serial ones storing the cLen echo bytes first and then the reply over them; a read
        // failure returns an empty mode, and a decoded mode is broadcast before it is returned.
        int attempts = 0;
        while(currentMode.length() == 0 && attempts < MaxRetries) {
           response = -1;
           sendToRadio(str);
           if(!isAutoUpdates) {    // normal Kenwood: with no AI=2
               try {            
                    int cLen = rigTableModel.getCommandResponseLength(modelIndex);
                    int mLen = rigTableModel.getModeResponseLength(modelIndex);
                    int[] response = new int[mLen];

                    if (isLegacyTenTecStatus()) {
                        response = readLegacyTenTecReply(str, mLen);
                        if (response == null) return "";
                    } else if (!isOrionAscii()) {
                    // On TCP the first mLen characters of one message are used.
                    if(isTCP) {
                        String res = catTcpHandler.getTcpMessage();
                        for (int i = 0; i < mLen; i++) response[i] = res.charAt(i);    
                    } else {
                        for(int i = 0; i < cLen; i++) {   // throw out echo
                            int chr = getNextByte();
                            if(chr == 16777215) return "";  // there was a read error
                            response[i] = chr;
                        }
                        for(int i = 0; i < mLen; i++) {   // read mode resp
                            int chr = getNextByte();
                            if(chr == 16777215) return "";
                            response[i] = chr;
                        }
                        isRadioOnline = true;
                    }    
                    } else {
                        response = readOrionReply("@" + str.substring(1, str.length() - 1));
                        if (response == null) return "";
                        mLen = response.length;
                    }
                    String mode = parseModeResponse(response, mLen);
                    if(mode.length() > 0) {
                        currentMode = mode;
                        if(isDevTrace)
                            System.out.println("mode response=" + mode);
                        notifyModeObservers(String.valueOf(index) + ":" + mode);
                        return mode;
                    }
                } catch (Exception e) {}
           } else {                // auto updates from rig
                // Auto-update rigs rely on KenwoodMonitor; each pass starts a helper thread that
                // polls response every 20 ms for up to 250 polls, about five seconds.
                int count = 10;
                while(currentMode.length() == 0 && count > 0) {                                                
                    if (isDevTrace) System.out.println("waiting for mode...");
                    Thread waiter = new Thread() {
                        public void run() {
                            try {
                                int counter = 250;
                                while (response < 0 && counter > 0) {
                                    sleep(20);
                                    counter--;
                                }
                            } catch (InterruptedException e) {}
                        }
                    };
                    waiter.start();
                    try {
                        waiter.join();
                    } catch (InterruptedException e) {}
                    currentMode = lastMode;
                    if(isDevTrace) System.out.println("radio responded, mode=" + currentMode);                                
                    count--;
                }
                if(currentMode.length() > 0)
                    return currentMode;
            }
            if(isDevTrace)
                System.out.println("Retry Get mode");
            attempts++;
       }
       // No mode was obtained after the attempts.
       return "?";
    }

    /**
     * Sets the radio's mode from a jLog mode name. Hamlib gets an M command with mode and
     * passband, flrig gets the name unchanged, and rig-table radios get the table's set-mode
     * command with the converted code spliced in; Icom radios are resent until acknowledged.
     */
    public void setMode(String mode) {
        if (modelIndex < 0 && !isFlr && !isHLib) {
            return;
        }
        // Hamlib passbands: 400 Hz for CW, 3000 for FT8 or PKT sent as PKTUSB, 2400 otherwise. A
        // three-letter name ending in SB picks LSB from 1 MHz up to below 8 MHz and USB elsewhere,
        // e.g. SSB at 7074000 sends M LSB 2400 and at 14074000 sends M USB 2400.
        if (isHLib) {
            String actualMode = mode;
            String width = "2400"; // default passband width
            if (mode.equals("CW")) {
                actualMode = "CW";
                width = "400";
            } else if (mode.length() == 3 && mode.endsWith("SB")) {
                if (frequency >= 1000000 && frequency < 8000000) {
                    actualMode = "LSB";
                } else {
                    actualMode = "USB";
                }
            } else if (mode.equals("FT8") || mode.equals("PKT")) {
                actualMode = "PKTUSB";
                width = "3000";
            }
            synchronized (this) {
                if (isHamlibUnavailable()) return;
                hamlibWriter.println("M " + actualMode + " " + width);
                readHamlibReply();
            }
            return;
        } else if (isFlr) {
            rFlrig.setFlrigMode(mode);
            return;
        }
        // Names are reduced to the table's base modes; SSB becomes LSB below 8 MHz and USB from 8
        // MHz, judged by the last known frequency.
        if (mode.startsWith("CW")) {
            mode = "CW";
        } else if (mode.startsWith("USB")) {
            mode = "USB";
        } else if (mode.startsWith("LSB")) {
            mode = "LSB";
        } else if (mode.startsWith("SSB")) {
            if (frequency >= 8000000) {
                mode = "USB";
            } else {
                mode = "LSB";
            }
        } else if (mode.startsWith("FM"))
        {
            mode = "FM";
        }
        String cmd = rigTableModel.getSetModeCommand(modelIndex);
        int start = rigTableModel.getSetModeValueStart(modelIndex);
        int len = rigTableModel.getSetModeValueLength(modelIndex);
        String md = rigTableModel.convertModeToRadio(modelIndex, mode);
        // A code shorter than the field gets one leading zero, e.g. "3" in a two-character field
        // becomes "03".
        if(md.length() < len) md = "0" + md;
        char encoding = rigTableModel.getFrequencyEncoding(modelIndex);
        // The 1-based start counts characters for S-encoded rigs and bytes, two hex characters
        // each, otherwise; e.g. a template MD0; with start 3, length 1 and code 3 becomes MD3;.
        int inc = encoding == 'S' ? start : start * 2;
        String str = cmd.substring(0, inc - 1) + md + cmd.substring(inc - 1 + len);
        response = -1;
        sendToRadio(str);
        if(isDevTrace)
            System.out.println("R: setMode ToRadio=" + str);        
        // AwaitAck waits up to about two seconds for IcomMonitor to store 251 in response; without
        // it the command is resent, at most three more times.
        if(isIcom) {
            int timeout = 3;
            while(response != 251 && timeout > 0) {
                AwaitAck aw = new AwaitAck();
                aw.start();
                try {aw.join();} catch (InterruptedException e) {
                    System.err.println("Radio: Await Interrupted2");}
                if(response != 251) {
                    sendToRadio(str);
                    timeout--;
                }
                if(isDebug)
                    try{debugOut.writeBytes("SetMode completed: response=" + response + "\r\n");} catch (IOException e) {}
            }
        }
    }

    /**
     * Sets the radio frequency in Hz. Hamlib and flrig get their own commands; rig-table radios
     * get an encoded set-frequency command, and frequency is updated before sending so later SSB
     * choices in setMode see the new value. Icom radios are resent up to three times until
     * acknowledged, as in setMode.
     */
    public void setFrequency(int frq) {
        if(modelIndex < 0 && !isFlr && !isHLib)  return;
        if(isHLib) {
            synchronized (this) {
                if (isHamlibUnavailable()) return;
                hamlibWriter.println("F " + String.valueOf(frq));  // set frequency
                readHamlibReply();
            }
            return;
    } else if(isFlr) {
            rFlrig.setFlrigFrequency(frq);
            return;
        }
        String cmd = rigTableModel.getSetFrequencyCommand(modelIndex);
        String str = encodeFrequency(cmd, frq);
        frequency = frq;
        response = -1;          
        sendToRadio(str);
        if(isIcom) {
            int timeout = 3;
            while(response != 251 && timeout > 0) {
                AwaitAck aw = new AwaitAck();
                aw.start();
                try {aw.join();} catch (InterruptedException e) {
                    System.err.println("Radio: Await Interrupted");}
                if(response != 251) {
                    sendToRadio(str);
                    timeout--;
                }
                if(isDebug)
                    try{debugOut.writeBytes("SetFrequency completed: response=" + response + "\r\n");} catch (IOException e) {}
            }
        }
    }

    class AwaitAck extends Thread {
        /**
         * Polls response every millisecond and stops at 251 or after 2000 polls; callers join it,
         * so the join is the wait.
         */
        public void run() {        

        int ct = 0;
            while(response != 251 && ct < 2000) {
                try {
                    while(response != 251 && ct < 2000) {
                        sleep(1);
                        ct++;
                    }
                } catch (InterruptedException e) {
                    System.err.println("Radio: Interrupted 1");
                }
            }
        }
    }

    class AwaitCommand extends Thread {
        /**
         * Same wait as AwaitAck, but for response to equal the command field.
         */
        public void run() {
            int ct = 0;
            while(response != command && ct < 2000) {
                try {
                    while(response != command && ct < 2000) {
                        sleep(1);
                        ct++;
                    }
                } catch (InterruptedException e) {
                    System.err.println("Radio: Interrupted 2");
                }
            }
        }
    }

    /**
     * Zero is raised to 0.1 s so the refresher always sleeps between polls; a negative rate
     * disables refreshing and asks a running refresher to finish.
     */
    void setRefreshRate(float rate) {
        if(rate >= 0) {
            if(rate == 0)  rate = .1f;
            refreshRate = rate;
            pcValue = 100 / Math.max(1, (int)(rate * 10));
        } else {   
            refreshRate = rate;
            if (refresher != null) {
                refresher.end();
            }
        }
    }

    /**
     * A Thread can be started only once, so a second call on the same refresher throws
     * IllegalThreadStateException, which is reported and otherwise ignored.
     */
    void startRefresher() {
        if(refresher == null) {
            refresher = new Refresher();
        }
        try {
            refresher.start();
        } catch (IllegalThreadStateException ex) {
            System.err.println("Refresher start: Ill. state");
        } catch (Exception ex) {
            System.err.println("Refresher start error");
        }
    }
    
    /**
     * Setting the flag and then interrupting wakes the refresher from its sleep so it sees the
     * flag at once; an interrupted runFlrig returns directly.
     */
    public void stopRefresher() {
        if (refresher != null) {
            refresher.end();
            refresher.interrupt();
        }
    }

    private class Refresher extends Thread {
        
        private volatile boolean isStopping = false;
        
        public void run() {
            
            // flrig radios use runFlrig; other radios loop only with auto refresh on, otherwise
            // the thread ends at once.
            if(isFlr && !isHLib) {
                runFlrig();
                return;
            } else if (isAutoRefresh) {
                System.out.println("refresher #" + (index+1) + " running, rate=" + refreshRate + " seconds");
                do {
                    try {
                        // With refreshRate 0.5 the loop sleeps 500 ms, reads the frequency, then
                        // sleeps 25 ms (5% of the period) before reading the mode, both forced so
                        // cached values are not reused. An interrupt only cuts the current sleep
                        // short; the loop then rechecks its flags.
                        sleep((int)(refreshRate * 1000));
                        if (!isRefreshPaused) {
                            getCurrentFrequency(index, true);
                            notifyFrequencyObservers(String.valueOf(index) + ":" + String.valueOf(frequency));
                            if (refreshRate > 0) {
                                sleep((int)(refreshRate * 50));
                                String mode = getCurrentMode(index, true);
                                notifyModeObservers(String.valueOf(index) + ":" + mode);
                                
                                // If S-meter, send command to Flex CAT
                                if (isTCP && isS_meter && catTcpHandler != null) {
                                    catTcpHandler.sendTcpMessage("ZZSM;");
                                    String str = catTcpHandler.getTcpMessage();
                                    try {
                                    // The three characters at positions 5 to 7 of the reply are
                                    // halved and shifted by -140, e.g. 150 gives 75 - 140 = -65,
                                    // which toPeak smooths and toSmeterReading reports as S9+5; an
                                    // unparsable reply gives 0.
                                    sMeter = (Integer.valueOf(str.substring(5,8))/2)-140;
                                    } catch (Exception e) 
                                    {
                                       sMeter = 0;
                                    }
                                    notifySmeterObservers(String.valueOf(index)+":"+toSmeterReading(toPeak(sMeter)));
                                }
                            }
                        }
                    } catch (InterruptedException ex) {}
                } while(isAutoRefresh && !isStopping);

                System.out.println("R"+(index+1)+": refresher stopped");
                
            } else {
                System.out.println("R"+(index+1)+": not autoRefresh; i.e. stopping");
            }
        }

        /**
         * Polls flrig every second while offline or without auto refresh, otherwise every
         * refreshRate seconds but no faster than every 100 ms. Observers are told on each change
         * between online and offline and on every poll while online with auto refresh. While
         * paused an online radio is not polled and wasOnline is left unchanged, so a change during
         * the pause is reported on the first poll after it.
         */
        private void runFlrig() {
            boolean wasOnline = false;
            while (!isStopping && !stopped) {
                try {
                    int delay = isAutoRefresh && wasOnline
                            ? Math.max(100, (int) (refreshRate * 1000)) : 1000;
                    sleep(delay);
                    if (isRefreshPaused && wasOnline) continue;
                    RadioFlrig.Reading reading = refreshFlrig();
                    boolean online = reading.isOnline();
                    if (!isRefreshPaused
                            && (online != wasOnline
                                || (online && isAutoRefresh))) {
                        notifyFrequencyObservers(
                                index + ":" + reading.frequency);
                        notifyModeObservers(index + ":" + reading.mode);
                    }
                    if (!isRefreshPaused) wasOnline = online;
                } catch (InterruptedException ex) {
                    return;
                }
            }
        }

        // the next call should only be used inside of Radio.java
        public void end() {
            isStopping = true;
        }
    }

    /**
     * Maps a reading onto S-units: 6-step bands from -127 for S0 to -73 for S9, then 5-step bands
     * above S9 up to S9+50 at -23, S9+60 above -13, and S- below -127. E.g. -100 falls in the band
     * starting at -103 and gives S4.
     */
    String toSmeterReading (int val) {
         if (val > -13) return "S9+60";
         else if (val >= -23) return "S9+50";
         else if (val >= -28) return "S9+45";
         else if (val >= -33) return "S9+40";
         else if (val >= -38) return "S9+35";
         else if (val >= -43) return "S9+30";
         else if (val >= -48) return "S9+25";
         else if (val >= -53) return "S9+20";
         else if (val >= -58) return "S9+15";
         else if (val >= -63) return "S9+10";
         else if (val >= -68) return "S9+5";
         else if (val >= -73) return "S9";
         else if (val >= -79) return "S8";
         else if (val >= -85) return "S7";
         else if (val >= -91) return "S6";
         else if (val >= -97) return "S5";
         else if (val >= -103) return "S4";
         else if (val >= -109) return "S3";
         else if (val >= -115) return "S2";
         else if (val >= -121) return "S1";
         else if (val >= -127) return "S0";
         else return "S-";
    }       
    
 
    /**
     * Peak hold for the S-meter display. peak is the highest value seen and is never lowered;
     * shrinkingPeak follows rising readings at once and otherwise drops by 3 per call until it is
     * at -143 or below. While peakCounter is positive a falling reading returns peak and uses up
     * one count. E.g. with peakCounter not positive, shrinkingPeak -80 and readings of -90, the
     * results are -80, -83, -86 until the reading catches up.
     */
    int toPeak(int val) {        
        int ret = 0;
        if (val > peak) {
            peak = val;
            peakCounter = pcValue;
            shrinkingPeak = val;
            return val;
        }
        if (val >= shrinkingPeak) {
            shrinkingPeak = val;
            if (val > peak) {
                peak = val;
                peakCounter = pcValue;
            }
            return val;
        }
        
        // val < shrinkingPeak: 
        ret = shrinkingPeak;
        if (peakCounter > 0) {
            peakCounter--;
            ret = peak;
        }
        //shrinking peak freezes while peakCounter > 0
         if (shrinkingPeak > -143) {
             shrinkingPeak -= 3;
        }         
        return ret;
    }
   
    /**
     * Model names starting with KENWOOD get AI2; when auto updates are on and AI0; when off; names
     * starting with POWERSDR get AI1; whatever the flag.
     */
    private void setAutoUpdatesMode(boolean isAutoMode) {
        if (model.toUpperCase().startsWith("KENWOOD")) {
            if (isAutoMode) {
                sendToRadio("AI2;");                
            } else {
                sendToRadio("AI0;");
            }
        } else if (model.toUpperCase().startsWith("POWERSDR")) {
            sendToRadio("AI1;");
        }
    }

    public interface FrequencyObserver {
        void update(String radioStr);
    }

    /**
     * Poll for display timers: with auto refresh on, models starting with FT- other than FT-2000
     * and FT-950 get the value the refresher last stored instead of a new query. Without a model
     * row -1 is returned, except for flrig.
     */
    public int pollFrequency() {
        if (isFlr && !isHLib) return getCurrentFrequency(index, false);
        if (modelIndex < 0) return -1;
        String md = rigTableModel.getModel(modelIndex);

        if (isAutoRefresh) {
            if (!md.startsWith("FT-2000") && !md.startsWith("FT-950") &&
                    md.startsWith("FT-")) {
                return frequency;
            }
        }
        return getCurrentFrequency(index, false);
    }


    /**
     * Same rule as pollFrequency, returning derivedMode for those models and an empty string
     * without a model row.
     */
    public String pollMode() {
        if (isFlr && !isHLib) return getCurrentMode(index, false);
        if (modelIndex < 0) return "";
        String md = rigTableModel.getModel(modelIndex);
          if (isAutoRefresh) {
              if (!md.startsWith("FT-2000") && !md.startsWith("FT-950") &&
                      md.startsWith("FT-")) {
                  return derivedMode;
              }
        }
        return getCurrentMode(index, false);
    }
    public interface ModeObserver {
        void update(String radioStr);
    }

    public interface SmeterObserver {
        void update(String radioStr);
    }
    
    /**
     * Waits while response is 0, polling every 100 ms for at most five seconds and not at all
     * after stopRadio, then returns the last S-meter value, raw from a ZZSM reply or converted by
     * the refresher.
     */
    public int getS_MeterReading () {
        int ct = 0;
        while (response == 0 && !stopped && ct < 50) {  // 5 second timeout
            try { Thread.sleep(100); } catch (InterruptedException e) { Thread.currentThread().interrupt(); break; }
            ct++;
        }
        return sMeter;
    }

    /**
     * Sends the configured transmit-on or transmit-off string; an empty string, or one containing
     * DUMMY in any case, sends nothing. Icom radios then wait once, about two seconds at most, for
     * 251 in response; the command is not resent.
     */
    public void setTX(boolean isTX) {
        if(isDebug) {
            try {
                debugOut.writeBytes("SetTX=" + isTX + "\r\n");
            } catch(IOException ioex) {}
        }
        response = -1;
        String str = "";
        if(isTX) {
            str = txOn;
        } else {
            str = txOff;
        }
        if(isDevTrace)
            System.out.println("SetTX=" + str);
        if (str.length() > 0 && !str.toUpperCase().contains("DUMMY")) {
            sendToRadio(str);
            if(isIcom) {
                AwaitAck aw = new AwaitAck();
                aw.start();
                try {aw.join();} catch (InterruptedException e) {
                    System.err.println("Radio: Interrupted3");}
                if(isDebug) {
                    try {
                        debugOut.writeBytes("SetTX completed: response=" + response + "\r\n");
                        } catch (IOException e) {}
                }
            }
        } else if(isDevTrace) {
            System.out.println(str + " (nothing sent to radio)");
        }
    }

    /**
     * Adds every listener and observer of this radio to a replacement, so subscriptions carry over
     * when a Radio is recreated.
     */
    public void copyObserversTo(Radio replacement) {
        replacement.listeners.addAll(listeners);
        replacement.frequencyObservers.addAll(frequencyObservers);
        replacement.modeObservers.addAll(modeObservers);
        replacement.sMeterObservers.addAll(sMeterObservers);
        replacement.tcpInputObserver.addAll(tcpInputObserver);
    }

    /**
     * Takes "index:value" text; listeners get the value with the first two characters removed,
     * e.g. "0:14074000" gives 14074000, while observers get the whole string. Nothing is delivered
     * after stopRadio.
     */
    public void notifyFrequencyObservers(String str) {
        if (str != null && str.length() > 2) {
            publish(RadioEvent.Kind.FREQUENCY, str.substring(2));
        }
        if (!stopped && frequencyObservers != null) {
            frequencyObservers.forEach(o -> o.update(str));
        }
    }
    
    public void addFrequencyObserver(FrequencyObserver observer) {
        frequencyObservers.add(observer);
    }
    
    /**
     * Same delivery as notifyFrequencyObservers, as MODE events.
     */
    public void notifyModeObservers(String str) {
        if (str != null && str.length() > 2) {
            publish(RadioEvent.Kind.MODE, str.substring(2));
        }
        if (!stopped && modeObservers != null) {
            modeObservers.forEach(o -> o.update(str));
        }
    }
    
    public void addModeObserver(ModeObserver observer) {
        modeObservers.add(observer);
    }

    /**
     * SIGNAL events carry the S-unit text, e.g. S9+5.
     */
    void notifySmeterObservers(String str) {
        if (str != null && str.length() > 2) {
            publish(RadioEvent.Kind.SIGNAL, str.substring(2));
        }
        if (!stopped && sMeterObservers != null) {
            sMeterObservers.forEach(o -> o.update(str));
        }
    }

    public void addSmeterObserver(SmeterObserver observer) {
        sMeterObservers.add(observer);
    }
    
    /**
     * Passes each raw reply from KenwoodMonitor, null included, to the TCP input observers.
     */
    private void notifyTcpInputObserverObservers(String command) {
        if (!stopped && tcpInputObserver != null) {
            tcpInputObserver.forEach(o -> o.update(command));
        }
    }

    public interface TcpInputObserver {
        void update(String command);
    }
    
    public void addTcpInputObserver(TcpInputObserver observer) {
        tcpInputObserver.add(observer);
    }

    /**
     * Shuts the radio down; stopped is set first so every thread and callback stops reporting
     * before anything is closed. A waiting frequency request is released and returns -1, and an
     * flrig radio is forced OFFLINE under the Radio lock that refreshFlrig also takes. Then the
     * trace file, TCP handler and Hamlib socket are closed, which unblocks pending reads.
     */
    public void stopRadio() {
        stopped = true;
        synchronized (kenwoodFrequencyLock) {
            if (usesTcpAutoUpdateFrequency()) {
                isRadioOnline = false;
            }
            if (kenwoodFrequencyLatch != null) {
                kenwoodFrequencyLatch.countDown();
            }
        }
        if (isFlr && !isHLib) {
            synchronized (this) {
                // keep a later poll from marking the stopped radio online
                flrigReading = RadioFlrig.Reading.OFFLINE;
                isRadioOnline = false;
            }
        }

        try {
            if (debugOut instanceof Closeable) {
                ((Closeable) debugOut).close();
            }
        } catch (IOException ignored) {
        }
        
        if(catTcpHandler != null)
            catTcpHandler.stopConnection();

        try { if (socket != null) socket.close();
        } catch (IOException e1) {}
        if (oStream != null) {
            // The receiver is replaced by a no-op so bytes still arriving from the port go
            // nowhere.
            oStream.setReceiver(value -> {});
        }
        // Setting response to 0 ends any poll that waits for response to leave -1.
        response = 0;
        // Interrupts cut the init thread's, monitors' and refresher's sleeps and byte waits short;
        // getNextByte returns its end-of-input value when interrupted.
        if(initThread != null) {
            initThread.interrupt();
        }

        if(icomMonitor != null)
            try{ icomMonitor.end(); icomMonitor.interrupt();}catch(Exception ex){}

        if(kenwoodMonitor != null)
            try{ kenwoodMonitor.end(); kenwoodMonitor.interrupt();}catch(Exception ex){}

        if (refresher != null) {
            stopRefresher();
        }
    }
}
