/*
 * Shows one logbook contact in a Swing dialog and fills every control from the contact's stored
 * data. loadDraft reads the record from draft.original(): fixed(i) holds the core columns and
 * additional(i) the rest. It copies each value into its text field, check box or combo box, and
 * rebuilds the lookup lists for states, counties, subdivisions, contest IDs, IOTA, ARRL sections
 * and several mode lists along the way. The newEntry, editing and automatic flags then decide
 * which controls stay usable. The filled form is captured back into the draft, which is returned
 * to the caller. isContestMode, isNet and netStatus are static, so their last value is shared by
 * every instance of the dialog.
 */
package org.galvono.jlog;
import java.io.File;
import java.text.SimpleDateFormat;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.galvono.adif.ADIF;
import org.galvono.adif.ADIF_ExportImport;
import org.galvono.common.Tokenizer;
import org.galvono.contest.ContestIdTableModel;
import org.galvono.log.EntryDraft;
import org.galvono.log.LogText;
import org.galvono.subdiv.Subdivisions;

/**
 * Holds one field per contact attribute; loadDraft is the single place shown that writes all of
 * them from a stored record and sets their editability.
 */
public class LogDialog extends JDialog {

    /**
     * Static, so one setting covers every dialog instance; loadDraft reads it only to decide
     * whether the serial and exchange fields stay editable for a new, non-edited entry.
     */
    static boolean isContestMode = false;
    /**
     * True when seqTxTextField was filled from the string fallback field rather than the numeric
     * one; loadDraft resets it to false before every load.
     */
    boolean isStxString          = false;
    /**
     * Same as isStxString, but records the source of seqRxTextField.
     */
    boolean isSrxString          = false;
    /**
     * Reset to false at the start of every loadDraft call.
     */
    boolean isRebuild            = false;
    /**
     * Static and cleared on every load, so a value from the previously shown contact never carries
     * over.
     */
    static boolean isNet         = false;
    /**
     * Low two bits of the stored status bitmask, written only when bit 2 of that mask is set; a
     * load without that bit leaves the previous value untouched.
     */
    static int netStatus         = 0;

    JButton okButton             = new JButton();        // OK button
    public JTextField callsignTextField = new JTextField();     // call sign
    public JTextField sentTextField     = new JTextField();     // rst transmitted
    public JTextField recvTextField     = new JTextField();     // rst received
    public JTextField nameTextField     = new JTextField();     // name
    public JTextField qthTextField      = new JTextField();     // qth
    public JTextField remarksTextField  = new JTextField();     // remarks

    JButton cancelButton        = new JButton();        // cancel button
    JTextField dateTextField    = new JTextField();     // date 
    JTextField timeTextField    = new JTextField();     // time
    JComboBox<Object> frqComboBox = new JComboBox<>();// frequency
    JComboBox<String> modeComboBox  = new JComboBox<>();// mode
    /**
     * Set from the automatic argument for a new entry, forced off when editing and on when only
     * viewing.
     */
    JCheckBox autoCheckBox          = new JCheckBox();  // auto checkbox
    JRadioButton ssbRadioButton     = new JRadioButton();
    JRadioButton cwRadioButton      = new JRadioButton();
    JRadioButton rttyRadioButton    = new JRadioButton();
    JRadioButton pktRadioButton     = new JRadioButton();
    JTextField endTimeTextField     = new JTextField();      
    JTextField pwrTextField         = new JTextField();
    /**
     * Selected by loadDraft only when the stored power text equals the profile's low value
     * exactly; highPwrRadioButton is matched the same way against the high value.
     */
    JRadioButton lowPwrRadioButton  = new JRadioButton();
    JRadioButton highPwrRadioButton = new JRadioButton();
    JButton startTimeButton         = new JButton();
    JButton endTimeButton           = new JButton();
    JLabel opLocLabel               = new JLabel(); 
    JComboBox<String> confComboBox  = new JComboBox<String>();
    JButton applyButton             = new JButton();
    JTextField seqRxTextField       = new JTextField();
    public JTextField seqTxTextField       = new JTextField();
    JTextField rxPwrTextField       = new JTextField();
    JComboBox<String> stateProvinceComboBox = new JComboBox<>();
    JComboBox<String> countyComboBox    = new JComboBox<>();
    /**
     * Band shortcut buttons; loadDraft selects whichever one has a label equal to the band text
     * derived from the stored frequency.
     */
    JRadioButton frqRadioButton1    = new JRadioButton();
    JRadioButton frqRadioButton2    = new JRadioButton();
    JRadioButton frqRadioButton3    = new JRadioButton();

    JButton nextButton              = new JButton();
    JButton prevButton              = new JButton();
    JTextField ageTextField         = new JTextField();
    public JTextField gridTextField = new JTextField();
    JTabbedPane mainTabbedPane      = new JTabbedPane();
    JPanel subdivTabPanel           = new JPanel();
    JComboBox<String> satModeComboBox   = new JComboBox<>();
    JTextField satNameTextField         = new JTextField();
    JComboBox<String> iotaComboBox      = new JComboBox<>();
    JTextArea notesTextArea             = new JTextArea();
    JComboBox<String> propModeComboBox  = new JComboBox<>();
    private JPanel qslMiscTabPanel      = new JPanel();
    JTextField qslViaTextField          = new JTextField();
    JTextArea qslMsgTextArea            = new JTextArea();
    JTextField qslReceivedTextField     = new JTextField();
    JCheckBox qslReceivedCheckBox       = new JCheckBox();
    JTextField qslSentTextField         = new JTextField();
    JCheckBox qslSentCheckBox           = new JCheckBox();
    JTextField prefixTextField          = new JTextField();
    JTextField frequencyTextField       = new JTextField();
    JTextField dokTextField             = new JTextField();
    JTextField oblTextField             = new JTextField();
    JTextField jccTextField             = new JTextField();
    JTextField jcgTextField             = new JTextField();
    JCheckBox iotaAllCheckBox           = new JCheckBox();
    JComboBox<Object> rxFrqComboBox     = new JComboBox<>();
    JCheckBox qrpCheckBox               = new JCheckBox();
    JCheckBox swlCheckBox               = new JCheckBox();
    /**
     * Public so other code can set it; loadDraft selects the stored completion value without
     * adding it when it is missing from the list.
     */
    public JComboBox<String> completeComboBox   = new JComboBox<>();
    private JCheckBox allStatesCheckBox             = new JCheckBox();
    private JButton refreshButton                   = new JButton();
    JCheckBox netCheckBox               = new JCheckBox();
    JTextField antennaAzimutTextField   = new JTextField();
    JTextField antennaElevationTextField    = new JTextField();
    JTextField pingsTextField               = new JTextField();
    JTextField burstsTextField              = new JTextField();
    JTextField maxBurstsTextField           = new JTextField();
    JTextField msShowerTextField            = new JTextField();
    JCheckBox forceInitCheckBox             = new JCheckBox();
    JCheckBox eqslSentCheckBox              = new JCheckBox();
    JTextField eqslSentTextField            = new JTextField();
    JCheckBox lotwSentCheckBox              = new JCheckBox();
    JTextField lotwSentTextField            = new JTextField();
    JCheckBox eqslRcvdCheckBox              = new JCheckBox();
    JTextField eqslRcvdTextField            = new JTextField();
    JCheckBox lotwRcvdCheckBox              = new JCheckBox();
    JTextField lotwRcvdTextField            = new JTextField();
    JTextArea rigTextArea                   = new JTextArea();
    JTextField latTextField                 = new JTextField();
    JTextField lonTextField                 = new JTextField();
    JTextField emailTextField               = new JTextField();
    JComboBox<String> qslSentViaComboBox    = new JComboBox<>();



    /**
     * Loads the given draft into the form and returns the draft rebuilt from what the form then
     * shows. The three flags give three cases. A new entry is editable, with automatic deciding
     * the state of the auto check box and whether the time, band and mode controls are locked. An
     * edit keeps everything editable. Neither flag means view only, and nearly every control is
     * disabled. Must run on the Swing event thread. The caller should use the returned draft,
     * because it carries the captured form values.
     */
    EntryDraft loadDraft(EntryDraft draft,FormSupport support,
            boolean newEntry, boolean editing, boolean countryMode, boolean automatic) {
        // Swing components may only be touched on the event dispatch thread, so any other caller
        // fails at once with IllegalStateException and nothing is changed.
        if (!SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException("Load entry form on EDT");
        }
        // The draft and support objects are stored first so they are in place before setMode and
        // the other helpers below run.
        entryDraft = draft;
        formSupport = support;
        setMode(newEntry,editing,countryMode);
        // View-only mode is exactly the case where the dialog is neither creating nor editing a
        // contact.
        boolean readOnly = (!newEntry && !editing);
        isNet = false;
        // These fields are later set only when the stored value is non-empty, so they are blanked
        // here first; otherwise a contact without serials would keep the previous contact's text.
        seqTxTextField.setText("");
        seqRxTextField.setText("");
        exchSentTextField.setText("");
        exchRecTextField.setText("");
        fistsTextField.setText("");
        fistsCcTextField.setText("");
        isStxString = false;
        isSrxString = false;
        isRebuild = false;
        // The QSL/misc tab is the default; the subdivision tab is chosen further down only for the
        // USA-type entities.
        mainTabbedPane.setSelectedComponent(qslMiscTabPanel);
        loadV7Fields(draft.original(),!readOnly);
        // load time data
        SimpleDateFormat sdf = new SimpleDateFormat(Util.getDatePattern2());
        String dtString;
        try {
            dtString = sdf.format(draft.original().fixed(0));
        } catch (Exception e) {
            dtString = "";
        }
        dateTextField.setText(dtString);
        timeTextField.setText((String)draft.original().fixed(1));
        // load contact data
        callsignTextField.setText((String)draft.original().fixed(2));
        // Converts the stored frequency text into its band label; the same frq string is compared
        // later with the band shortcut buttons.
        String frq = LogText.bandText(draft.original().fixed(3).toString());
        frqComboBox.setSelectedItem(frq);
        String mode = (String)draft.original().fixed(4);
        modeComboBox.setSelectedItem(mode);
        String pwr = (String)draft.original().fixed(5);
        pwrTextField.setText(pwr);
        opLocLabel.setText("Conf.");
        String conf = (String)draft.original().fixed(6);
        confComboBox.setSelectedItem(conf);
        sentTextField.setText((String)draft.original().fixed(7));
        // sent serial: numeric field first, string field as fallback
        String stx = draft.original().additional(3);
        if (stx != null && stx.length() >0) {
            seqTxTextField.setText(stx);
            // The flag tells which of the two source fields held the sent serial.
            isStxString = false;
        } else {
            stx = draft.original().additional(75);
            if (stx != null && stx.length() > 0) {
                seqTxTextField.setText(stx);
                isStxString = true;
            }
        }
        recvTextField.setText((String)draft.original().fixed(8));
        // received serial: numeric field first, string field as fallback
        String srx = draft.original().additional(4);
        if (srx != null && srx.length() > 0) {
            seqRxTextField.setText(srx);
            isSrxString = false;
        } else {
            srx = draft.original().additional(74);
            if (srx != null && srx.length() >0) {
                seqRxTextField.setText(srx);
                isSrxString = true;
            }
        }
        // The exchange fields are written only when a value exists; the blanking at the top covers
        // the empty case.
        String exchSent = draft.original().additional(130);
        if (exchSent != null && exchSent.length() > 0) {
            exchSentTextField.setText(exchSent);
        }
        String exchRec = draft.original().additional(131);
        if (exchRec != null && exchRec.length() >  0) {
            exchRecTextField.setText(exchRec);
        }          
        endTimeTextField.setText((String)draft.original().fixed(9));
        nameTextField.setText((String)draft.original().fixed(10));
        qthTextField.setText((String)draft.original().fixed(11));
        remarksTextField.setText((String)draft.original().fixed(12));
        rxPwrTextField.setText(draft.original().additional(13));
        qslViaTextField.setText(draft.original().additional(17));

        // load the stateProvinceComboBox
        int dxcc = -1;
        try {
            dxcc = Integer.valueOf(draft.original().additional(2));
        } catch (Exception e) { }
        setDXCC(dxcc);
        // set the prefix
        String prefix = draft.original().additional(10);
        prefixTextField.setText(prefix);
        String item = "";
        String[] items = null;

        // clear combo boxes
        stateProvinceComboBox.removeAllItems();
        countyComboBox.removeAllItems();
        usacaComboBox.removeAllItems();

        // The comment below names the four entities handled through the county data; every other
        // number, including -1, uses the subdivision files.
        if (dxcc==291 || dxcc==6 || dxcc==110 || dxcc==202) {
            // USA, Alaska, Hawaii, or Puerto Rico
            try {
                mainTabbedPane.setSelectedComponent(subdivTabPanel);
            } catch (Exception e) { }
            String st = "";
            st = draft.original().additional(14);
            // Turns the stored state abbreviation into the long name used as a list entry.
            item = support.counties.stateAbbToLong(st);
            int area = -1;
            // The state list is narrowed by call area only for entity 291 with a non-empty prefix.
            // For example, prefix "W6" gives area 6. A prefix ending in a letter fails the parse
            // and keeps -1.
            if (dxcc==291 && prefix.length()>0) {
                // call area from the last digit of the prefix
                try {
                    area = Integer.valueOf(prefix.substring(prefix.length()-1));
                } catch (Exception e) {
                    area = -1;
                }
            }
            items = support.counties.getStates(area);
            stateProvinceComboBox.addItem("");
            if (dxcc==291) {
                // The returned array may be padded, so copying stops at the first null element.
                for (int i=0;i<items.length;i++) {
                    if (items[i]==null) {
                        break;
                    } else {
                        stateProvinceComboBox.addItem(items[i]);
                    }
                }
            }
            if (item!=null && item.length()>0 && (dxcc==1||dxcc==291)) {
                stateProvinceComboBox.setSelectedItem(item);
                // A blank selection here means the saved state is not in the call-area list, for
                // example a station operating outside its home call area. It is then looked up in
                // the list for -1 and appended only if found there. A name found in neither list
                // stays unselected.
                if (stateProvinceComboBox.getSelectedIndex()==0) {
                    String[] states = support.counties.getStates(-1);
                    int i = 0;
                    for (i=0;i<states.length;i++)
                        if (states[i].equalsIgnoreCase(item)) break;
                    if (i<states.length) {
                        stateProvinceComboBox.addItem(item);
                        stateProvinceComboBox.setSelectedItem(item);
                    }
                }
            } else if (dxcc==6) {
                // For these entities the only state entry is fixed, so it is added and selected
                // directly after the blank.
                stateProvinceComboBox.addItem("Alaska (AK)");
                stateProvinceComboBox.setSelectedItem("Alaska (AK)");
            } else if (dxcc==110) {
                stateProvinceComboBox.addItem("Hawaii (HI)");
                stateProvinceComboBox.setSelectedItem("Hawaii (HI)");
            } else if (dxcc==202) {
                stateProvinceComboBox.addItem("Puerto Rico (PR)");
                stateProvinceComboBox.setSelectedItem("Puerto Rico (PR)");
            } else {
                stateProvinceComboBox.setSelectedIndex(0);
            }
            if (st != null && st.length() > 0 && dxcc != 1) 
            {
                // The county list is rebuilt for the stored state, and the same names fill
                // usacaComboBox, so both lists always offer identical choices.
                String county = draft.original().additional(16);
                items = support.counties.getCounties(st);
                countyComboBox.removeAllItems();
                usacaComboBox.removeAllItems();
                countyComboBox.addItem("");
                usacaComboBox.addItem("");
                if (items != null) {
                    for (String countyItem : items) {
                        countyComboBox.addItem(countyItem);
                        usacaComboBox.addItem(countyItem);
                    }
                }
                if (county != null && county.length() > 0) {
                    countyComboBox.setSelectedItem(county);
                } else {
                    countyComboBox.setSelectedIndex(0);
                }
                // The value is split with ',' and ':' as delimiters. The second token is taken as
                // the county. If it repeats the county already shown, the fourth token is used
                // instead, so usacaComboBox shows a different county where one exists.
                String counties = draft.original().additional(99);
                if (counties != null && counties.length()>0) {
                    Tokenizer tok = new Tokenizer(counties,',',':');
                    tok.getNextToken();
                    String cty = tok.getNextToken();
                    if (cty.equals(county)) {
                        tok.getNextToken();
                        cty = tok.getNextToken();
                    }
                    usacaComboBox.setSelectedItem(cty);
                } else {
                    usacaComboBox.setSelectedIndex(0);
                }
            }
        } else {
            // Uses a per-entity XML file named by the number. For example, entity 230 looks for
            // Subdivisions.subdivPath + "230.xml". When the file exists, the list offers its
            // division names.
            if (new File(Subdivisions.subdivPath + dxcc + ".xml").isFile()) {
                Subdivisions subs = new Subdivisions();
                Subdivisions.SubdivisionsData[] divisions = subs.readFile(dxcc,prefix);
                if (divisions != null && divisions.length > 0) {
                    stateProvinceComboBox.addItem("");
                    for (Subdivisions.SubdivisionsData division : divisions) {
                        stateProvinceComboBox.addItem(division.name);
                    }
                    String primary = draft.original().additional(14);
                    // The stored primary code is converted to its long name, and the selection is
                    // made only when that conversion gives a non-empty name.
                    if (primary.length()>0) {
                        item = subs.primaryToLong(primary);
                        if (item.length()>0) stateProvinceComboBox.setSelectedItem(item);
                    }
                }
            } else {
                // Without a subdivision file the stored primary and secondary values are shown as
                // the only entries after a blank one, so existing data still displays and can be
                // kept.
                String primary = draft.original().additional(14);
                if (primary.length()>0) {
                    stateProvinceComboBox.addItem("");
                    stateProvinceComboBox.addItem(primary);
                    stateProvinceComboBox.setSelectedItem(primary);
                }
                String secondary = draft.original().additional(16);
                if (secondary.length()>0) {
                    countyComboBox.addItem("");
                    countyComboBox.addItem(secondary);
                    countyComboBox.setSelectedItem(secondary);
                }
            }
        }
        String str = draft.original().additional(12);
        frequencyTextField.setText(str);
        str = draft.original().additional(18);
        ageTextField.setText(str);
        String grid = draft.original().additional(19);
        gridTextField.setText(grid);
        //
        str = draft.original().additional(9);
        // Offers the active short contest IDs. A stored ID not among them is trimmed, upper-cased
        // and appended so the contact still shows it. For example, a stored " abc" becomes "ABC".
        // A selected index of 0 or -1 both mean no match.
        contestIdComboBox.removeAllItems();
        contestIdComboBox.addItem("");
        String[] contestIDs = ContestIdTableModel.getActiveShortIDs();
        for (String entry : contestIDs) {
            contestIdComboBox.addItem(entry);
        }
        contestIdComboBox.setSelectedItem(str);
        if (str.length()>0 && contestIdComboBox.getSelectedIndex()<=0) {
            str = str.toUpperCase().trim();
            contestIdComboBox.addItem(str);
            contestIdComboBox.setSelectedItem(str);
        }
        str = draft.original().additional(25);
        qslMsgTextArea.setText(Util.addNl(str));
        // Sizing the text area to its line count makes it tall enough to show the whole QSL
        // message.
        int rc = qslMsgTextArea.getLineCount();
        qslMsgTextArea.setRows(rc);
        if (str.length()>0) {
            // Collapsing the selection to position 0 puts the caret at the start, so a long text
            // opens at its beginning.
            qslMsgTextArea.setSelectionStart(0);
            qslMsgTextArea.setSelectionEnd(0);
        }

        String value = draft.original().additional(0);
        // A flag counts as set for "Y", "R" or "true" in any letter case; anything else, including
        // an empty value, leaves the box unchecked. The same test is repeated for the eQSL, LoTW
        // and queue flags below.
        boolean isSet = value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || 
            value.equalsIgnoreCase("true");
        qslSentCheckBox.setSelected(isSet);
        value = draft.original().additional(1);
        isSet = value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || 
            value.equalsIgnoreCase("true");
        qslReceivedCheckBox.setSelected(isSet);
        //
        value = draft.original().additional(43);
        isSet = value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || 
            value.equalsIgnoreCase("true");
        eqslSentCheckBox.setSelected(isSet);
        value = draft.original().additional(44);
        isSet = value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || 
            value.equalsIgnoreCase("true");
        eqslRcvdCheckBox.setSelected(isSet);
        value = draft.original().additional(47);
        isSet = value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || 
            value.equalsIgnoreCase("true");
        lotwSentCheckBox.setSelected(isSet);
        value = draft.original().additional(48);
        isSet = value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || 
            value.equalsIgnoreCase("true");
        lotwRcvdCheckBox.setSelected(isSet);
        value = draft.original().additional(70);
        isSet = value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || 
            value.equalsIgnoreCase("true");
        queueCheckBox.setSelected(isSet);
        //
        str = draft.original().additional(21);
        // The sent and received QSL dates are passed through ADIF_ExportImport.convertDate before
        // display, as are the eQSL and LoTW dates below.
        qslSentTextField.setText(ADIF_ExportImport.convertDate(str));
        str = draft.original().additional(20);
        qslReceivedTextField.setText(ADIF_ExportImport.convertDate(str));
        //
        str = draft.original().additional(45);
        eqslSentTextField.setText(ADIF_ExportImport.convertDate(str));
        str = draft.original().additional(46);
        eqslRcvdTextField.setText(ADIF_ExportImport.convertDate(str));
        str = draft.original().additional(49);
        lotwSentTextField.setText(ADIF_ExportImport.convertDate(str));
        str = draft.original().additional(50);
        lotwRcvdTextField.setText(ADIF_ExportImport.convertDate(str));

        // notes
        str = draft.original().additional(30);
        notesTextArea.setText(Util.addNl(str));
        if (str.length()>0) {
            notesTextArea.setSelectionStart(0);
            notesTextArea.setSelectionEnd(0);
        }
        // address
        str = draft.original().additional(29);
        addressTextArea.setText(Util.addNl(str));
        if (str.length()>0) {
            addressTextArea.setSelectionStart(0);
            addressTextArea.setSelectionEnd(0);
        }
        // rig
        str = draft.original().additional(51);
        rigTextArea.setText(Util.addNl(str));
        if (str.length()>0) {
            rigTextArea.setSelectionStart(0);
            rigTextArea.setSelectionEnd(0);
        }
        // satellite mode
        satModeComboBox.removeAllItems();
        satModeComboBox.addItem("");
        for (String satMode : satModeValues) {
            satModeComboBox.addItem(satMode);
        }
        str = draft.original().additional(26);
        satModeComboBox.setSelectedItem(str); 
        if (str.length()>0 && satModeComboBox.getSelectedIndex()<=0) {
            satModeComboBox.addItem(str);
            satModeComboBox.setSelectedItem(str);
        }
        // satellite name
        str = draft.original().additional(27);
        satNameTextField.setText(str);
        // SIG and SIG info
        str = draft.original().additional(63);
        sigTextField.setText(str);
        str = draft.original().additional(64);
        sigInfoTextField.setText(str);
        // coordinates        
        str = draft.original().additional(41);
        latTextField.setText(str);
        str = draft.original().additional(42);
        lonTextField.setText(str);
        // Runs after latitude and longitude are filled, because it depends on the contact's
        // coordinates being in place.
        refreshContactPosition();
        // email
        str = draft.original().additional(67);
        emailTextField.setText(str);
        // web
        str = draft.original().additional(73);
        webTextField.setText(str);
        // QSL sent via
        str = draft.original().additional(68);
        qslSentViaComboBox.setSelectedItem(str);
        // QSL rcvd via
        str = draft.original().additional(69);
        qslRcvdViaComboBox.setSelectedItem(str);
        // antenna azimut
        str = draft.original().additional(52);
        antennaAzimutTextField.setText(str);
        str = draft.original().additional(53);
        antennaElevationTextField.setText(str);
        // EQ call
        str = draft.original().additional(54);
        eqCallTextField.setText(str);
        // bursts
        str = draft.original().additional(58);
        burstsTextField.setText(str);
        // max bursts
        str = draft.original().additional(56);
        maxBurstsTextField.setText(str);
        // pings
        str = draft.original().additional(59);
        pingsTextField.setText(str);
        // shower
        str = draft.original().additional(57);
        msShowerTextField.setText(str);
        // force init
        str = draft.original().additional(55);
        // Only an exact upper-case "Y" checks this box, unlike the QSL flags above; the catch
        // swallows a null value.
        try { 
            forceInitCheckBox.setSelected(str.equals("Y"));
        } catch (Exception e) { }
        // IOTA
        str = draft.original().additional(23);
        iotaComboBox.removeAllItems();
        iotaComboBox.addItem("");
        // IOTA choices need a known entity, so for a missing or invalid number only the blank
        // entry is offered.
        if (dxcc > 0) {
            String call = (String)draft.original().fixed(2);
            // The list is built for the continent of this entity and call plus the entity's
            // prefix. It is first built with the last argument false. If the stored reference's
            // extended text is not in that list, the list is rebuilt with the argument true and
            // the selection is tried again.
            String[] iotas = support.islands.getIOTA_Numbers(
                    support.continent.apply(dxcc, call),ADIF.getPrefix(dxcc), false);
            for (String iota : iotas) {
                iotaComboBox.addItem(iota);
            }
            if (str.length()>0) {
                iotaComboBox.setSelectedItem(support.islands.getExtendedInfo(str));
                if (iotaComboBox.getSelectedIndex()==0) {
                    iotaComboBox.removeAllItems();
                    iotaComboBox.addItem("");
                    iotas = support.islands.getIOTA_Numbers(
                            support.continent.apply(dxcc, call),ADIF.getPrefix(dxcc), true);
                    for (String iota : iotas) {
                        iotaComboBox.addItem(iota);
                    }
                    iotaComboBox.setSelectedItem(support.islands.getExtendedInfo(str));
                }
            } else {
                iotaComboBox.setSelectedIndex(0);
            }
        }
        // user defined field names
        String ud = UserDefined.getUserFieldName(0);
        userDefLabel1.setText(((ud.length()>0) ? ud : "UD1"));
        ud = UserDefined.getUserFieldName(1);
        userDefLabel2.setText(((ud.length()>0) ? ud : "UD2"));
        ud = UserDefined.getUserFieldName(2);
        userDefLabel3.setText(((ud.length()>0) ? ud : "UD3"));
        ud = UserDefined.getUserFieldName(3);
        userDefLabel4.setText(((ud.length()>0) ? ud : "UD4"));
        ud = UserDefined.getUserFieldName(4);
        userDefLabel5.setText(((ud.length()>0) ? ud : "UD5"));
        ud = UserDefined.getUserFieldName(5);
        userDefLabel6.setText(((ud.length()>0) ? ud : "UD6"));
        ud = UserDefined.getUserFieldName(6);
        userDefLabel7.setText(((ud.length()>0) ? ud : "UD7"));
        ud = UserDefined.getUserFieldName(7);
        userDefLabel8.setText(((ud.length()>0) ? ud : "UD8"));
        // Ten-Ten number
        str = draft.original().additional(28);
        tenTenTextField.setText(str);
        // user defined values 1-8
        str = draft.original().additional(71);
        userDefTextField1.setText(str);
        str = draft.original().additional(72);
        userDefTextField2.setText(str);
        str = draft.original().additional(89);
        userDefTextField3.setText(str);
        str = draft.original().additional(90);
        userDefTextField4.setText(str);
        str = draft.original().additional(91);
        userDefTextField5.setText(str);
        str = draft.original().additional(92);
        userDefTextField6.setText(str);
        str = draft.original().additional(93);
        userDefTextField7.setText(str);
        str = draft.original().additional(94);
        userDefTextField8.setText(str);
        // credit submitted 
        str = draft.original().additional(82);
        creditSubmittedTextField.setText(str);
        // credit granted 
        str = draft.original().additional(83);
        creditGrantedTextField.setText(str);
        // check
        str = draft.original().additional(80);
        checkTextField.setText(str);
        // class
        str = draft.original().additional(81);
        classTextField.setText(str);
        // precedence
        str = draft.original().additional(87);
        precedenceTextField.setText(str);
        // a-index
        str = draft.original().additional(78);
        a_indexTextField.setText(str);
        // k-index
        str = draft.original().additional(86);
        k_indexTextField.setText(str);
        // sfi
        str = draft.original().additional(88);
        sfiTextField.setText(str);
        // distance
        str = draft.original().additional(84);
        // Any unit setting starting with "mi" shows miles. A stored 100 then displays as
        // 100/1.609344 = 62.137, formatted with no decimals to "62". Otherwise the stored value is
        // shown rounded, so "100.4" becomes "100". A blank value is shown as is, and the label
        // follows the same choice.
        boolean miles = Profile.measurementUnit.startsWith("mi");
        if (!str.isBlank()) {
            double distance = Double.parseDouble(str);
            str = String.format("%.0f", (miles) ? distance/1.609344 : distance);
        }
        distanceTextField.setText(str.strip());
        measurementUnitLabel.setText((miles) ? "miles" : "km");
        // contacted op
        str = draft.original().additional(96);
        contactedOpTextField.setText(str);
        // skcc
        str = draft.original().additional(97);
        skccTextField.setText(str);
        // sota ref
        str = draft.original().additional(101);
        sotaRefTextField.setText(str);
        // fists
        str = draft.original().additional(98);
        // The value holds two parts, which the Tokenizer splits with ':' for both delimiters. The
        // first goes to the number field and the second to fistsCcTextField. An empty value leaves
        // both blank from the reset at the top.
        if (str.length() > 0) {
            Tokenizer tok = new Tokenizer(str,':',':');
            fistsTextField.setText(tok.getNextToken());
            fistsCcTextField.setText(tok.getNextToken());
        }
        // vucc
        str = draft.original().additional(100);
        vuccTextField.setText(str);
        // antenna path
        str = draft.original().additional(79);
        antPathComboBox.removeAllItems();
        antPathComboBox.addItem("");
        for (String antPath : antPathValues) {
            antPathComboBox.addItem(antPath);
        }
        str = draft.original().additional(79);
        antPathComboBox.setSelectedItem(str); 
        if (str.length()>0 && antPathComboBox.getSelectedIndex()<=0) {
            antPathComboBox.addItem(str);
            antPathComboBox.setSelectedItem(str);
        }
        // ARRL section
        arrlSectionComboBox.removeAllItems();
        // The section list is rebuilt on every load, and the stored abbreviation is converted to
        // its full entry before selection.
        String[] sections = support.sections.getARRL_Sections();
        arrlSectionComboBox.addItem("");
        for (String section : sections) {
            arrlSectionComboBox.addItem(section);
        }           
        str = draft.original().additional(22);
        arrlSectionComboBox.setSelectedItem(support.sections.getFull(str)); 
        // propagation mode
        str = draft.original().additional(24);
        propModeComboBox.removeAllItems();
        propModeComboBox.addItem("");
        for (String propMode : propModeValues) {
            propModeComboBox.addItem(propMode);
        }
        str = draft.original().additional(24);
        propModeComboBox.setSelectedItem(str); 
        if (str.length()>0 && propModeComboBox.getSelectedIndex()<=0) {
            propModeComboBox.addItem(str);
            propModeComboBox.setSelectedItem(str);
        }
        // external status
        str = draft.original().additional(104);
        qrzStatusTextField.setText(str);
        str = draft.original().additional(150);
        qrzLogIndexTextField.setText(str);
        str = draft.original().additional(105);
        qrzDateTextField.setText(str);
        str = draft.original().additional(106);
        clublogStatusTextField.setText(str);
        str = draft.original().additional(107);
        clublogDateTextField.setText(str);
        str = draft.original().additional(108);
        hrdlogStatusTextField.setText(str);
        str = draft.original().additional(109);
        hrdlogDateTextField.setText(str);
        // award submissions
        str = draft.original().additional(102);
        awardSubmittedTextField.setText(str);
        str = draft.original().additional(103);
        awardGrantedTextField.setText(str);
        // DOK, OBL, JCC, JCG
        str = draft.original().additional(32);
        dokTextField.setText(str);
        str = draft.original().additional(33);
        oblTextField.setText(str);
        str = draft.original().additional(34);
        jccTextField.setText(str);
        str = draft.original().additional(35);
        jcgTextField.setText(str);
        // Rx Frequency
        str = draft.original().additional(36);
        rxFrqComboBox.setSelectedItem(str);
        // QRP
        str = draft.original().additional(37);
        // The stored value is a bitmask that defaults to 0 when it does not parse. Bit 4 checks
        // QRP, and bit 2 checks net and copies the low two bits into netStatus. For example, 6
        // gives QRP on, net on and netStatus 2, while 3 gives QRP off, net on and netStatus 3.
        int status = 0;
        try { 
            status = Integer.valueOf(str);
        } catch (Exception e) { }
        if ((status & 4) >0) {
            qrpCheckBox.setSelected(true);
        } else {
            qrpCheckBox.setSelected(false);
        }
        if ((status & 2)>0) {
            netCheckBox.setSelected(true);
            netStatus = status & 3;
        } else {
            netCheckBox.setSelected(false);
        }

        // SWL
        str = draft.original().additional(38);
        // SWL and scheduled are checked only for an exact "Y".
        if (str.equals("Y")) {
            swlCheckBox.setSelected(true);
        } else {
            swlCheckBox.setSelected(false);
        }
        // scheduled
        str = draft.original().additional(77);
        if (str.equals("Y")) {
            schedCheckBox.setSelected(true);
        } else {
            schedCheckBox.setSelected(false);
        }
        str = draft.original().additional(77);
        if (str.equals("Y")) {
            schedCheckBox.setSelected(true);
        } else {
            schedCheckBox.setSelected(false);
        }
        //
        // Completed
        str = draft.original().additional(39);
        completeComboBox.setSelectedItem(str);
        // The auto box is taken from the argument for a new entry. It is off while editing and on
        // when only viewing.
        if (newEntry) {
            autoCheckBox.setSelected(automatic);
        } else {
            if (editing) {
                autoCheckBox.setSelected(false);
            } else {
                autoCheckBox.setSelected(true);
            }
        }
        // The band radio buttons are matched by their visible label; when none matches, the
        // current selection is left alone.
        if (frq.equals(frqRadioButton1.getText())) {
            frqRadioButton1.setSelected(true);
        } else if (frq.equals(frqRadioButton2.getText())) {
            frqRadioButton2.setSelected(true);
        } else if (frq.equals(frqRadioButton3.getText())) {
            frqRadioButton3.setSelected(true);
        }
        if (pwr.equals(Profile.getLowPowerValue())) {
            lowPwrRadioButton.setSelected(true);
        } else if (pwr.equals(Profile.getHighPowerValue())) {
            highPwrRadioButton.setSelected(true);
        } 
        // Sideband modes fold into "SSB" and any "CW…" variant into "CW" before comparing with the
        // profile's four mode button labels. For example, "LSB" becomes "SSB" and selects
        // ssbRadioButton only if profile button 1 is labelled "SSB".
        if (mode != null) {
            String tempMode = mode;
            if (mode.startsWith("USB") || mode.startsWith("LSB")
                    || mode.equals("SSB")) {
                tempMode = "SSB";
            } else if (mode.startsWith("CW")) {
                tempMode = "CW";
            }
            if (tempMode.equals(Profile.getModeButton(1))) {
                ssbRadioButton.setSelected(true);
            } else if (tempMode.equals(Profile.getModeButton(2))) {
                cwRadioButton.setSelected(true);
            } else if (tempMode.equals(Profile.getModeButton(3))) {
                rttyRadioButton.setSelected(true);
            } else if (tempMode.equals(Profile.getModeButton(4))) {
                pktRadioButton.setSelected(true);
            }
        }
        // The && binds tighter, so this means readOnly or (automatic and not editing). A new
        // automatic entry therefore gets date, time, band and mode locked even though the rest of
        // the form stays editable.
        if (readOnly || automatic && !editing) {
            dateTextField.setEditable(false);
            timeTextField.setEnabled(false);
            frqComboBox.setEnabled(false);
            frqComboBox.setEditable(false);
            frqRadioButton1.setEnabled(false);
            frqRadioButton2.setEnabled(false);
            frqRadioButton3.setEnabled(false);
            modeComboBox.setEnabled(false);
            modeComboBox.setEditable(false);
            ssbRadioButton.setEnabled(false);
            cwRadioButton.setEnabled(false);
            rttyRadioButton.setEnabled(false);
            endTimeTextField.setEditable(false);
            confComboBox.setEnabled(false);
            startTimeButton.setEnabled(false);
        }
        // Serial and exchange fields stay editable only when editing, or for a new entry while
        // contest mode is on.
        if (readOnly || (!isContestMode && !editing)) {
            seqTxTextField.setEditable(false);
            seqRxTextField.setEditable(false);
            exchSentTextField.setEditable(false);
            exchRecTextField.setEditable(false);
        }
        // These controls follow readOnly in both directions; most others below are only ever
        // switched off here.
        sotaRefTextField.setEditable(!readOnly);
        eqCallTextField.setEditable(!readOnly);
        fistsCcTextField.setEditable(!readOnly);
        qrzStatusTextField.setEditable(!readOnly);
        qrzLogIndexTextField.setEditable(!readOnly);
        qrzDateTextField.setEditable(!readOnly);
        clublogStatusTextField.setEditable(!readOnly);
        clublogDateTextField.setEditable(!readOnly);
        hrdlogStatusTextField.setEditable(!readOnly);
        hrdlogDateTextField.setEditable(!readOnly);
        refreshButton.setEnabled(!readOnly);
        allStatesCheckBox.setEnabled(!readOnly);
        // View-only mode disables every remaining input, and hides Apply and Cancel so no change
        // can be submitted.
        if (readOnly) {
            pktRadioButton.setEnabled(false);
            pwrTextField.setEditable(false);
            lowPwrRadioButton.setEnabled(false);
            highPwrRadioButton.setEnabled(false);
            nameTextField.setEditable(false);
            qthTextField.setEditable(false);
            remarksTextField.setEditable(false);
            rxPwrTextField.setEditable(false);
            qslViaTextField.setEditable(false);
            stateProvinceComboBox.setEnabled(false);
            countyComboBox.setEnabled(false);
            frequencyTextField.setEditable(false);
            prefixTextField.setEditable(false);
            ageTextField.setEditable(false);
            gridTextField.setEditable(false);
            contestIdComboBox.setEnabled(false);
            qslMsgTextArea.setEditable(false);
            qslSentCheckBox.setEnabled(false);
            qslReceivedCheckBox.setEnabled(false);
            qslSentTextField.setEditable(false);
            qslReceivedTextField.setEditable(false);
            eqslSentCheckBox.setEnabled(false);
            eqslRcvdCheckBox.setEnabled(false);
            eqslSentTextField.setEditable(false);
            eqslRcvdTextField.setEditable(false);
            lotwSentCheckBox.setEnabled(false);
            lotwRcvdCheckBox.setEnabled(false);
            lotwSentTextField.setEditable(false);
            lotwRcvdTextField.setEditable(false);
            notesTextArea.setEditable(false);
            addressTextArea.setEditable(false);
            rxFrqComboBox.setEnabled(false);
            satModeComboBox.setEnabled(false);
            satNameTextField.setEditable(false);
            antennaAzimutTextField.setEditable(false);
            antennaElevationTextField.setEditable(false);
            burstsTextField.setEditable(false);
            maxBurstsTextField.setEditable(false);
            pingsTextField.setEditable(false);
            msShowerTextField.setEditable(false);
            sigTextField.setEditable(false);
            sigInfoTextField.setEditable(false);
            rigTextArea.setEditable(false);
            latTextField.setEditable(false);
            lonTextField.setEditable(false);
            emailTextField.setEditable(false);
            webTextField.setEditable(false);
            qslSentViaComboBox.setEditable(false);
            qslSentViaComboBox.setEnabled(false);
            qslRcvdViaComboBox.setEditable(false);
            qslRcvdViaComboBox.setEnabled(false);
            forceInitCheckBox.setEnabled(false);
            iotaComboBox.setEnabled(false);
            iotaAllCheckBox.setEnabled(false);
            tenTenTextField.setEditable(false);
            userDefTextField1.setEditable(false);
            userDefTextField2.setEditable(false);
            userDefTextField3.setEditable(false);
            userDefTextField4.setEditable(false);
            userDefTextField5.setEditable(false);
            userDefTextField6.setEditable(false);
            userDefTextField7.setEditable(false);
            userDefTextField8.setEditable(false);
            creditSubmittedTextField.setEditable(false);
            creditGrantedTextField.setEditable(false);
            checkTextField.setEditable(false);
            classTextField.setEditable(false);
            precedenceTextField.setEditable(false);
            a_indexTextField.setEditable(false);
            k_indexTextField.setEditable(false);
            sfiTextField.setEditable(false);
            contactedOpTextField.setEditable(false);
            skccTextField.setEditable(false);
            fistsTextField.setEditable(false);
            usacaComboBox.setEnabled(false);
            vuccTextField.setEditable(false);
            distanceTextField.setEditable(false);
            antPathComboBox.setEnabled(false);
            arrlSectionComboBox.setEnabled(false);
            propModeComboBox.setEnabled(false);
            endTimeButton.setEnabled(false);
            callsignTextField.setEditable(false);
            sentTextField.setEditable(false);
            recvTextField.setEditable(false);
            dokTextField.setEditable(false);
            oblTextField.setEditable(false);
            jccTextField.setEditable(false);
            jcgTextField.setEditable(false);
            qrpCheckBox.setEnabled(false);
            swlCheckBox.setEnabled(false);
            schedCheckBox.setEnabled(false);
            queueCheckBox.setEnabled(false);
            completeComboBox.setEnabled(false);
            netCheckBox.setEnabled(false);
            // 
            applyButton.setVisible(false);
            cancelButton.setVisible(false);
        }
        
        //
        // handle special cases where going to next or prev is impossible
        //
        
        if (newEntry || editing) {
            nextButton.setEnabled(false);
            prevButton.setEnabled(false);
        }

        autoCheckBox.setEnabled(!readOnly);

        // A new entry starts in the call sign field; otherwise focus goes to OK so Enter simply
        // closes the dialog.
        if (newEntry) {
            callsignTextField.requestFocus();
        } else {
            okButton.requestFocus();
        }

        setLights(support.activeImage);

        // The snapshot must be taken last, so it holds the final form values, including appended
        // list entries, converted dates and the rounded distance. The caller receives that draft
        // rather than the one passed in.
        entryDraft = draft.loaded(captureValues());
        return entryDraft;
    }



}
