/*
 * A contact-entry dialog that loads its choice lists and labels from the profile and frequency
 * lists, locks or unlocks fields for autofill, and marks tabs that hold data. myInit reads the
 * static isContestMode flag, so that flag must be set before it runs. setMode stores the
 * new-entry, editing and country flags that the autofill and mode-button handlers read later.
 * setLights scans each tab's fields and puts the given icon on tabs with any content. The four
 * mode radio buttons act as one exclusive group. When an existing entry is shown, they turn
 * modeComboBox red if the chosen mode differs from column 4 of the stored row.
 */
package org.galvono.jlog;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import org.galvono.keyer.MiniKeyerDialog;

// Log contact (log entry) dialog
public class LogDialog extends JDialog {

	// Mini-keyer variables
	public MiniKeyerDialog miniKeyerDlg = null;
	// Power values for low and high buttons
	private String lowPwrValue = "10", highPwrValue = "100";
	/**
	 * Rebuilt as a new CountyTableModel on every myInit call.
	 */
	private CountyTableModel countyModel = null;
	private Profile profile = null;
	/**
	 * Static, so shared by every LogDialog instance. When null, startMiniKeyer computes a default
	 * position below this dialog; otherwise this position and miniKeyerDimension are applied as
	 * they stand.
	 */
	private static Point miniKeyerPosition = null;
	private static Dimension miniKeyerDimension = null;
	private static TZ utcKeeper;
	// Keeps track of entry mode (new entry, contest)
	static boolean isNewEntry = false, isContestMode = false;

	/**
	 * Taken from applyButton in myInit; being static, it holds the value from the most recently
	 * initialised dialog.
	 */
	private static Color defaultBackground = null;

	/**
	 * Replaced with a new Rotor each time myInit runs, so all instances share the latest one.
	 */
	private static Rotor rotorHandler = null;

	public JTextField recvTextField = new JTextField();
	/**
	 * Typed as Object because it mixes a leading empty String with whatever objects
	 * FrequenciesKeeper returns.
	 */
	JComboBox<Object> frqComboBox = new JComboBox<>();
	JComboBox<String> confComboBox = new JComboBox<>();
	JButton applyButton = new JButton();
	JTextField seqRxTextField = new JTextField();
	JComboBox<String> stateProvinceComboBox = new JComboBox<>(), countyComboBox = new JComboBox<>();
	JRadioButton frqRadioButton1 = new JRadioButton(), frqRadioButton2 = new JRadioButton(),
			frqRadioButton3 = new JRadioButton();
	JTabbedPane mainTabbedPane = new JTabbedPane();
	JPanel subdivTabPanel = new JPanel();
	private JPanel notesTabPanel = new JPanel();
	private JPanel satTabPanel = new JPanel();
	JComboBox<String> satModeComboBox = new JComboBox<>();
	JTextField satNameTextField = new JTextField();
	private JPanel miscTabPanel = new JPanel();
	JComboBox<String> iotaComboBox = new JComboBox<>();
	JTextArea notesTextArea = new JTextArea();
	JComboBox<String> propModeComboBox = new JComboBox<>();
	private JPanel qslMiscTabPanel = new JPanel();
	JTextArea qslMsgTextArea = new JTextArea();
	JTextField qslReceivedTextField = new JTextField();
	JCheckBox qslReceivedCheckBox = new JCheckBox();
	JTextField qslSentTextField = new JTextField();
	JCheckBox qslSentCheckBox = new JCheckBox();
	JTextField dokTextField = new JTextField();
	JTextField oblTextField = new JTextField();
	JTextField jccTextField = new JTextField();
	JTextField jcgTextField = new JTextField();
	/**
	 * Filled only when active frequencies exist; otherwise it gets no items at all, not even the
	 * empty head item.
	 */
	JComboBox<Object> rxFrqComboBox = new JComboBox<>();
	/**
	 * Its five choices are rebuilt in myInit, after any existing items are removed.
	 */
	public JComboBox<String> completeComboBox = new JComboBox<>();
	JTextField antennaAzimutTextField = new JTextField();
	JTextField antennaElevationTextField = new JTextField();
	JTextField pingsTextField = new JTextField();
	JTextField burstsTextField = new JTextField();
	JTextField maxBurstsTextField = new JTextField();
	JTextField msShowerTextField = new JTextField();
	JCheckBox forceInitCheckBox = new JCheckBox();
	private JPanel sig1TabPanel = new JPanel();
	JCheckBox eqslSentCheckBox = new JCheckBox();
	JTextField eqslSentTextField = new JTextField();
	JCheckBox lotwSentCheckBox = new JCheckBox();
	JTextField lotwSentTextField = new JTextField();
	JCheckBox eqslRcvdCheckBox = new JCheckBox();
	JTextField eqslRcvdTextField = new JTextField();
	JCheckBox lotwRcvdCheckBox = new JCheckBox();
	JTextField lotwRcvdTextField = new JTextField();
	JTextArea rigTextArea = new JTextArea();
	private JPanel rigPosTabPanel = new JPanel();
	JTextField latTextField = new JTextField();
	JTextField lonTextField = new JTextField();
	JTextField emailTextField = new JTextField();
	JComboBox<String> qslSentViaComboBox = new JComboBox<>();
	JComboBox<String> qslRcvdViaComboBox = new JComboBox<>();
	JTextField webTextField = new JTextField();
	private final JPanel userDefTabPanel = new JPanel();
	final JTextField userDefTextField1 = new JTextField();
	final JTextField userDefTextField2 = new JTextField();
	final JTextField userDefTextField3 = new JTextField();
	final JTextField userDefTextField4 = new JTextField();
	final JTextField userDefTextField5 = new JTextField();
	final JTextField userDefTextField6 = new JTextField();
	private final JPanel contestTabPanel = new JPanel();
	final JComboBox<String> contestIdComboBox = new JComboBox<>();
	final JTextField tenTenTextField = new JTextField();
	final JTextField creditSubmittedTextField = new JTextField();
	final JTextField creditGrantedTextField = new JTextField();
	final JTextField checkTextField = new JTextField();
	final JTextField classTextField = new JTextField();
	final JTextField precedenceTextField = new JTextField();
	final JTextField userDefTextField7 = new JTextField();
	final JTextField userDefTextField8 = new JTextField();
	final JTextField a_indexTextField = new JTextField();
	final JComboBox<String> antPathComboBox = new JComboBox<>();
	final JTextField k_indexTextField = new JTextField();
	final JTextField sfiTextField = new JTextField();
	final JTextField exchRecTextField = new JTextField();

	// Default actions handler
	private Actions actions = new Actions() {
	};

	// Sets the dialog look, fills field into combo boxes etc.
	private void myInit() {
		// Read here, before any other step of myInit, so the stored colour is the button's
		// background as it stood when myInit began.
		defaultBackground = applyButton.getBackground();
		utcKeeper = new TZ();

		// Create county list table
		countyModel = new CountyTableModel();

		// Contest Mode/Log Mode adjustments
		if (isContestMode) {
			// In contest mode, focus moves from the received report straight to the received
			// serial number.
			recvTextField.setNextFocusableComponent(seqRxTextField);

			// Focus chain adjustments
			String fmt = Profile.getExchangeFormatIndex();
			// parseInt throws NumberFormatException if the profile index is not a plain integer.
			// Only formats 3 and 4 extend the chain through the received exchange to the apply
			// button; any other index leaves seqRxTextField's next focus at its default.
			int fmtIx = Integer.parseInt(fmt);
			if (fmtIx == 3 || fmtIx == 4) {
				seqRxTextField.setNextFocusableComponent(exchRecTextField);
				exchRecTextField.setNextFocusableComponent(applyButton);
			}
		}

		// Get profile data
		profile = MainLogFrame.profile;

		// ********** Frequencies stuff **********
		// FrqComboBox
		frqComboBox.addItem(""); // Empty item at head (no frq)
		// A null result skips both loops, leaving frqComboBox with only its empty head item and
		// rxFrqComboBox empty.
		Object[] frqs = FrequenciesKeeper.getActiveFrequencies();
		if (frqs != null) {
			// Put frequencies to the main combobox
			for (Object frequency : frqs)
				frqComboBox.addItem(frequency);

			// Put frequencies to the Rx combobox
			rxFrqComboBox.addItem("");
			// Iterates the same array again, so both combos list the frequencies in one order,
			// each behind a leading empty item.
			for (Object frequency : frqs) {
				rxFrqComboBox.addItem(frequency);
			}
		}

		// Frequency radio buttons
		String str = Profile.getFrq1();
		// A label is replaced only when the profile gives non-empty text; null or "" keeps the
		// button's current text.
		if (str != null && str.length() > 0)
			frqRadioButton1.setText(str);
		str = Profile.getFrq2();
		if (str != null && str.length() > 0)
			frqRadioButton2.setText(str);
		str = Profile.getFrq3();
		if (str != null && str.length() > 0)
			frqRadioButton3.setText(str);

		// Power button values
		str = Profile.getLowPowerValue();
		// Null or empty profile values leave the defaults "10" and "100" in place.
		if (str != null && str.length() > 0)
			lowPwrValue = str;
		str = Profile.getHighPowerValue();
		if (str != null && str.length() > 0)
			highPwrValue = str;

		// QSL complete
		completeComboBox.removeAllItems();
		// The first choice is a single space rather than an empty string.
		completeComboBox.addItem(" ");
		completeComboBox.addItem("Y");
		completeComboBox.addItem("N");
		completeComboBox.addItem("Nil");
		completeComboBox.addItem("?");

		// Locations
		String[] stationIds = LegacyProfileValues.stationIds();
		// The row count is set to the number of station ids so the whole list drops down without
		// scrolling; for example, 8 ids give 8 visible rows.
		final int entries = stationIds.length;
		for (String id : stationIds)
			confComboBox.addItem(id);
		confComboBox.setMaximumRowCount(entries);
		// Swing's non-editable combo ignores setSelectedItem for a value that is not in its list,
		// so an unknown default location leaves the first id selected.
		confComboBox.setSelectedItem(Profile.getDefaultLocation());

		// QSL SENT and RECEIVED via
		qslSentViaComboBox.addItem(""); // Empty item at top
		// Index 0 is the empty choice; setLights counts any index above 0 as QSL data.
		qslSentViaComboBox.addItem("B");
		qslSentViaComboBox.addItem("D");
		qslSentViaComboBox.addItem("E");
		qslSentViaComboBox.addItem("M");
		qslRcvdViaComboBox.addItem(""); // Empty item at top
		qslRcvdViaComboBox.addItem("B");
		qslRcvdViaComboBox.addItem("D");
		qslRcvdViaComboBox.addItem("E");
		qslRcvdViaComboBox.addItem("M");

		// Create Rotor Manager
		rotorHandler = new Rotor("", "", false);
	}

	// Override this to handle the close button
	@Override
	protected void processWindowEvent(WindowEvent e) {
		// The superclass runs first so the dialog's normal close handling happens; cancel is then
		// called only for WINDOW_CLOSING, not for other window events.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			actions.cancel();
	}

	// Starts mini-keyer
	void startMiniKeyer() {
		// Start Mini-Keyer, at first determine its position
		miniKeyerDlg = new MiniKeyerDialog(MainLogFrame.mainLogFrame, "jLog Mini-Keyer", false);
		// Example of the first placement: a 600x400 dialog at (100,50) and a keyer 300 wide give x
		// = (600-300)/2+100 = 250 and y = 400+50 = 450. That centres the keyer horizontally and
		// puts its top at the dialog's bottom edge.
		if (miniKeyerPosition == null) {
			// Default on first appearance is under the entry dialog, centered
			Dimension dlgSize = miniKeyerDlg.getPreferredSize();
			Dimension frmSize = getSize();
			Point loc = getLocation();
			miniKeyerDlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height) + loc.y);
		} else {
			// After first appearance is sized and located as last time
			miniKeyerDlg.setLocation(miniKeyerPosition);
			// Position and size are both reused here, so a later opening restores the stored
			// geometry rather than the preferred size.
			miniKeyerDlg.setSize(miniKeyerDimension);
		}
		// The keyer is created non-modal, so showing it does not block this dialog.
		miniKeyerDlg.setVisible(true);
	}

	// Sets actual icons ON and OFF for Tabs
	void setLights(ImageIcon actImage) {
		// indexOfComponent returns -1 for a panel not in mainTabbedPane, and setIconAt then
		// throws, so every panel checked here must already be a tab. Passing null as the icon
		// clears it.
		int i = mainTabbedPane.indexOfComponent(subdivTabPanel);
		// Index 0 is treated as "nothing chosen", so only a later entry lights the tab.
		if (stateProvinceComboBox.getSelectedIndex() > 0 || countyComboBox.getSelectedIndex() > 0
				|| usacaComboBox.getSelectedIndex() > 0 || arrlSectionComboBox.getSelectedIndex() > 0) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		i = mainTabbedPane.indexOfComponent(qslMiscTabPanel);
		// Length checks count whitespace-only text as content, while the isBlank checks ignore
		// whitespace; the two kinds are mixed within this test.
		if (qslSentCheckBox.isSelected() || qslReceivedCheckBox.isSelected() || eqslSentCheckBox.isSelected()
				|| eqslRcvdCheckBox.isSelected() || lotwSentCheckBox.isSelected() || lotwRcvdCheckBox.isSelected()
				|| qslSentTextField.getText().length() > 0 || qslReceivedTextField.getText().length() > 0
				|| eqslSentTextField.getText().length() > 0 || eqslRcvdTextField.getText().length() > 0
				|| lotwSentTextField.getText().length() > 0 || lotwRcvdTextField.getText().length() > 0
				|| qslSentViaComboBox.getSelectedIndex() > 0 || qslRcvdViaComboBox.getSelectedIndex() > 0
				|| !eqslAgTextField.getText().isBlank() || !dclQslSentStatusTextField.getText().isBlank()
				|| !dclQslSentDateTextField.getText().isBlank() || !dclQslReceivedStatusTextField.getText().isBlank()
				|| !dclQslReceivedDateTextField.getText().isBlank()) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		i = mainTabbedPane.indexOfComponent(miscTabPanel);
		// getSelectedItem().toString() requires iotaComboBox to have a selection; its empty-string
		// item counts as no data.
		if (contactedOpTextField.getText().length() > 0 || eqCallTextField.getText().length() > 0
				|| sigTextField.getText().length() > 0 || sigInfoTextField.getText().length() > 0
				|| iotaComboBox.getSelectedItem().toString().length() > 0 || sotaRefTextField.getText().length() > 0
				|| vuccTextField.getText().length() > 0 || skccTextField.getText().length() > 0
				|| fistsTextField.getText().length() > 0 || fistsCcTextField.getText().length() > 0) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		i = mainTabbedPane.indexOfComponent(rigPosTabPanel);
		// regionComboBox is read through selectedText, and whitespace-only text leaves the tab
		// unlit.
		if (rigTextArea.getText().length() > 0 || latTextField.getText().length() > 0
				|| lonTextField.getText().length() > 0 || distanceTextField.getText().length() > 0
				|| emailTextField.getText().length() > 0 || webTextField.getText().length() > 0
				|| !keyInfoTextField.getText().isBlank() || !keyTypeTextField.getText().isBlank()
				|| !selectedText(regionComboBox).isBlank()) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		i = mainTabbedPane.indexOfComponent(notesTabPanel);
		// The silent-key checkbox alone is enough to light the notes tab.
		if (notesTextArea.getText().length() > 0 || qslMsgTextArea.getText().length() > 0
				|| addressTextArea.getText().length() > 0 || !qslMsgReceivedTextArea.getText().isBlank()
				|| !wwffRefTextField.getText().isBlank() || !potaRefTextField.getText().isBlank()
				|| silentKeyCheckBox.isSelected()) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		i = mainTabbedPane.indexOfComponent(satTabPanel);
		// Each combo lights the tab when its selected item prints as non-empty text, so the empty
		// head item of rxFrqComboBox counts as "no RX frequency". All four combos here need a
		// selection.
		if ((rxFrqComboBox.getSelectedItem().toString().length() > 0)
				|| (satModeComboBox.getSelectedItem().toString().length() > 0)
				|| (satNameTextField.getText().length() > 0)
				|| (propModeComboBox.getSelectedItem().toString().length() > 0)
				|| (antPathComboBox.getSelectedItem().toString().length() > 0)
				|| (antennaAzimutTextField.getText().length() > 0)
				|| (antennaElevationTextField.getText().length() > 0) || (sfiTextField.getText().length() > 0)
				|| (msShowerTextField.getText().length() > 0) || (a_indexTextField.getText().length() > 0)
				|| (pingsTextField.getText().length() > 0) || (burstsTextField.getText().length() > 0)
				|| (maxBurstsTextField.getText().length() > 0) || (forceInitCheckBox.isSelected())
				|| (k_indexTextField.getText().length() > 0)) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		// Only the contest-tab fields listed here affect its icon; for example, exchRecTextField
		// is not tested.
		i = mainTabbedPane.indexOfComponent(contestTabPanel);
		if (contestIdComboBox.getSelectedItem().toString().length() > 0 || tenTenTextField.getText().length() > 0
				|| creditSubmittedTextField.getText().length() > 0 || creditGrantedTextField.getText().length() > 0
				|| checkTextField.getText().length() > 0 || classTextField.getText().length() > 0
				|| precedenceTextField.getText().length() > 0) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		// DOK, OBL, JCC and JCG fields are tested together with the eight user-defined fields, so
		// any one of them lights this tab.
		i = mainTabbedPane.indexOfComponent(userDefTabPanel);
		if (userDefTextField1.getText().length() > 0 || userDefTextField2.getText().length() > 0
				|| userDefTextField3.getText().length() > 0 || userDefTextField4.getText().length() > 0
				|| userDefTextField5.getText().length() > 0 || userDefTextField6.getText().length() > 0
				|| userDefTextField7.getText().length() > 0
				|| userDefTextField8.getText().length() > 0 || dokTextField.getText().length() > 0
				|| oblTextField.getText().length() > 0 || jccTextField.getText().length() > 0
				|| jcgTextField.getText().length() > 0) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		// Icon On/Off for SIG1
		i = mainTabbedPane.indexOfComponent(sig1TabPanel);
		// Status or date text for any of the three services lights the tab, even if the other
		// field is empty.
		if (qrzStatusTextField.getText().length() > 0 || qrzDateTextField.getText().length() > 0
				|| clublogStatusTextField.getText().length() > 0 || clublogDateTextField.getText().length() > 0
				|| hrdlogStatusTextField.getText().length() > 0 || hrdlogDateTextField.getText().length() > 0) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}
		// Light On/Off for Sig2
		i = mainTabbedPane.indexOfComponent(sig2TabPanel);
		// Uses isBlank throughout, so fields holding only spaces leave this tab unlit.
		if (!hamLogEuUploadStatusTextField.getText().isBlank() || !hamLogEuUploadDateTextField.getText().isBlank()
				|| !hamQthUploadStatusTextField.getText().isBlank() || !hamQthUploadDateTextField.getText().isBlank()
				|| !qrzcomDownloadStatusTextField.getText().isBlank()
				|| !qrzcomDownloadDateTextField.getText().isBlank()) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}
	}

	// Set entry dialog modes. Possible modes are:
	// New contact entry mode, edit mode, country selection mode
	void setMode(boolean newEntry, boolean editing, boolean countryMode) {
		// isNewEntry is static and so affects every LogDialog instance, not just this one.
		isNewEntry = newEntry;
		isEditing = editing;
		isCountryMode = countryMode;
	}

	/**
	 * Only stores the code; nothing shown here reads dxcc.
	 */
	void setDXCC(int code) {
		dxcc = code;
	}

	// Disables/enables frame fields according to AUTOFILL check box
	private void autoCheckBox_stateChanged(ChangeEvent e) {
		// Checking autofill makes date, time, frequency and mode read-only or disabled; unchecking
		// re-enables them.
		if (autoCheckBox.isSelected()) {
			// Locks-out what is not needed
			dateTextField.setEditable(false);
			timeTextField.setEditable(false);
			frqComboBox.setEnabled(false);
			frqComboBox.setEditable(false);
			frequencyTextField.setEditable(false);
			frqRadioButton1.setEnabled(false);
			frqRadioButton2.setEnabled(false);
			frqRadioButton3.setEnabled(false);

			modeComboBox.setEnabled(false);
			modeComboBox.setEditable(false);
			ssbRadioButton.setEnabled(false);
			cwRadioButton.setEnabled(false);
			rttyRadioButton.setEnabled(false);
			// The PKT button keeps its enabled state only while modeComboBox shows exactly "SSB";
			// a null selection or any other mode disables it.
			String item = (String) modeComboBox.getSelectedItem();
			if (item == null || !item.equals("SSB"))
				pktRadioButton.setEnabled(false);
			// If not new entry also lock...
			if (!isNewEntry) {
				// For an existing entry, the end-time button, callsign and both reports are also
				// locked. In contest mode, the serial and exchange fields are locked as well.
				endTimeButton.setEnabled(false);
				callsignTextField.setEditable(false);
				sentTextField.setEditable(false);
				recvTextField.setEditable(false);
				if (isContestMode) {
					seqTxTextField.setEditable(false);
					seqRxTextField.setEditable(false);
					// Exchange
					exchSentTextField.setEditable(false);
					exchRecTextField.setEditable(false);
				}
			}
		} else {
			// Warns at most once: isWarned is set before the message shows, so later unchecks skip
			// it. The dialog leaves always-on-top so the message box is not hidden, then returns
			// to the profile's keep-on-top setting.
			if (!isEditing && !isNewEntry && !isWarned) {
				isWarned = true;
				setAlwaysOnTop(false);
				JOptionPane.showMessageDialog(this, "Not EDIT mode. Changes will be lost.", "jLog Warning",
						JOptionPane.WARNING_MESSAGE);
				setAlwaysOnTop(Profile.isKeepEntryOnTop);
			}
			// Unlocks fields
			dateTextField.setEditable(true);
			dateTextField.setEnabled(true);
			timeTextField.setEditable(true);
			timeTextField.setEnabled(true);
			frqComboBox.setEnabled(true);
			frqComboBox.setEditable(true);
			frequencyTextField.setEditable(true);
			frqRadioButton1.setEnabled(true);
			frqRadioButton2.setEnabled(true);
			frqRadioButton3.setEnabled(true);

			modeComboBox.setEnabled(true);
			modeComboBox.setEditable(true);
			ssbRadioButton.setEnabled(true);
			cwRadioButton.setEnabled(true);
			rttyRadioButton.setEnabled(true);
			pktRadioButton.setEnabled(true);
			endTimeTextField.setEditable(true);
			pwrTextField.setEditable(true);
			lowPwrRadioButton.setEnabled(true);
			highPwrRadioButton.setEnabled(true);
			confComboBox.setEnabled(true);
			startTimeButton.setEnabled(true);
			rxFrqComboBox.setEnabled(true);
			// As in the locking branch, fields tied to an existing contact are changed only when
			// it is not a new entry.
			if (!isNewEntry) {
				endTimeButton.setEnabled(true);
				callsignTextField.setEditable(true);
				sentTextField.setEditable(true);
				recvTextField.setEditable(true);
				// contest
				if (isContestMode) {
					seqTxTextField.setEditable(true);
					seqRxTextField.setEditable(true);
					// Exchange
					exchSentTextField.setEditable(true);
					exchRecTextField.setEditable(true);
				}
			}
		}
	}

	// Sets frame fields when mode is SSB
	void ssbRadioButton_actionPerformed(ActionEvent e) {
		// The handler clears the other three buttons itself, which makes the four an exclusive
		// group. It then selects the profile's mode for button 1 in modeComboBox.
		if (ssbRadioButton.isSelected()) {
			cwRadioButton.setSelected(false);
			rttyRadioButton.setSelected(false);
			pktRadioButton.setSelected(false);
			modeComboBox.setSelectedItem(Profile.getModeButton(1));
			if (!isNewEntry) {
				// For an existing entry, the new mode is compared with column 4 of the stored row.
				// For example, "CW" against a stored "SSB" turns the combo red and calls
				// rebuildStatus; a match leaves the colour as it was.
				if (!modeComboBox.getSelectedItem().equals(originalCell(comparisonModelRow(comparisonViewRow()), 4))) {
					modeComboBox.setForeground(Color.red);
					rebuildStatus();
				}
			}
		}
	}

	// Sets frame fields when mode is CW
	void cwRadioButton_actionPerformed(ActionEvent e) {
		if (cwRadioButton.isSelected()) {
			ssbRadioButton.setSelected(false);
			rttyRadioButton.setSelected(false);
			pktRadioButton.setSelected(false);
			// Button 2 takes the profile's second mode and otherwise follows the same
			// compare-and-mark steps as SSB.
			modeComboBox.setSelectedItem(Profile.getModeButton(2));
			if (!isNewEntry) {
				if (!modeComboBox.getSelectedItem().equals(originalCell(comparisonModelRow(comparisonViewRow()), 4))) {
					modeComboBox.setForeground(Color.red);
					rebuildStatus();
				}
			}
		}
	}

	// Sets frame fields when mode is RTTY
	void rttyRadioButton_actionPerformed(ActionEvent e) {
		if (rttyRadioButton.isSelected()) {
			cwRadioButton.setSelected(false);
			ssbRadioButton.setSelected(false);
			pktRadioButton.setSelected(false);
			// Button 3 takes the profile's third mode; equals is called on the selected item, so
			// the combo must hold a selection when this runs.
			modeComboBox.setSelectedItem(Profile.getModeButton(3));
			if (!isNewEntry) {
				if (!modeComboBox.getSelectedItem().equals(originalCell(comparisonModelRow(comparisonViewRow()), 4))) {
					modeComboBox.setForeground(Color.red);
					rebuildStatus();
				}
			}
		}
	}

	// Sets frame fields when mode is PKT
	void pktRadioButton_actionPerformed(ActionEvent e) {
		if (pktRadioButton.isSelected()) {
			cwRadioButton.setSelected(false);
			ssbRadioButton.setSelected(false);
			rttyRadioButton.setSelected(false);
			// Button 4 takes the profile's fourth mode and repeats the same steps.
			modeComboBox.setSelectedItem(Profile.getModeButton(4));
			if (!isNewEntry) {
				// The stored row is found through comparisonViewRow and comparisonModelRow, the
				// same lookup the other three handlers use.
				if (!modeComboBox.getSelectedItem().equals(originalCell(comparisonModelRow(comparisonViewRow()), 4))) {
					modeComboBox.setForeground(Color.red);
					rebuildStatus();
				}
			}
		}
	}
}
