/*
 * Holds the Swing controls of the log entry form and moves values between them and either a loaded
 * entry draft or the selected row of the main log table. Lookup results come in through
 * copyLookupText, copyLookupCoordinates and copyLookupSubdivisions, which write only while the
 * static isNewEntry or isEditing flag is set. A grid or coordinate change runs
 * refreshContactPosition, which keeps the rotor's target and the window title in step with the
 * contact. The comparison helpers take original values from entryDraft when it is set, and
 * otherwise from the main table's selected row. captureDraft must run on the event dispatch thread
 * with a draft already loaded.
 */
package org.galvono.jlog;
import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.galvono.log.EntryDraft;
import org.galvono.subdiv.Subdivisions;

/**
 * Core JLog class that handles the entry form
 */
@SuppressWarnings("serial")
public class LogDialog extends JDialog {

  /**
   * Model for the county table
   */
  private CountyTableModel countyModel = null;

  /**
   * DXCC of the country being worked
   */
  private int dxcc = -1;

  /**
   * Flag set if the entry form is filled for new entry
   */
  static boolean isNewEntry = false;

  /**
   * Flag set if the entry form is filled for an existing entry to be edited
   */
  static boolean isEditing = false;

  /**
   * Handles the rotor data
   */
  private static Rotor rotorHandler = null;

  /**
   * The main log table model
   */
  private LogTableModel mainTableModel;

  /*
   * The following identify the GUI components on screen
   */
  public JTextField callsignTextField = new JTextField();                        // Call sign
  public JTextField nameTextField = new JTextField();                             // Name
  public JTextField qthTextField = new JTextField();                              // QTH
  JTextField dateTextField = new JTextField();                            // Date
  JTextField timeTextField = new JTextField();                            // Time
  @SuppressWarnings("unchecked")
  JComboBox<Object> frqComboBox = new JComboBox();                         // Combo of frequencies
  @SuppressWarnings("unchecked")
  JComboBox<String> modeComboBox = new JComboBox();                        // Combo of modes
  @SuppressWarnings("unchecked")
  JComboBox<String> stateProvinceComboBox = new JComboBox();               // State and province
  @SuppressWarnings("unchecked")
  JComboBox<String> countyComboBox = new JComboBox();                      // Combo of counties to go with the stateProvinceComboBox
  public JTextField gridTextField = new JTextField();                     // Grid
  JTabbedPane mainTabbedPane = new JTabbedPane();                         // Multiple tabs
  JTextField frequencyTextField = new JTextField();                       // Frequency
  JTextField latTextField = new JTextField();                             // Latitude
  JTextField lonTextField = new JTextField();                             // Longitude
  public final JTextField distanceTextField = new JTextField();           // Distance
  JTextArea addressTextArea = new JTextArea();                            // Address

  /**
   * When non-null, the comparison helpers read original values from this draft and always use row
   * 0, and the main table is not consulted.
   */
  private EntryDraft entryDraft;
  /**
   * When set, its rotor and rotorChanged summary take precedence over the static rotorHandler and
   * the main frame.
   */
  private FormSupport formSupport;
  private final JTextField altitudeTextField = new JTextField();
  private final JTextField potaRefTextField = new JTextField();
  private final JTextField wwffRefTextField = new JTextField();
  private final JTextArea qslMsgReceivedTextArea = new JTextArea();
  private final JTextField keyTypeTextField = new JTextField();
  private final JTextField keyInfoTextField = new JTextField();
  private final JCheckBox silentKeyCheckBox = new JCheckBox("S. Key");
  private final JTextField hamLogEuUploadStatusTextField = new JTextField();
  private final JTextField hamLogEuUploadDateTextField = new JTextField();
  private final JTextField hamQthUploadStatusTextField = new JTextField();
  private final JTextField hamQthUploadDateTextField = new JTextField();
  private final JTextField dclQslSentStatusTextField = new JTextField();
  private final JTextField dclQslSentDateTextField = new JTextField();
  private final JTextField dclQslReceivedDateTextField = new JTextField();
  private final JTextField dclQslReceivedStatusTextField = new JTextField();
  private final JTextField eqslAgTextField = new JTextField();
  private final JComboBox<String> regionComboBox = new JComboBox<>();
  private final JTextField qrzcomDownloadStatusTextField = new JTextField();
  private final JTextField qrzcomDownloadDateTextField = new JTextField();

  /**
   * Builds a new immutable map on each call, pairing draft fields with their text controls.
   * Map.ofEntries throws IllegalArgumentException on a duplicate key, so a field listed twice
   * fails at the first call. A field left out here is neither loaded by loadV7Fields nor focused
   * by focusInvalid.
   */
  private Map<EntryDraft.Field, JTextComponent> v7TextControls() {
    return Map.ofEntries(Map.entry(EntryDraft.Field.ALTITUDE, altitudeTextField),
      Map.entry(EntryDraft.Field.WWFF_REF, wwffRefTextField), Map.entry(EntryDraft.Field.POTA_REF, potaRefTextField),
      Map.entry(EntryDraft.Field.EQSL_AG, eqslAgTextField), Map.entry(EntryDraft.Field.MORSE_KEY_INFO, keyInfoTextField),
      Map.entry(EntryDraft.Field.MORSE_KEY_TYPE, keyTypeTextField),
      Map.entry(EntryDraft.Field.QSLMSG_RCVD, qslMsgReceivedTextArea),
      Map.entry(EntryDraft.Field.HAMLOGEU_QSO_UPLOAD_STATUS, hamLogEuUploadStatusTextField),
      Map.entry(EntryDraft.Field.HAMLOGEU_QSO_UPLOAD_DATE, hamLogEuUploadDateTextField),
      Map.entry(EntryDraft.Field.HAMQTH_QSO_UPLOAD_STATUS, hamQthUploadStatusTextField),
      Map.entry(EntryDraft.Field.HAMQTH_QSO_UPLOAD_DATE, hamQthUploadDateTextField),
      Map.entry(EntryDraft.Field.DCL_QSLRDATE, dclQslReceivedDateTextField),
      Map.entry(EntryDraft.Field.DCL_QSLSDATE, dclQslSentDateTextField),
      Map.entry(EntryDraft.Field.DCL_QSL_SENT, dclQslSentStatusTextField),
      Map.entry(EntryDraft.Field.DCL_QSL_RCVD, dclQslReceivedStatusTextField),
      Map.entry(EntryDraft.Field.QRZCOM_QSO_DOWNLOAD_STATUS, qrzcomDownloadStatusTextField),
      Map.entry(EntryDraft.Field.QRZCOM_QSO_DOWNLOAD_DATE, qrzcomDownloadDateTextField));
  }

  private void loadV7Fields(org.galvono.log.LogRow row, boolean editable) {
    v7TextControls().forEach((field, control) -> {
      // The cast means a non-String value in that column throws ClassCastException.
      control.setText((String) row.get(field.column()));
      control.setEditable(editable);
    });
    // Stripping and upper-casing with Locale.ROOT keeps the result independent of the default
    // locale, so " ab " becomes "AB". An empty region is selected as a single space rather than as
    // an empty string.
    String region = row.additional(114).strip().toUpperCase(Locale.ROOT);
    regionComboBox.getModel().setSelectedItem(region.isEmpty() ? " " : region);
    regionComboBox.setEnabled(editable);
    String silent = row.additional(119);
    // The box is checked for "Y" or "y" and for "true" in any case. "N", "yes" and the empty
    // string all leave it unchecked.
    silentKeyCheckBox.setSelected(silent.equalsIgnoreCase("Y") || Boolean.parseBoolean(silent));
    silentKeyCheckBox.setEnabled(editable);
  }

  private static String selectedText(JComboBox<?> control) {
    // An editable combo returns the editor's current item, so typed text counts even before it is
    // committed. A null item becomes "".
    return Objects.toString(control.isEditable() ? control.getEditor().getItem() : control.getSelectedItem(), "");
  }

  /**
   * @param call The call sign
   */
  boolean matchesLookupCall(String call) {
    // A blank call never matches. Both sides are trimmed and compared without case, so " ab "
    // matches "AB".
    return !call.isBlank() && callsignTextField.getText().trim().equalsIgnoreCase(call.trim());
  }

  /**
   * @param field field receiving the lookup value
   * @param value Field value supplied by one lookup method
   */
  void copyLookupText(EntryDraft.Field field, String value) {
    // Lookups that arrive while the form is neither new nor being edited are dropped.
    if (!isNewEntry && !isEditing) {
      return;
    }
    switch (field) {
      case NAME -> nameTextField.setText(value);
      case QTH -> qthTextField.setText(value);
      case ADDRESS -> addressTextArea.setText(value);
      case GRID -> {
        gridTextField.setText(value);
        // A grid changes the contact position, so the rotor is refreshed at once. LAT and LON do
        // not refresh here, so that a pair of coordinates is refreshed only once by
        // copyLookupCoordinates.
        refreshContactPosition();
      }
      case LAT -> latTextField.setText(value);
      case LON -> lonTextField.setText(value);
      // Only the six listed fields are accepted. Any other field throws.
      default -> throw new IllegalArgumentException("Unsupported lookup field: " + field);
    }
  }

  void copyLookupCoordinates(String latitude, String longitude) {
    if (!isNewEntry && !isEditing) {
      return;
    }
    copyLookupText(EntryDraft.Field.LAT, latitude);
    copyLookupText(EntryDraft.Field.LON, longitude);
    // The refresh runs after both coordinates are set, so the position is never built from a new
    // latitude and an old longitude.
    refreshContactPosition();
  }

  private void refreshContactPosition() {
    // With no rotor from either source, the method returns before touching the title.
    Rotor rotor = formSupport == null ? rotorHandler : formSupport.rotor;
    if (rotor == null) {
      return;
    }
    LatLonData position = Rotor.contactPosition(latTextField.getText(), lonTextField.getText(),
      gridTextField.getText());
    // When the coordinates and grid yield no position, the country position for the call sign and
    // date is used instead.
    if (position == null) {
      position = Rotor.countryPosition(MainLogFrame.countryDb, callsignTextField.getText(),
        dateTextField.getText());
    }
    rotor.setOtherPosition(position);
    String summary = formSupport != null ? formSupport.rotorChanged.get()
      : MainLogFrame.mainLogFrame == null ? "" : MainLogFrame.mainLogFrame.updateRotorFields();
    // The summary is appended after three spaces only when it is non-empty. Null or "" leaves the
    // title as plain "jLog Entry".
    setTitle(summary != null && !summary.isEmpty() ? "jLog Entry   " + summary : "jLog Entry");
  }

  /**
   * Function to fill in the subdivisions
   * @param sub1 sub1 value returned by service
   * @param sub2 sub2 value returned by service
   * @param isSecondaryAlso true for 2nd subdiv also
   */
  void copyLookupSubdivisions(String sub1,String sub2,boolean isSecondaryAlso) {
    if (!isNewEntry && !isEditing) {
      return;
    }
    int i,cnt;

    String prefix = LogTableModel.parsePrefix(callsignTextField.getText());
    // These three DXCC values take their states and counties from countyModel. All other values go
    // through the per-entity XML file.
    if(dxcc == 291 || dxcc == 6 || dxcc == 110) {
				/* DXCC entities using the county table */
      String item,selItem = "";
      cnt = stateProvinceComboBox.getItemCount();
      for(i=0; i<cnt; i++) {
        item  = stateProvinceComboBox.getItemAt(i).toString();
        // A two-letter sub1 is turned into a long name before matching. After that first pass sub1
        // is long, so it is not converted again. With an empty combo, no conversion happens at
        // all.
        if(sub1.length() == 2) sub1 = countyModel.stateAbbToLong(sub1);
        // The match is a case-insensitive prefix match and the first hit wins, so a sub1 that
        // starts several names selects the earliest one in the list.
        if(item.toUpperCase().startsWith(sub1.toUpperCase())) {
          selItem = item;
          stateProvinceComboBox.setSelectedIndex(i);
          break;
        }
      }
      // The method stops when counties were not requested or no state matched. An empty or
      // one-character selItem counts as no match.
      if(!isSecondaryAlso || selItem.length() <= 1) return;
				/* Now fill in the county from sub2 */
      countyComboBox.removeAllItems();
      String[] items = countyModel.getCounties(selItem);
      // The leading blank entry is added even when getCounties returns null, which leaves only
      // that blank.
      countyComboBox.addItem("");
      for(i=0; items != null && i<items.length; i++) countyComboBox.addItem(items[i]);
      selItem = "";
      cnt = countyComboBox.getItemCount();
      for(i=0; i<cnt; i++) {
        item  = countyComboBox.getItemAt(i).toString();
        // An empty sub2 matches the blank first entry. selItem then stays "", so no county is
        // selected.
        if(item.toUpperCase().startsWith(sub2.toUpperCase())) {
          selItem = item;
          break;
        }
      }
      if(selItem.length() > 0) countyComboBox.setSelectedItem(selItem);
    } else {
				/* Rest of the world */
      if ((new File(Subdivisions.subdivPath + dxcc + ".xml")).isFile()) {
        String subCode;
        Subdivisions subs = new Subdivisions();
        Subdivisions.SubdivisionsData [] subList = subs.readFile(dxcc,prefix);
        if(subList == null || subList.length <= 0) return;
					/* So we got the data. Now show the states or provinces */
        stateProvinceComboBox.addItem("");
        for(i=0; i<subList.length; i++) stateProvinceComboBox.addItem(subList[i].name);
        subCode = subs.primaryConvert(sub1);
        // The code from primaryConvert is selected only when non-empty.
        if(subCode.length() > 0) stateProvinceComboBox.setSelectedItem(subCode);
      }
    }

  }

  /**
   * Check that both the frequency and the mode are filled in on the entry form
   * @return true if both are present
   */
  boolean hasFrequencyAndMode() {
    // Text that is typed but not yet committed counts. Whitespace alone counts as missing.
    return !selectedText(frqComboBox).isBlank() && !selectedText(modeComboBox).isBlank();
  }

  private int comparisonViewRow() {
    // -1 means no selection or no main table. With a draft, the row is always 0.
    return entryDraft != null ? 0 : MainLogFrame.mainTable == null ? -1 : MainLogFrame.mainTable.getSelectedRow();
  }

  private int comparisonModelRow(int viewRow) {
    // Negative view rows stay -1 instead of being converted.
    return entryDraft != null ? 0 : viewRow < 0 ? -1 : MainLogFrame.mainLogFrame.convertViewRowToModelRow(viewRow);
  }

  private int comparisonSorterRow(int viewRow) {
    return entryDraft != null ? 0 : viewRow < 0 ? -1 : MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(viewRow);
  }

  private Object originalCell(int row, int column) {
    // A negative row yields "" rather than reading the table.
    return entryDraft != null ? entryDraft.original().fixed(column) : row < 0 ? "" : mainTableModel.getValueAt(row, column);
  }

  private Object originalViewCell(int row, int column) {
    return entryDraft != null ? entryDraft.original().fixed(column)
      : row < 0 ? "" : MainLogFrame.mainTable.getValueAt(row, column);
  }

  private String originalAdditional(int row, int column) {
    return entryDraft != null ? entryDraft.original().additional(column) : mainTableModel.getAdditional(row, column);
  }


  EntryDraft captureDraft() {
    // Swing components may only be read on the event dispatch thread, so any other thread fails
    // fast.
    if (!SwingUtilities.isEventDispatchThread()) throw new IllegalStateException("Capture entry form on EDT");
    // Throws NullPointerException when no draft is loaded. Otherwise it returns the draft's
    // captured copy holding the values read from the form.
    return Objects.requireNonNull(entryDraft, "No loaded entry draft").captured(captureValues());
  }


  /**
   * Request focus on the invalid control.
   *
   * @param field field whose invalid value was reported
   */
  void focusInvalid(EntryDraft.Field field) {
    // The dialog is focused first, then the core fields are focused directly. Other fields are
    // looked up in the v7 map, and a field found in neither returns silently.
    requestFocus();
    if (field == EntryDraft.Field.CALLSIGN) callsignTextField.requestFocus();
    else if (field == EntryDraft.Field.DATE) dateTextField.requestFocus();
    else if (field == EntryDraft.Field.TIME) timeTextField.requestFocus();
    else if (field == EntryDraft.Field.DISTANCE) distanceTextField.requestFocus();
    else if (field == EntryDraft.Field.FREQUENCY) frequencyTextField.requestFocus();
    else {
      JTextComponent control = v7TextControls().get(field);
      if (control == null) return;
      for (int tab = 0; tab < mainTabbedPane.getTabCount(); tab++) {
        // Selects the tab that contains the control so it is visible before it takes focus.
        if (SwingUtilities.isDescendingFrom(control, mainTabbedPane.getComponentAt(tab))) {
          mainTabbedPane.setSelectedIndex(tab);
          break;
        }
      }
      control.requestFocusInWindow();
    }
  }
}
