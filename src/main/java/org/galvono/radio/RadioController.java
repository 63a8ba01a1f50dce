/*
 * Manages up to three radio sessions, kept in a static array indexed by slot. addRadio closes
 * whatever occupies a slot, opens the port, and sets DTR and RTS from the stored RadioSettings. It
 * then builds a Radio and publishes a cloned array, so readers of the volatile table see the old
 * or the new array whole. The static helpers find a slot through session, which yields null out of
 * range, and do nothing or return defaults when a session or stream is missing. The active radio,
 * the radio count and the display flag are static and shared by all instances.
 */
package org.galvono.radio;

import com.fazecast.jSerialComm.SerialPort;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import org.galvono.radio.radioComm.CommOutputStream;
import org.galvono.radio.radioComm.RadioPort;
import org.galvono.settings.ProfileSettings;
import org.galvono.settings.RadioSettings;

public class RadioController {
  /**
   * Selected radio - active radio is presented in main screen
   */
  public static volatile int activeRadio = 0;
  /**
   * This handler is passed to each Radio when it is built, so a handler set later only reaches
   * radios added afterwards.
   */
  private Consumer<String> errors = System.err::println;

  public void setErrorHandler(Consumer<String> errors) {
    this.errors = Objects.requireNonNull(errors);
  }

  /**
   * Show autoupdate from all radios (if more than 1) in main screen
   */
  public static boolean isDisplayFromAll = true;

  /**
   * Number of defined radios
   */
  public static int radios = 0;
  /*
   * Radio parameters tables
   */
  public class RadioData {
    String radioManufacturer = "";
    String radioModel = "";
    boolean isActive = false;
    public String comPort = "";
    int baudRate = 0;
    boolean isAutoUpdates = false;
    boolean isAutoRefresh = false;
    int autoRefreshRate = 0;
    boolean isDebug = false;
    boolean isTcpIp = false;
    String tcpAddress = "";
    String tcpPort = "";
    public RadioPort radioPort = null;
    /**
     * The streams and frame are volatile because closeSession sets them to null on whichever
     * thread closes the session.
     */
    public volatile InputStream iStream = null;
    public volatile CommOutputStream oStream = null;
    public volatile Radio radioFrame = null;
    String currentMode = "";
    boolean isFlrig;
    boolean isHamlib;

  }

  /**
   * Holds three slots. addRadio replaces the whole array instead of writing into it, so a reader
   * never sees a half-updated table.
   */
  static volatile RadioData[] radioDataTable = new RadioData[3];
  /**
   * Static, so each RadioController constructor replaces the callback for every caller of
   * setActiveRadio.
   */
  private static IntConsumer activeRadioChanged = value -> {};
  /**
   * Per-instance settings by slot, filled with ProfileSettings defaults. addRadio reads dtr,
   * flowControl, txOn, txOff and sMeter from here.
   */
  private final RadioSettings[] settings = defaultSettings();

  private static RadioSettings[] defaultSettings() {
    ProfileSettings defaults = new ProfileSettings();
    return new RadioSettings[] {
      RadioSettings.from(defaults, 0),
      RadioSettings.from(defaults, 1),
      RadioSettings.from(defaults, 2)
    };
  }

  public RadioController() { this(0, false, value -> {}); }

  public RadioController(int active, boolean activeOnly,
      IntConsumer onActiveRadioChanged) {
    // Overwrites shared static state, so the most recently constructed controller's values apply
    // everywhere.
    activeRadio = active;
    isDisplayFromAll = !activeOnly;
    activeRadioChanged = Objects.requireNonNull(onActiveRadioChanged);
  }

  public boolean addRadio(RadioSettings value, int slot) {
    // A negative slot means the next free index. For example, with radios at 1, slot -1 resolves
    // to 1.
    int index = slot < 0 ? radios : slot;
    // Settings are stored only for indices 0 to 2; other values are dropped here.
    if (index >= 0 && index < settings.length) settings[index] = value;
    return addRadio(value.manufacturer, value.model, value.port, value.baudRate,
        value.autoUpdates, value.autoRefresh, value.refreshRate, value.debug,
        value.tcp, value.address, value.tcpPort, slot, value.flrig, value.hamlib);
  }

  public boolean addRadio(String radioManufacturer, String radioModel,
                          String port, int baudrate, boolean isAutoUpdates, boolean isAutoRefresh,
                          int autoRefreshRate, boolean isDebug, boolean isTcpIp, String tcpIpAddress,
                          String tcpIpPort, int radioIx, boolean isFlrig, boolean isHamlib) {
    boolean isOk = true;
    int radioIndex = radios;
    if (radioIx >= 0) radioIndex = radioIx;

    // Indices of 3 or more do nothing at all and still return true.
    if(radioIndex<radioDataTable.length) {
      // Any previous session in the slot is closed before its replacement is built.
      closeSession(radioIndex);
      RadioData created = new RadioData();
      created.radioManufacturer = radioManufacturer;
      created.radioModel = radioModel;
      created.comPort = port;
      created.baudRate = baudrate;
      created.isDebug = isDebug;

      // Only serial radios are validated. They fail on an empty port, a zero baud rate, or an
      // empty manufacturer or model.
      if (!isTcpIp && !isFlrig && !isHamlib && ((port != null && port.length()==0) || baudrate == 0 ||
          radioManufacturer.length() == 0 || radioModel.length() == 0)) {

        System.out.println("RC: Unable to initialize radio #" +
                           (radioIndex + 1));

        // A failed radio is still published below, so the slot holds a RadioData with no frame.
        created.radioFrame = null;
        isOk = false;

      } else {

        System.out.println("RC: Initialize radio #" +
                           (radioIndex + 1));
        try {

          /* Initialize port */
          created.radioPort = new RadioPort(radioIndex, port, baudrate);
          created.iStream = created.radioPort.getInputStream();
          created.oStream = created.radioPort.getCommOutputStream();
          // RTS starts low only when the flow-control setting is exactly "KEYER"; every other
          // setting raises it.
          if (created.oStream != null) {
            created.oStream.setDTR(settings[radioIndex].dtr);
            created.oStream.setRTS(!settings[radioIndex].flowControl.equals("KEYER"));
          }
          created.radioFrame = new Radio(radioIndex, created.iStream, created.oStream,
                                         created.radioManufacturer,
                                         created.radioModel,
                                         baudrate,
                                         isAutoUpdates,
                                         isAutoRefresh,
                                         autoRefreshRate,
                                         isDebug,
                                         isTcpIp,
                                         tcpIpAddress,
                                         tcpIpPort,
                                         isFlrig,
                                         isHamlib,
                                         settings[radioIndex].txOn,
                                         settings[radioIndex].txOff,
                                         settings[radioIndex].sMeter, errors);
          created.radioFrame.isS_meter = settings[radioIndex].sMeter;
        } catch (Exception ex) {
          System.out.println("RC: " + ex.getMessage());
          isOk = false;
        }

      }
      // Copy-on-write: clone, change the copy, then swap the volatile reference.
      RadioData[] published = radioDataTable.clone();
      published[radioIndex] = created;
      radioDataTable = published;
      // The count grows only for automatically assigned slots; explicit slots leave it unchanged.
      if(radioIx<0) radios++;
    }
    return isOk;
  }

  public static Radio getRadio(int slot) {
    RadioData data = session(slot);
    return data == null ? null : data.radioFrame;
  }

  /**
   * Returns null for negative or too-large slots instead of throwing, which is what the callers'
   * null checks rely on.
   */
  private static RadioData session(int slot) {
    return slot >= 0 && slot < radioDataTable.length ? radioDataTable[slot] : null;
  }

  public static String portName(int slot) {
    RadioData data = session(slot);
    return data == null ? "" : data.comPort;
  }

  public static void setDTR(int slot, boolean value) {
    RadioData data = session(slot);
    if (data != null && data.oStream != null) data.oStream.setDTR(value);
  }

  public static void setRTS(int slot, boolean value) {
    RadioData data = session(slot);
    if (data != null && data.oStream != null) data.oStream.setRTS(value);
  }

  public static int modemStatus(int slot) {
    RadioData data = session(slot);
    // Returns 0 when the slot has no session or no output stream.
    return data != null && data.oStream != null ? data.oStream.getModemStatus() : 0;
  }

  public static void configureFlowControl(int slot, String mode) {
    RadioData data = session(slot);
    if (data == null || data.oStream == null) return;
    CommOutputStream output = data.oStream;
    // RTS is held high only for "RTS ON"; every other mode drops it if it is high.
    if (mode.equals("RTS ON")) {
      if (!output.getRTS()) output.setRTS(true);
    } else if (output.getRTS()) {
      output.setRTS(false);
    }
    // Flow control mode bits passed to the output stream
    int control = 0;
    // Unrecognised modes, including "RTS ON" and "KEYER", leave the control value at 0.
    if (mode.equals("RTS/CTS ON OUTPUT")) control = SerialPort.FLOW_CONTROL_CTS_ENABLED;
    else if (mode.equals("RTS/CTS ON INPUT")) control = 1;
    else if (mode.equals("RTS/CTS ON INPUT/OUTPUT")) control = SerialPort.FLOW_CONTROL_RTS_ENABLED | SerialPort.FLOW_CONTROL_CTS_ENABLED;
    else if (mode.equals("XON/XOFF ON OUTPUT")) control = 1048576;
    else if (mode.equals("XON/XOFF ON INPUT")) control = 65536;
    else if (mode.equals("XON/XOFF ON INPUT/OUTPUT")) control = 1114112;
    output.setFlowControlMode(control);
  }

  public static Consumer<Boolean> keyerOutput() {
    // On key down this captures the active slot's session, and key up releases RTS on that same
    // session. If the active radio changes mid-element, the radio that was keyed is still
    // released.
    return new Consumer<Boolean>() {
      private RadioData marked;

      @Override public synchronized void accept(Boolean down) {
        if (down) marked = session(activeRadio);
        RadioData data = marked;
        try {
          if (data != null)
            synchronized(data) {
              if (data.oStream != null) data.oStream.setRTS(down);
            }
        }
        finally {
          // The mark is cleared in finally, so a failed key-up still forgets the captured session.
          if (!down) marked = null;
        }
      }
    };
  }

  /**
   * Each step swallows its own errors so the later closes still run. The RadioData stays in the
   * table with its streams and frame set to null, which makes the helpers treat the slot as idle.
   */
  public static void closeSession(int slot) {
    RadioData data = session(slot);
    if (data==null) return;
    synchronized (data) {
      if (data.radioFrame != null) data.radioFrame.stopRadio();
      if (data.oStream != null) {
        try {
          data.oStream.setRTS(false);
        } catch (Exception ignored) {}
        try {
          if (data.oStream.serialPort != null) {
            data.oStream.serialPort.removeDataListener();
            data.oStream.serialPort.closePort();
          }
          data.oStream.close();
        } catch (Exception ignored) {}
      }
      try {
        if (data.iStream != null)
          data.iStream.close();
      } catch (IOException ignored) {}
      data.oStream = null;
      data.iStream = null;
      data.radioFrame = null;
    }
  }

  public static void closeAll() {
    // Walks every table slot, not just the first radios entries.
    for(int slot=0; slot<radioDataTable.length; slot++) closeSession(slot);
  }

  /**
   * Set active radio
   *
   * @param radioId Radio ID
   */
  public static void setActiveRadio(int radioId) {
    // Rejects ids at or above the defined count. For example, with radios at 2, setActiveRadio(2)
    // is ignored and no callback fires.
    if (radioId < 0 || radioId >= radios) return;

    activeRadio = radioId;
    // The callback runs after the field is updated, so listeners reading activeRadio see the new
    // value.
    activeRadioChanged.accept(radioId);
  }

}
