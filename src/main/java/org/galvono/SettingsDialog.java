/*
 * Edits the logging profile and its table of station configurations in a tabbed Swing dialog, and
 * writes the edits back to Profile. The constructor takes MainLogFrame.profile and builds items,
 * panels and listeners in jbInit. It then fills the widgets from the profile (populateFromProfile)
 * and from the configuration at row (loadConfigRow); this order matters because selections need
 * the items jbInit adds. Listener classes call the handlers below or the static dispatch methods
 * at the end. Focus-lost handlers set dirty when a field differs from Profile.configTable at row,
 * and cluster edits set spotsChanged and write into the cluster table at spotIndex.
 * fillFieldsFromRow validates, stores the row, copies every tab into Profile, closes and saves;
 * confirmClose offers to keep unsaved configuration, cluster and font changes, then closes.
 */
package org.galvono;
import java.awt.Rectangle;
import javax.swing.JScrollPane;
import javax.swing.ButtonGroup;
import java.awt.GraphicsEnvironment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import java.awt.FlowLayout;
import java.util.ResourceBundle;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.border.Border;
import org.galvono.common.VerticalFlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import org.galvono.radio.radioComm.Ports;
import java.awt.FileDialog;
import java.awt.Frame;
import javax.swing.JTabbedPane;

/**
 * Fields are declared throughout the class, not only at the top. Several later fields are second
 * names for components created earlier (offsetCheck, portCombo, addressField and others), so both
 * names reach the same widget.
 */
public class SettingsDialog extends JDialog {
	// Data members
	Profile profile = null;
	private app.ui.FileChooserDialog fileChooser = null;
	/**
	 * Each combo gets its items in jbInit. The frequency combos hold the frqs strings, sValueCombo
	 * holds "0" to "9" and ssidCombo holds "0" to "15". utcOffsetCombo, cqZoneCombo,
	 * manufacturerCombo, comPortCombo and tqslLocationCombo start with an empty item that stands
	 * for "none".
	 */
	JComboBox utcOffsetCombo = new JComboBox<>(), tqslLocationCombo = new JComboBox<>(),
			cqZoneCombo = new JComboBox<>(),
			comPortCombo = new JComboBox<>(), baudCombo = new JComboBox<>(),
			manufacturerCombo = new JComboBox<>(), modelCombo = new JComboBox<>(),
			freq1Combo = new JComboBox<>(), freq2Combo = new JComboBox<>(),
			freq3Combo = new JComboBox<>(), sValueCombo = new JComboBox<>(),
			ssidCombo = new JComboBox<>();
	JLabel statusLabel = new JLabel();
	/**
	 * operatorRadio is in no ButtonGroup. Its exclusion with locRadio comes only from
	 * onOperatorSelected and onLocSelected, so both can end up unselected.
	 */
	JRadioButton milesRadio = new JRadioButton(), kmRadio = new JRadioButton(),
			operatorRadio = new JRadioButton(), endEmptyRadio = new JRadioButton(), endAskRadio = new JRadioButton(),
			endAutoRadio = new JRadioButton(), dailyRadio = new JRadioButton();

	/**
	 * autoRefreshCheck is aliased as offsetCheck and radioPresentCheck as portCheck further down.
	 * autoUpdateButton is a check box whose state becomes profile.autoUpdates in
	 * onRadioEnableToggled.
	 */
	JCheckBox radioPresentCheck = new JCheckBox(), autoRefreshCheck = new JCheckBox(), debugCheck = new JCheckBox(),
			eqslRtCheck = new JCheckBox(), showLastCheck = new JCheckBox(), warnInternetCheck = new JCheckBox(),
			convertModesCheckBox = new JCheckBox(), eqslManCheck = new JCheckBox(), dxcAutoCheck = new JCheckBox(),
			lotwRtCheck = new JCheckBox(), lotwManCheck = new JCheckBox(), autoUpdateButton = new JCheckBox();
	JTextField loc1IdField = new JTextField(), loc1ValField = new JTextField(), loc2IdField = new JTextField(),
			loc2ValField = new JTextField(), lowPwrField = new JTextField(), highPwrField = new JTextField(),
			eqslUserField = new JTextField(), dxcHostField = new JTextField(), dxcPortField = new JTextField(),
			lotwUserField = new JTextField(), tqslLocsField = new JTextField(),
			tqslPathField = new JTextField();
	/**
	 * The password fields are read with getText and copied as plain strings into Profile and into
	 * column 3 of the cluster table.
	 */
	JPasswordField eqslPasswordField = new JPasswordField(), telnetPasswordField = new JPasswordField(),
			lotwPasswordField = new JPasswordField();
	/**
	 * Keeps the default JSlider range of 0 to 100. The value divided by 10 becomes the radio poll
	 * interval, so 35 gives 3.5. It is aliased as offsetSlider.
	 */
	JSlider refreshRateSlider = new JSlider();
	/**
	 * Holds the grid field and the latitude and longitude direction, degree, minute and second
	 * fields. These are read and written by populateFromProfile, loadConfigRow, storeConfigRow and
	 * fillFieldsFromRow.
	 */
	GridConverterPanel configListPanel = new GridConverterPanel();
/**
 * Backs clusterTable. loadSpotFields and the spot handlers read columns 0 to 3 as telnet host,
 * cluster host, port and password.
 */
ClusterTableModel clusterModel = new ClusterTableModel(200);
	JTable clusterTable = new JTable(clusterModel);
	JTextField homePathField = new JTextField();

   	/**
   	 * Shared by all three frequency combos. A profile frequency that is not one of these exact
   	 * strings leaves that non-editable combo's selection unchanged.
   	 */
   	public static final String [] frqs = {"1.8","3.5","5","7","10","14","18","21","24.5","28","50","70","144","220","432","902","1300"};

	static String[] focusFieldNames = null;

	/**
	 * The configuration index current when the dialog opened. populateFromProfile reads the table
	 * at this index, while all later edits use row.
	 */
	int configIndex = 0;

	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JButton backupDirButton = new JButton();
	JButton homeDirButton = new JButton();
	JButton saveConfigButton = new JButton();
	JButton overwriteConfigButton = new JButton();
	JButton deleteConfigButton = new JButton();
	JButton tqslPathButton = new JButton();

	/**
	 * Station, options, cluster, eQSL/LoTW, radio and font settings of the profile in one dialog.
	 * OK copies the fields into Profile and saves it; Cancel asks for unsaved parts.
	 */
	public SettingsDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			// Some Profile fields are reached both through this instance and through the class
			// name; the fields used through the class name are static, so both spellings touch the
			// same value.
			profile = MainLogFrame.profile;
			configIndex = Profile.currentConfig;
			// row starts on the current configuration and then follows the selection in logTable.
			row = configIndex;
			// jbInit must run first: setSelectedItem only works once the combos hold their items,
			// and jbInit reads profile for the TQSL locations.
			jbInit();
			// the make's handler fills the model list for the saved make; the other combos'
			// handlers run on the user's choices, not on the values filled in below
			manufacturerCombo.addActionListener(new SettingsRadioMakeListener(this));
			// populateFromProfile sets CQ and ITU from the country defaults. loadConfigRow runs
			// next and overwrites them with the values stored in the row.
			populateFromProfile();
			loadConfigRow();
			// storeConfigRow refuses to write unless exactly one table row is selected, so the
			// starting row is selected here when it exists.
			if (row < logTable.getRowCount())
				logTable.setRowSelectionInterval(row, row);
			modelCombo.addActionListener(new SettingsActionRelay(this));
			ssidCombo.addActionListener(new LocationActionListener(this));
			pack();
		} catch (Exception e) {
			// A failure anywhere above leaves the dialog built only up to that step; the stack
			// trace is printed and the dialog is still returned.
			e.printStackTrace();
		}
	}

	public SettingsDialog() {
		// No owner frame, an empty title and a non-modal dialog.
		this(null, "", false);
	}

	/**
	 * Adds every item list and button group, sets texts, lays out eight tabs and attaches the
	 * listeners. Many texts come from bundle, and ResourceBundle.getString throws
	 * MissingResourceException for an absent key.
	 */
	private void jbInit() {
		// The leading empty entry means no offset. fillFieldsFromRow stores it as 255, and
		// populateFromProfile skips the selection for 255.
		String[] utcOffsets = {"", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "0",
				"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
		for (int i = 0; i < utcOffsets.length; i++)
			utcOffsetCombo.addItem(utcOffsets[i]);
		cqZoneCombo.addItem("");
		// Index 0 is empty and indexes 1 to 40 hold "1" to "40", so a plain zone such as "14" sits
		// at index 14. The zone code elsewhere reads index 0 as "no zone".
		for (int i = 1; i <= 40; i++)
			cqZoneCombo.addItem(Integer.toString(i));
		ituZoneCombo.addItem("");
		// ITU zones are built the same way, "1" to "90" after the empty entry.
		for (int i = 1; i <= 90; i++)
			ituZoneCombo.addItem(Integer.toString(i));
		String[] bauds = {"300", "600", "1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200"};
		for (int i = 0; i < bauds.length; i++)
			baudCombo.addItem(bauds[i]);
		// With only this empty item, onPortCheckToggled still sees a count of 1 and lists the
		// serial ports.
		comPortCombo.addItem("");
		// onRadioMakeChanged treats index 0 as no make and only resets the model selection.
		manufacturerCombo.addItem("");
		manufacturerCombo.addItem("Icom");
		manufacturerCombo.addItem("Yaesu");
		manufacturerCombo.addItem("Other");
		for (int i = 0; i < frqs.length; i++) {
			freq1Combo.addItem(frqs[i]);
			freq2Combo.addItem(frqs[i]);
			freq3Combo.addItem(frqs[i]);
		}
		for (int i = 0; i <= 9; i++)
			sValueCombo.addItem(Integer.toString(i));
		for (int i = 0; i <= 15; i++)
			ssidCombo.addItem(Integer.toString(i));
		// Each TQSL location follows an empty first entry. tqslLocationComboBox_focusLost ignores
		// index 0, so choosing the empty entry never marks the row dirty.
		String[] tqslLocations = profile.getTqslLocations();
		tqslLocationCombo.addItem("");
		for (int i = 0; i < tqslLocations.length; i++)
			tqslLocationCombo.addItem(tqslLocations[i]);
		// The cluster list file is read only into an empty model; importSpotButton_actionPerformed
		// appends it again on request.
		if (clusterModel.getRowCount() == 0)
			clusterModel.appendClusterFile();
		// Each group makes its radios exclusive. operatorRadio and locRadio are handled by item
		// listeners instead.
		ButtonGroup dateGroup = new ButtonGroup();
		dateGroup.add(intFormatRadio);
		dateGroup.add(euFormatRadio);
		dateGroup.add(usFormatRadio);
		ButtonGroup unitGroup = new ButtonGroup();
		unitGroup.add(kmRadio);
		unitGroup.add(milesRadio);
		ButtonGroup endGroup = new ButtonGroup();
		endGroup.add(endEmptyRadio);
		endGroup.add(endAutoRadio);
		endGroup.add(endAskRadio);
		ButtonGroup backupGroup = new ButtonGroup();
		backupGroup.add(backupHourlyRadio);
		backupGroup.add(backup3HourlyRadio);
		backupGroup.add(backupDailyRadio);
		backupGroup.add(backupWeeklyRadio);
		backupGroup.add(backupManualRadio);
		ButtonGroup updateGroup = new ButtonGroup();
		updateGroup.add(dailyRadio);
		updateGroup.add(weeklyRadio);
		updateGroup.add(monthlyRadio);
		updateGroup.add(manualRadio);
		ButtonGroup qslGroup = new ButtonGroup();
		qslGroup.add(defaultModeRadio);
		qslGroup.add(eModeRadio);
		qslGroup.add(lModeRadio);
		intFormatRadio.setText("YYYY-MM-DD");
		euFormatRadio.setText("DD.MM.YYYY");
		usFormatRadio.setText("MM/DD/YYYY");
		kmRadio.setText("km");
		milesRadio.setText("miles");
		endEmptyRadio.setText("empty");
		endAutoRadio.setText("auto");
		endAskRadio.setText("ask");
		backupHourlyRadio.setText("hourly");
		backup3HourlyRadio.setText("3 hourly");
		backupDailyRadio.setText("daily");
		backupWeeklyRadio.setText("weekly");
		backupManualRadio.setText("manual");
		dailyRadio.setText("daily");
		weeklyRadio.setText("weekly");
		monthlyRadio.setText("monthly");
		manualRadio.setText("manual");
		defaultModeRadio.setText("Paper");
		eModeRadio.setText("eQSL");
		lModeRadio.setText("LoTW");
		operatorRadio.setText("Operator");
		locRadio.setText("Location");
		showLastCheck.setText("Show last entries");
		convertModesCheckBox.setText("Convert modes");
		warnInternetCheck.setText("Warn before Internet access");
		debugCheck.setText("Debug output");
		entryOnTopCheck.setText("Entry window on top");
		eqslRtCheck.setText("eQSL real time");
		eqslManCheck.setText("eQSL manual");
		lotwRtCheck.setText("LoTW real time");
		lotwManCheck.setText("LoTW manual");
		assumeElSentCheck.setText("Assume electronic QSL sent");
		assumeElRcvdCheck.setText("Assume electronic QSL received");
		dxcAutoCheck.setText("Connect automatically");
		radioPresentCheck.setText(bundle.getString("radioCheckBox_T"));
		backupDirButton.setText("...");
		homeDirButton.setText("...");
		tqslPathButton.setText("...");
		saveConfigButton.setText(bundle.getString("saveButton_T"));
		overwriteConfigButton.setText("Overwrite");
		deleteConfigButton.setText(bundle.getString("Delete_T"));
		okButton.setText(bundle.getString("okButton_T"));
		cancelButton.setText(bundle.getString("cancelButton_T"));
		// The country is not typed; it comes from the callsign lookup in onCallsignFocusLost and
		// fillLocationFields.
		countryField.setEditable(false);
		homePathField.setEditable(false);
		// Every listed text field gets the same 160 by 25 preferred size so the labeled rows line
		// up.
		Dimension fieldSize = new Dimension(160, 25);
		JTextField[] fields = {callsignField2, nameField, countryField, backupDirField, homePathField, telnetHostField,
				dxcHostField, dxcPortField, eqslUserField, lotwUserField, tqslPathField, tqslLocsField, lowPwrField,
				highPwrField, configNameField, abbrevIdField, operatorField, rigField, streetField, postalCodeField, cityTextField,
				emailTextField};
		for (int i = 0; i < fields.length; i++)
			fields[i].setPreferredSize(fieldSize);
		telnetPasswordField.setPreferredSize(fieldSize);
		eqslPasswordField.setPreferredSize(fieldSize);
		lotwPasswordField.setPreferredSize(fieldSize);
		// loadFontCombos reads the static fontHandler and fontSizes, which are set up at class
		// load before any instance exists.
		loadFontCombos();

		JPanel stationPanel = new JPanel(new VerticalFlowLayout());
		stationPanel.add(labeled(bundle.getString("callsignLab_T"), callsignField2));
		stationPanel.add(labeled(bundle.getString("Name"), nameField));
		stationPanel.add(labeled("Country", countryField));
		stationPanel.add(labeled("UTC offset", utcOffsetCombo));
		stationPanel.add(labeled(bundle.getString("CQ_Zone"), cqZoneCombo));
		stationPanel.add(labeled("ITU Zone", ituZoneCombo));
		stationPanel.add(labeled("Power low / high", lowPwrField, highPwrField));
		allStatesCheck.setText(bundle.getString("allStatesCheckBox_TT"));
		allStatesCheck.addActionListener(new AllStatesActionListener(this));
		stationPanel.add(labeled("", allStatesCheck));
		// The grid and coordinate panel sits on the station tab, although its values are stored
		// per configuration row.
		stationPanel.add(configListPanel);

		JPanel configPanel = new JPanel(new VerticalFlowLayout());
		configPanel.add(labeled("Configuration / ID", configNameField, abbrevIdField));
		configPanel.add(labeled("Operator / rig", operatorField, rigField));
		configPanel.add(labeled("Street / postal code", streetField, postalCodeField));
		configPanel.add(labeled("City / e-mail", cityTextField, emailTextField));
		configPanel.add(labeled("State / county", stateCombo, countyCombo));
		configPanel.add(labeled("IOTA", iotaCombo));
		configPanel.add(labeled("TQSL location", tqslLocationCombo));
		configPanel.add(labeled("", saveConfigButton, overwriteConfigButton, deleteConfigButton));
		// logTable shows Profile.configTable itself. Its selection decides row through
		// onTableMouseSelect and onTableKeyNavigate.
		JScrollPane configScroll = new JScrollPane(logTable);
		configScroll.setPreferredSize(new Dimension(450, 100));
		configPanel.add(configScroll);

		JPanel optionsPanel = new JPanel(new VerticalFlowLayout());
		optionsPanel.add(labeled("Date format", intFormatRadio, euFormatRadio, usFormatRadio));
		optionsPanel.add(labeled("Distance", kmRadio, milesRadio));
		optionsPanel.add(labeled("End time", endEmptyRadio, endAutoRadio, endAskRadio));
		optionsPanel.add(labeled("Frequencies", freq1Combo, freq2Combo, freq3Combo));
		optionsPanel.add(labeled("Signal report", sValueCombo));
		optionsPanel.add(labeled("", operatorRadio, locRadio));
		optionsPanel.add(labeled("", showLastCheck, convertModesCheckBox, entryOnTopCheck));
		optionsPanel.add(labeled("", warnInternetCheck, debugCheck));
		optionsPanel.add(labeled("Check for update", dailyRadio, weeklyRadio, monthlyRadio, manualRadio));

		JPanel backupPanel = new JPanel(new VerticalFlowLayout());
		backupPanel.add(labeled(bundle.getString("Bck_frq"), backupHourlyRadio, backup3HourlyRadio, backupDailyRadio,
				backupWeeklyRadio, backupManualRadio));
		clearBackupDirButton.setText(bundle.getString("Clear"));
		clearHomeDirButton.setText(bundle.getString("Clear"));
		clearBackupDirButton.addActionListener(new ClearBackupDirListener(this));
		clearHomeDirButton.addActionListener(new ClearHomeDirListener(this));
		backupPanel.add(labeled(bundle.getString("Backup_folder"), backupDirField, backupDirButton, clearBackupDirButton));
		backupPanel.add(labeled("Home folder", homePathField, homeDirButton, clearHomeDirButton));

		JPanel clusterPanel = new JPanel(new BorderLayout());
		JPanel clusterFields = new JPanel(new VerticalFlowLayout());
		clusterFields.add(labeled("Telnet host", telnetHostField));
		clusterFields.add(labeled("Cluster host / port", dxcHostField, dxcPortField));
		clusterFields.add(labeled("Password", telnetPasswordField));
		clusterFields.add(labeled("SSID", ssidCombo, dxcAutoCheck));
		clusterPanel.add(clusterFields, BorderLayout.NORTH);
		JScrollPane clusterScroll = new JScrollPane(clusterTable);
		clusterScroll.setPreferredSize(new Dimension(450, 150));
		clusterPanel.add(clusterScroll, BorderLayout.CENTER);
		addSpotButton.setText(bundle.getString("addButton_T"));
		removeSpotButton.setText(bundle.getString("removeButton_T"));
		upSpotButton.setText(bundle.getString("upButton_T"));
		downSpotButton.setText(bundle.getString("downButton_T"));
		saveSpotButton.setText(bundle.getString("saveButton_T"));
		importSpotButton.setText(bundle.getString("Import"));
		addSpotButton.addActionListener(new SettingsAddSpotForwarder(this));
		// The only spot button handled by an inline listener; it calls
		// removeSpotButton_actionPerformed directly.
		removeSpotButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeSpotButton_actionPerformed(e);
			}
		});
		upSpotButton.addActionListener(new UpSpotButtonListener(this));
		downSpotButton.addActionListener(new DownSpotButtonListener(this));
		saveSpotButton.addActionListener(new SettingsSaveSpotForwarder(this));
		importSpotButton.addActionListener(new ImportSpotButtonListener(this));
		clusterTable.addMouseListener(new SpotsTableMouseRelay(this));
		clusterTable.addKeyListener(new SpotsTableKeyAdapter(this));
		telnetHostField.addFocusListener(new HostFocusLostListener(this));
		dxcHostField.addFocusListener(new AddressFocusLostAdapter(this));
		dxcPortField.addFocusListener(new TelnetPortFocusListener(this));
		telnetPasswordField.addFocusListener(new SettingsFocusLostRelay(this));
		clusterPanel.add(labeled("", addSpotButton, removeSpotButton, upSpotButton, downSpotButton, saveSpotButton,
				importSpotButton), BorderLayout.SOUTH);

		JPanel qslPanel = new JPanel(new VerticalFlowLayout());
		qslPanel.add(labeled("eQSL user / password", eqslUserField, eqslPasswordField));
		qslPanel.add(labeled("", eqslRtCheck, eqslManCheck));
		qslPanel.add(labeled("LoTW user / password", lotwUserField, lotwPasswordField));
		qslPanel.add(labeled("", lotwRtCheck, lotwManCheck));
		qslPanel.add(labeled("TQSL path", tqslPathField, tqslPathButton));
		qslPanel.add(labeled("TQSL locations", tqslLocsField));
		qslPanel.add(labeled("QSL status source", defaultModeRadio, eModeRadio, lModeRadio));
		qslPanel.add(labeled("", assumeElSentCheck, assumeElRcvdCheck));

		JPanel radioPanel = new JPanel(new VerticalFlowLayout());
		radioPanel.add(labeled("", radioPresentCheck));
		radioPanel.add(labeled("Port / baud", comPortCombo, baudCombo));
		radioPanel.add(labeled("Make / model", manufacturerCombo, modelCombo));
		autoRefreshCheck.setText(bundle.getString("AutoRefr"));
		autoRefreshCheck.setToolTipText(bundle.getString("AutoRefr_TT"));
		autoUpdateButton.setText(bundle.getString("autoUpd"));
		autoUpdateButton.setToolTipText(bundle.getString("autoUpd_TT"));
		refreshRateSlider.setMajorTickSpacing(10);
		refreshRateSlider.setPaintTicks(true);
		// offsetCheck and offsetSlider are autoRefreshCheck and refreshRateSlider under other
		// names, so these listeners land on the radio tab's controls.
		offsetCheck.addActionListener(new SettingsOffsetToggleRelay(this));
		offsetSlider.addChangeListener(new SettingsDialogChangeListener(this));
		// Each toggle of the check box is pushed to profile.autoUpdates at once through
		// onRadioEnableToggled.
		autoUpdateButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onRadioEnableToggled(e);
			}
		});
		comPortCombo.addActionListener(new SettingsActionForwarder(this));
		radioPanel.add(labeled("", autoRefreshCheck, autoUpdateButton));
		radioPanel.add(labeled(bundle.getString("Refresh rate"), refreshRateSlider,
				new JLabel(bundle.getString("auto_ref_trailer"))));

		JPanel fontPanel = new JPanel(new VerticalFlowLayout());
		fontClearButton1.setText(bundle.getString("Clear"));
		fontClearButton2.setText(bundle.getString("Clear"));
		fontClearButton3.setText(bundle.getString("Clear"));
		fontClearButton4.setText(bundle.getString("Clear"));
		fontClearButton1.addActionListener(new FontClearButton1Listener(this));
		fontClearButton2.addActionListener(new FontClearButton2Listener(this));
		fontClearButton3.addActionListener(new FontClearButton3Listener(this));
		fontClearButton4.addActionListener(new FontClearButtonListener(this));
		fontPanel.add(labeled("Menus", fontNameComboBox1, fontSizeComboBox1, fontClearButton1));
		fontPanel.add(labeled("Dialogs", dialogFontCombo, dialogSizeCombo, fontClearButton2));
		fontPanel.add(labeled("Fixed width", fontNameComboBox3, fontSizeComboBox3, fontClearButton3));
		fontPanel.add(labeled("Text areas", fontNameComboBox4, fontSizeComboBox4, fontClearButton4));

		// Tabs are added in this order; the titles mix bundle keys and fixed English text.
		tabbedPane.add(stationPanel, bundle.getString("Station"));
		tabbedPane.add(configPanel, "Configuration");
		tabbedPane.add(optionsPanel, "Options");
		tabbedPane.add(backupPanel, bundle.getString("Backup"));
		tabbedPane.add(clusterPanel, "DX Cluster");
		tabbedPane.add(qslPanel, "eQSL / LoTW");
		tabbedPane.add(radioPanel, bundle.getString("Radio"));
		tabbedPane.add(fontPanel, "Fonts");

		okButton.addActionListener(new ActionForwarder(this));
		cancelButton.addActionListener(new SettingsClearSelectionListener(this));
		backupDirButton.addActionListener(new SettingsDispatchListener(this));
		homeDirButton.addActionListener(new SettingsHomeDirForwarder(this));
		intFormatRadio.addActionListener(new SettingsButtonRelay(this));
		euFormatRadio.addActionListener(new RecordActionListener(this));
		usFormatRadio.addActionListener(new SettingsThirdDateOptionListener(this));
		operatorRadio.addItemListener(new SettingsItemListener(this));
		locRadio.addItemListener(new SettingsLocSelectedRelay(this));
		callsignField2.addFocusListener(new CallsignFocusLostListener(this));
		stateCombo.addActionListener(new MyStateComboListener(this));
		saveConfigButton.addActionListener(new SaveConfigListener(this));
		overwriteConfigButton.addActionListener(new SettingsOverwriteListener(this));
		deleteConfigButton.addActionListener(new SettingsDeleteConfigListener(this));
		logTable.addMouseListener(new SettingsClickRelay(this));
		logTable.addKeyListener(new RecordKeyListener(this));
		configNameField.addFocusListener(new ConfigTextFieldFocusLostListener(this));
		abbrevIdField.addActionListener(new IdTextFieldListener(this));
		abbrevIdField.addFocusListener(new RecordFocusListener(this));
		operatorField.addFocusListener(new OperatorCallFocusListener(this));
		streetField.addFocusListener(new StreetFocusListener(this));
		cityTextField.addFocusListener(new CityFocusLostAdapter(this));
		rigField.addFocusListener(new RigTextFieldFocusAdapter(this));
		postalCodeField.addFocusListener(new PostalFieldFocusLostListener(this));
		emailTextField.addFocusListener(new SettingsFocusLostForwarder(this));
		iotaCombo.addFocusListener(new IotaComboFocusListener(this));
		countyCombo.addActionListener(new MyCntyComboBoxActionRelay(this));
		tqslLocationCombo.addFocusListener(new LocationFocusLostListener(this));
		tqslPathButton.addActionListener(new SettingsSetPathRelay(this));
		radioPresentCheck.addActionListener(new SettingsPortCheckListener(this));
		// An editable combo accepts a port that is not in the list. It also shows profile.comPort
		// in populateFromProfile even before the ports are listed.
		comPortCombo.setEditable(true);

		mainPanel.setLayout(new BorderLayout());
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		mainPanel.add(tabbedPane, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		// The content pane holds a single panel: tabs in the centre, OK and Cancel below.
		getContentPane().add(mainPanel);
	}

	/**
	 * A row of the dialog: a fixed-width label, then the components left to right.
	 */
	private JPanel labeled(String text, java.awt.Component... components) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel label = new JLabel(text);
		// A fixed 150 by 20 label keeps the components of every row in one column. An empty text
		// still takes that width, indenting rows that have no label.
		label.setPreferredSize(new Dimension(150, 20));
		panel.add(label);
		for (int i = 0; i < components.length; i++)
			panel.add(components[i]);
		return panel;
	}

	/**
	 * Fills the four font name and size combos and selects the fonts the FontHandler holds; the
	 * empty first entry stands for the default font.
	 */
	private void loadFontCombos() {
		// Slot 0 is menus, 1 dialogs, 2 fixed width and 3 text areas. fontNames, fontSizes and
		// fontsChanged keep the same order.
		String[] names = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		JComboBox[] nameCombos = {fontNameComboBox1, dialogFontCombo, fontNameComboBox3, fontNameComboBox4};
		JComboBox[] sizeCombos = {fontSizeComboBox1, dialogSizeCombo, fontSizeComboBox3, fontSizeComboBox4};
		for (int c = 0; c < 4; c++) {
			// The first item added becomes the selection, so each combo starts on the empty entry.
			nameCombos[c].addItem("");
			for (int i = 0; i < names.length; i++)
				nameCombos[c].addItem(names[i]);
			sizeCombos[c].addItem("");
			for (int i = 0; i < fontSizes.length; i++)
				sizeCombos[c].addItem(fontSizes[i]);
		}
		String[] fontNames = fontNames();
		int[] sizes = fontSizes();
		for (int c = 0; c < 4; c++) {
			// A null name selects the empty entry. A name that is not an installed family leaves
			// the empty entry selected.
			nameCombos[c].setSelectedItem(fontNames[c] == null ? "" : fontNames[c]);
			// A size of 0 or less shows as empty. A size that is not among "8" to "14" also leaves
			// the empty entry selected.
			sizeCombos[c].setSelectedItem(sizes[c] > 0 ? Integer.toString(sizes[c]) : "");
		}
	}

	/**
	 * The four font names from the FontHandler, in the slot order the combos use.
	 */
	private String[] fontNames() {
		return new String[] {fontHandler.getMenuFontName(), fontHandler.getDialogFontName(),
				fontHandler.getMonoFontName(), fontHandler.getTextAreaFontName()};
	}

	/**
	 * The four sizes in the same slot order; 0 means no size.
	 */
	private int[] fontSizes() {
		return new int[] {fontHandler.getMenuFontSize(), fontHandler.getDialogFontSize(),
				fontHandler.getMonoFontSize(), fontHandler.getTextAreaFontSize()};
	}

	/**
	 * True when a font combo differs from the FontHandler; with apply set, the combos are also
	 * copied into the FontHandler (an empty entry as no font, size 0).
	 */
	private boolean fontsChanged(boolean apply) {
		JComboBox[] nameCombos = {fontNameComboBox1, dialogFontCombo, fontNameComboBox3, fontNameComboBox4};
		JComboBox[] sizeCombos = {fontSizeComboBox1, dialogSizeCombo, fontSizeComboBox3, fontSizeComboBox4};
		String[] fontNames = fontNames();
		int[] sizes = fontSizes();
		boolean changed = false;
		String[] newNames = new String[4];
		int[] newSizes = new int[4];
		for (int c = 0; c < 4; c++) {
			Object name = nameCombos[c].getSelectedItem();
			Object size = sizeCombos[c].getSelectedItem();
			// An empty selection becomes null, so "no font" has one form on the new side.
			newNames[c] = (name == null || name.toString().length() == 0) ? null : name.toString();
			// Sizes come from the fontSizes strings, so parseInt only sees "8" to "14"; the empty
			// entry becomes 0.
			newSizes[c] = (size == null || size.toString().length() == 0) ? 0 : Integer.parseInt(size.toString());
			// An old name that is null, empty or the text "null" counts as no font. A stored
			// "null" therefore matches an empty combo and is not reported as a change.
			String oldName = fontNames[c] == null || fontNames[c].length() == 0 || fontNames[c].equals("null") ? null : fontNames[c];
			// For example, an old pair of "Serif", 12 against a combo pair of "Serif", "12" is
			// unchanged, while a combo pair of "", "12" is changed.
			if ((newNames[c] == null ? oldName != null : !newNames[c].equals(oldName)) || newSizes[c] != sizes[c])
				changed = true;
		}
		// All four pairs are written once any slot differs, so slots that did not change are
		// written back with the same values.
		if (apply && changed) {
			fontHandler.setMenuFontName(newNames[0]);
			fontHandler.setMenuFontSize(newSizes[0]);
			fontHandler.setDialogFontName(newNames[1]);
			fontHandler.setDialogFontSize(newSizes[1]);
			fontHandler.setMonoFontName(newNames[2]);
			fontHandler.setMonoFontSize(newSizes[2]);
			fontHandler.setTextAreaFontName(newNames[3]);
			fontHandler.setTextAreaFontSize(newSizes[3]);
		}
		return changed;
	}

	/**
	 * The configuration row is stored first, as the first row when there is none; false when it
	 * cannot be.
	 */
	private boolean canApplyConfig() {
		// With an empty table, addConfigRow creates and selects a row and points row at it, so the
		// single-selection check in storeConfigRow can pass.
		if (logTable.getRowCount() == 0)
			addConfigRow();
		return storeConfigRow();
	}

	/**
	 * The focus handlers of the station fields mark the configuration row as changed.
	 */
	private void addFocusListener() {
		// Called once from populateFromProfile, after the initial values are set, so filling the
		// fields does not go through these handlers.
		nameField.addFocusListener(new MyNameFieldFocusListener(this));
		cqZoneCombo.addFocusListener(new CqComboFocusLostAdapter(this));
		ituZoneCombo.addFocusListener(new MyItuComboBoxFocusLostForwarder(this));
	}

	/////////////////////
	// Private Methods //
	/////////////////////

	/**
	 * Private method: populate the dialogue from the profile.
	 */
	private final void populateFromProfile() {
		// 255 is the value that stands for no offset, matching the empty first item.
		if (profile.utcOffset != 255)
			utcOffsetCombo.setSelectedItem("" + profile.utcOffset);
		// Only "Oper" selects operatorRadio here; nothing selects locRadio, so for any other value
		// both radios stay off.
		if (profile.operator.equals("Oper"))
			operatorRadio.setSelected(true);
		else
			operatorRadio.setSelected(false);
		loc1IdField.setText(profile.loc1Id);
		loc1ValField.setText(profile.loc1Val);
		loc2IdField.setText(profile.loc2Id);
		loc2ValField.setText(profile.loc2Val);
		lowPwrField.setText(profile.lowPwr);
		highPwrField.setText(profile.highPwr);
		freq1Combo.setSelectedItem(profile.freq1);
		freq2Combo.setSelectedItem(profile.freq2);
		freq3Combo.setSelectedItem(profile.freq3);
		sValueCombo.setSelectedItem(profile.sValue);
		backupDirField.setEditable(false);
		backupDirField.setText(profile.backupPath);
		backupDirField.setToolTipText(profile.backupPath);
		homePathField.setEditable(false);
		homePathField.setText(profile.homePath);
		homePathField.setToolTipText(profile.homePath);
		tqslPathField.setText(profile.tqslPath);
		tqslPathField.setToolTipText(profile.tqslPath);
		tqslLocsField.setText(profile.tqslLocs);
		// Additional column 15 of a row is its TQSL location.
		tqslLocationCombo.setSelectedItem(profile.configTable.getAdditional(configIndex, 15));
		radioPresentCheck.setSelected(profile.radioPresent);
		comPortCombo.setSelectedItem(profile.comPort);
		// The baud is turned into text so it can match one of the string items in baudCombo.
		baudCombo.setSelectedItem(new Integer(profile.baud).toString());
		manufacturerCombo.setSelectedItem(profile.manufacturer);
		modelCombo.setSelectedItem(profile.model);
		autoRefreshCheck.setSelected(profile.autoRefresh);
		refreshRateSlider.setValue(profile.refreshRate);
		debugCheck.setSelected(profile.debug);
		autoUpdateButton.setSelected(profile.autoUpdates);
		eqslUserField.setText(profile.eqslUser);
		eqslPasswordField.setText(profile.eqslPassword);
		// The eQSL and LoTW flags are stored as "Y" or another value; anything other than "Y"
		// leaves the box clear.
		if (profile.eqslRt.equals("Y"))
			eqslRtCheck.setSelected(true);
		else
			eqslRtCheck.setSelected(false);
		if (profile.eqslMan.equals("Y"))
			eqslManCheck.setSelected(true);
		else
			eqslManCheck.setSelected(false);
		telnetPasswordField.setText(profile.telnetPassword);

		lotwUserField.setText(profile.lotwUser);
		lotwPasswordField.setText(profile.lotwPassword);
		if (profile.lotwRt.equals("Y"))
			lotwRtCheck.setSelected(true);
		else
			lotwRtCheck.setSelected(false);
		if (profile.lotwMan.equals("Y"))
			lotwManCheck.setSelected(true);
		else
			lotwManCheck.setSelected(false);
		assumeElSentCheck.setSelected(profile.isAssumeElSent());
		assumeElRcvdCheck.setSelected(profile.isAssumeElRcvd());
		// A date format other than EU, INT or US selects no radio. fillFieldsFromRow then keeps
		// the stored format unchanged.
		if (profile.dateFormat.equals("EU"))
			euFormatRadio.setSelected(true);
		else if (profile.dateFormat.equals("INT"))
			intFormatRadio.setSelected(true);
		else if (profile.dateFormat.equals("US"))
			usFormatRadio.setSelected(true);
		if (profile.isWarnInternet())
			warnInternetCheck.setSelected(true);
		else
			warnInternetCheck.setSelected(false);
		dxcHostField.setText(profile.dxcHost);
		dxcPortField.setText(profile.dxcPort);
		ssidCombo.setSelectedItem(profile.ssid);
		telnetHostField.setText(profile.telnetHostName);
		// Cluster auto-connect is stored as "T" or "F".
		if (profile.dxcAuto.equals("T"))
			dxcAutoCheck.setSelected(true);
		else
			dxcAutoCheck.setSelected(false);
		int top;
		int nRows = clusterTable.getRowCount();
		// A linear search for the first row whose cluster host (column 1) equals profile.dxcHost,
		// ignoring case. Without a match, top ends equal to nRows.
		for (top = 0; top < nRows; top++) {
			String host = clusterTable.getValueAt(top, 1).toString();
			if (host.equalsIgnoreCase(profile.dxcHost))
				break;
		}
		if (top < nRows) {
			clusterTable.setRowSelectionInterval(top, top);
			// spotIndex makes the cluster focus-lost handlers write edits into this row.
			spotIndex = top;
		}
		// Scroll the matching row into view.
		Rectangle rhtRectangle = new Rectangle();
		// For a JTable the vertical unit increment is one row height, so the scroll y becomes row
		// times height. For example, row 5 at 16 pixels gives y 80; without a match the target is
		// the end of the table.
		int incrY = clusterTable.getScrollableUnitIncrement(rhtRectangle, SwingConstants.VERTICAL, 1);
		top = incrY * top;
		Rectangle tempRectangle = new Rectangle(0, top, 100, incrY);
		clusterTable.scrollRectToVisible(tempRectangle);

		countryField.setText(profile.myCountry);
		callsignField2.setText(profile.myCallsign);

		// Set up the DXCC field focus listeners
		addFocusListener();

		// Get the country index for the current country.
		int index = MainLogFrame.adif.getIndex(profile.myCountry);
		// An ADIF index of 0 counts as unknown, so no default zones are set.
		if (index > 0) {
			// We have a good country code. Fill out the zones.
			if (profile.configTable.getAdditional(configIndex, 3).length() == 0) {
				// The country's default CQ zone is used only when the row stores none in
				// additional column 3. Index 0 is set first so that a failed match below leaves
				// index 0.
				cqZoneCombo.setSelectedIndex(0);
				String tmpZone = MainLogFrame.adif.getCqZone(index);
				// Zones containing "/" or "-" are not among the numbered items. If the selection
				// fails it stays at index 0, and the zone is appended and selected; a value such
				// as "3/4" would be added this way.
				if (tmpZone.indexOf("/") >= 0 || tmpZone.indexOf("-") >= 0) {
					cqZoneCombo.setSelectedItem(tmpZone);
					if ((cqZoneCombo.getSelectedItem() == null) || (cqZoneCombo.getSelectedIndex() == 0)) {
						cqZoneCombo.addItem(tmpZone);
						cqZoneCombo.setSelectedItem(tmpZone);
					}
				} else
					cqZoneCombo.setSelectedItem(tmpZone);
			}
			// The same default-zone rule for ITU, using additional column 4.
			if (profile.configTable.getAdditional(configIndex, 4).length() == 0) {
				ituZoneCombo.setSelectedIndex(0);
				String tmpZone = MainLogFrame.adif.getItuZone(index);
				if (tmpZone.indexOf("/") >= 0 || tmpZone.indexOf("-") >= 0) {
					ituZoneCombo.setSelectedItem(tmpZone);
					if ((ituZoneCombo.getSelectedItem() == null) || (ituZoneCombo.getSelectedIndex() == 0)) {
						ituZoneCombo.addItem(tmpZone);
						ituZoneCombo.setSelectedItem(tmpZone);
					}
				} else
					ituZoneCombo.setSelectedItem(tmpZone);
			}
		}
		String latitudeStr = profile.getLatitude();
		String longitudeStr = profile.getLongitude();
		GreatCircleCalculator gcc = null;
		if ((latitudeStr.length() > 0) && (longitudeStr.length() > 0)) {
			gcc = new GreatCircleCalculator(latitudeStr, longitudeStr, true);
		}
		// Additional columns 5 to 8 hold the latitude direction, degrees, minutes and seconds;
		// columns 9 to 12 hold the same for longitude.
		configListPanel.latDirCombo.setSelectedItem(profile.configTable.getAdditional(configIndex, 5));
		configListPanel.latDegrees.setText(profile.configTable.getAdditional(configIndex, 6));
		configListPanel.latMinutes.setText(profile.configTable.getAdditional(configIndex, 7));
		configListPanel.latSeconds.setText(profile.configTable.getAdditional(configIndex, 8));
		configListPanel.lonDirCombo.setSelectedItem(profile.configTable.getAdditional(configIndex, 9));
		configListPanel.lonDegrees.setText(profile.configTable.getAdditional(configIndex, 10));
		configListPanel.lonMinutes.setText(profile.configTable.getAdditional(configIndex, 11));
		configListPanel.lonSeconds.setText(profile.configTable.getAdditional(configIndex, 12));

		// Value column 3 of a row is its grid square.
		configListPanel.gridField.setText(profile.configTable.getValueAt(configIndex, 3).toString());

		// Check for units
		if (profile.unit.equalsIgnoreCase("km"))
			kmRadio.setSelected(true);
		else if (profile.unit.equalsIgnoreCase("miles"))
			milesRadio.setSelected(true);
		// Check for end time
		if (profile.endTime.equalsIgnoreCase("empty"))
			endEmptyRadio.setSelected(true);
		else if (profile.endTime.equalsIgnoreCase("auto"))
			endAutoRadio.setSelected(true);
		else if (profile.endTime.equalsIgnoreCase("ask"))
			endAskRadio.setSelected(true);
		// Check for show last
		if (profile.showLast.equals("T"))
			showLastCheck.setSelected(true);
		else
			showLastCheck.setSelected(false);
		// Check for convert modes
		if (profile.convertModes.equals("T"))
			convertModesCheckBox.setSelected(true);
		else
			convertModesCheckBox.setSelected(false);
		// Backup frequency
		if (profile.backupFrequency.equalsIgnoreCase("hourly"))
			backupHourlyRadio.setSelected(true);
		else if (profile.backupFrequency.equalsIgnoreCase("3hourly"))
			backup3HourlyRadio.setSelected(true);
		else if (profile.backupFrequency.equalsIgnoreCase("daily"))
			backupDailyRadio.setSelected(true);
		else if (profile.backupFrequency.equalsIgnoreCase("weekly"))
			backupWeeklyRadio.setSelected(true);
		else if (profile.backupFrequency.equalsIgnoreCase("manual"))
			backupManualRadio.setSelected(true);
		// Update frequency
		if (profile.updateFrequency.equalsIgnoreCase("daily"))
			dailyRadio.setSelected(true);
		else if (profile.updateFrequency.equalsIgnoreCase("weekly"))
			weeklyRadio.setSelected(true);
		else if (profile.updateFrequency.equalsIgnoreCase("monthly"))
			monthlyRadio.setSelected(true);
		else if (profile.updateFrequency.equalsIgnoreCase("manual"))
			manualRadio.setSelected(true);
	}

    /**
     * resources, resourceBundle and bundle all load the same base name "org.galvono.Res".
     */
    static ResourceBundle resources = ResourceBundle.getBundle("org.galvono.Res");
    static String[] extraItems = null;
    /**
     * Kept as strings so they compare equal to the size combo items; fontsChanged turns them into
     * numbers.
     */
    static String[] fontSizes = {"8", "9", "10", "11", "12", "13", "14"};
    /**
     * The table row being edited. storeConfigRow writes to it, loadConfigRow reads from it, and
     * every dirty check compares against it, so it must match the selection in logTable.
     */
    int row = 0;

    JPanel countryPanel = new JPanel();
    JComboBox ituZoneCombo = new JComboBox();
    JTextField postalCodeField = new JTextField();
    JTextField rigField = new JTextField();
    JTextField nameField = new JTextField();
    JComboBox iotaCombo = new JComboBox();
    JTextField cityTextField = new JTextField();
    JComboBox countyCombo = new JComboBox();
    JLabel cqLabel2 = new JLabel();
    JComboBox stateCombo = new JComboBox();
    JTextField streetField = new JTextField();
    JPanel addRemoveHolder = new JPanel();
    /**
     * Each table row is one configuration. The value columns seen here are 0 name, 1 ID, 2 rig, 3
     * grid, 4 city, 5 state, 6 county, 7 IOTA and 8 operator.
     */
    JTable logTable = new JTable(Profile.configTable);
    JTextField configNameField = new JTextField();
    JTextField abbrevIdField = new JTextField();
    JTextField emailTextField = new JTextField();
    JTextField operatorField = new JTextField();
    FlowLayout flowLayout3 = new FlowLayout();

    /**
     * Fills every configuration field from row, using the value columns of the table and the
     * additional columns 0 to 4, 5 to 12, 14 and 15.
     */
    private void loadConfigRow() {
        // The name field shows the profile-wide Profile.myName, not the row's own additional
        // column 0.
        if (Profile.myName != null && Profile.myName.length() > 0) {
            nameField.setText(Profile.myName);
        } else {
            nameField.setText("");
        }
        streetField.setText(Profile.configTable.getAdditional(row, 1));
        cityTextField.setText(Profile.configTable.getValueAt(row, 4).toString());
	postalCodeField.setText(Profile.configTable.getAdditional(row, 2).toString());
	emailTextField.setText(Profile.configTable.getAdditional(row, 14));
        operatorField.setText(Profile.configTable.getValueAt(row, 8).toString());
        // fillLocationFields appends the states and islands, so the lists of the row shown before
        // go first
        stateCombo.removeAllItems();
        iotaCombo.removeAllItems();
        // The state and IOTA lists are built for the station callsign, not the row's operator.
        // fillLocationFields also picks the country's default zones, which the code below replaces
        // with the row's own values.
        fillLocationFields(Profile.myCallsign);
        // Value column 5 is the row's state. setSelectedItem fires stateCombo's action listener
        // even when the value is not in the list, in which case the selection stays where it was.
        String country = Profile.configTable.getValueAt(row, 5).toString();
        if( country != null )
            stateCombo.setSelectedItem(country);
        // Column 6 is the county. countyCombo is not cleared here, so its items are whatever the
        // state handling last filled in.
        String continent = Profile.configTable.getValueAt(row, 6).toString();
        if( continent != null )
            countyCombo.setSelectedItem(continent);
        String iota = Profile.configTable.getValueAt(row, 7).toString();
        if( iota != null )
            iotaCombo.setSelectedItem(iota);
        // Column 15 is the TQSL location.
        String additionalValue = Profile.configTable.getAdditional(row, 15).toString();
	if( additionalValue != null )
		tqslLocationCombo.setSelectedItem(additionalValue );
        else
            tqslLocationCombo.setSelectedIndex(0);
        // Zones are restored only when the station country has an ADIF index above 0. Each combo
        // is set to index 0 first so a failed match can be detected.
        if( MainLogFrame.adif.getIndex( Profile.myCountry ) > 0 ) {
            cqZoneCombo.setSelectedIndex(0);
            String value = Profile.configTable.getAdditional(row, 3);
            // A plain value such as "14" or an empty value is selected directly; an empty value
            // simply stays on index 0.
            if( value.indexOf("/") < 0 && value.indexOf("-") < 0 ) {
                cqZoneCombo.setSelectedItem(value);
            } else {
                // A value with "/" or "-", such as "3/4", is added to the list when it is not
                // already there, so the stored zone can be shown.
                cqZoneCombo.setSelectedItem(value);
                if( cqZoneCombo.getSelectedItem() == null || cqZoneCombo.getSelectedIndex() == 0 ) {
                    cqZoneCombo.addItem(value);
                    cqZoneCombo.setSelectedItem(value);
                }
            }
            // The same restore rule for the ITU zone in additional column 4.
            ituZoneCombo.setSelectedIndex(0);
            value = Profile.configTable.getAdditional(row, 4);
            if( value.indexOf("/") < 0 && value.indexOf("-") < 0 ) {
                ituZoneCombo.setSelectedItem(value);
            } else {
                ituZoneCombo.setSelectedItem(value);
                if( ituZoneCombo.getSelectedItem() == null || ituZoneCombo.getSelectedIndex() == 0 ) {
                    ituZoneCombo.addItem(value);
                    ituZoneCombo.setSelectedItem(value);
                }
            }
        }
        // Longitude / Latitude
        configListPanel.gridField.setText(Profile.configTable.getValueAt(row, 3).toString());
        // The coordinates are shown exactly as stored; nothing here fills them from the grid.
        configListPanel.latDirCombo.setSelectedItem(Profile.configTable.getAdditional(row, 5));
        configListPanel.latDegrees.setText(Profile.configTable.getAdditional(row, 6));
        configListPanel.latMinutes.setText(Profile.configTable.getAdditional(row, 7));
        configListPanel.latSeconds.setText(Profile.configTable.getAdditional(row, 8));
        configListPanel.lonDirCombo.setSelectedItem(Profile.configTable.getAdditional(row, 9));
        configListPanel.lonDegrees.setText(Profile.configTable.getAdditional(row, 10));
        configListPanel.lonMinutes.setText(Profile.configTable.getAdditional(row, 11));
        configListPanel.lonSeconds.setText(Profile.configTable.getAdditional(row, 12));
        rigField.setText(Profile.configTable.getValueAt(row, 2).toString());
        configNameField.setText(Profile.configTable.getValueAt(row, 0).toString());
        abbrevIdField.setText(Profile.configTable.getValueAt(row, 1).toString());
    }

/**
 * Empties the configuration fields. The state, county, IOTA and TQSL combos can have no items
 * after removeAllItems, so they are reset only when they have items; the CQ and ITU combos always
 * hold their jbInit items.
 */
private void clearFields() {
        String empty = "";
        streetField.setText(empty);
        cityTextField.setText(empty);
	postalCodeField.setText(empty);
	emailTextField.setText(empty);
        operatorField.setText(empty);
        if( stateCombo.getItemCount() > 0 ) stateCombo.setSelectedIndex(0);
        if( countyCombo.getItemCount() > 0 ) countyCombo.setSelectedIndex(0);
        if( iotaCombo.getItemCount() > 0 ) iotaCombo.setSelectedIndex(0);
	if( tqslLocationCombo.getItemCount() > 0 ) tqslLocationCombo.setSelectedIndex(0);
        cqZoneCombo.setSelectedIndex(0);
        ituZoneCombo.setSelectedIndex(0);
        // Longitude / Latitude
        configListPanel.gridField.setText(empty);
        configListPanel.latDirCombo.setSelectedItem(empty);
        configListPanel.latDegrees.setText(empty);
        configListPanel.latMinutes.setText(empty);
        configListPanel.latSeconds.setText(empty);
        configListPanel.lonDirCombo.setSelectedItem(empty);
        configListPanel.lonDegrees.setText(empty);
        configListPanel.lonMinutes.setText(empty);
        configListPanel.lonSeconds.setText(empty);
        rigField.setText(empty);
        configNameField.setText(empty);
        abbrevIdField.setText(empty);
    }

    /**
     * Writes the configuration fields into row and returns false when nothing was stored. On a
     * renamed ID it may also rewrite the station ID of log entries.
     */
    private boolean storeConfigRow() {
        String abbrevId = abbrevIdField.getText();
        // An empty ID is refused before any cell is touched.
        if( abbrevId.length() == 0 ) {
            JOptionPane.showMessageDialog(null, "Abbreviated ID cannot be empty and must be unique","jLog_Error",JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Needs exactly one selected table row; the data goes to row, which the callers set to
        // match that selection.
        if( logTable.getSelectedRowCount() == 1 ) {
            Profile.myName = nameField.getText();
            // The name is kept both in Profile.myName and in additional column 0 of the row.
            Profile.configTable.setAdditional(Profile.myName, row, 0);
            Profile.configTable.setAdditional(streetField.getText(), row, 1);
            Profile.configTable.setValueAt(cityTextField.getText(), row, 4);
            Profile.configTable.setAdditional(postalCodeField.getText(), row, 2);
	    Profile.configTable.setAdditional(emailTextField.getText(), row, 14);
            Profile.configTable.setValueAt(operatorField.getText().toUpperCase(), row, 8);
            Profile.configTable.setValueAt(configListPanel.gridField.getText(), row, 3);
            // A combo emptied by removeAllItems has no selection, and then the old cell value is
            // kept.
            if( stateCombo.getSelectedItem() != null )
                Profile.configTable.setValueAt(stateCombo.getSelectedItem().toString(), row, 5);
            if( countyCombo.getSelectedItem() != null )
                Profile.configTable.setValueAt(countyCombo.getSelectedItem().toString(), row, 6);
            if( iotaCombo.getSelectedItem() != null )
                Profile.configTable.setValueAt(iotaCombo.getSelectedItem().toString(), row, 7);
	    if( tqslLocationCombo.getSelectedItem() != null ) {
		Profile.configTable.setAdditional(tqslLocationCombo.getSelectedItem().toString(), row, 15);
	    }

            String cq = cqZoneCombo.getSelectedItem().toString();
            Profile.configTable.setAdditional(cq, row, 3);
            String itu = ituZoneCombo.getSelectedItem().toString();
            Profile.configTable.setAdditional(itu, row, 4);
            // A multi-zone value is stored anyway; only a warning is shown. indexOf > 0 matches a
            // separator anywhere after the first character, so "3/4" warns.
            if( cq.indexOf('-') > 0 || cq.indexOf('/') > 0 || itu.indexOf('-') > 0 || itu.indexOf('/') > 0 ) {
                JOptionPane.showMessageDialog(this, resources.getString("cq_itu_unique_"), resources.getString("jLog_Warning"), JOptionPane.WARNING_MESSAGE);
            }

            Profile.configTable.setValueAt(rigField.getText(), row, 2);
            // Longitude / Latitude; with no latitude typed both come from the grid
            if (configListPanel.latDegrees.getText().length() == 0)
                configListPanel.gridToLatLon(null);
            // Columns 5 to 12 get the latitude and longitude parts, which gridToLatLon may just
            // have filled from the grid.
            Profile.configTable.setAdditional(configListPanel.latDirCombo.getSelectedItem().toString(), row, 5);
            Profile.configTable.setAdditional(configListPanel.latDegrees.getText(), row, 6);
            Profile.configTable.setAdditional(configListPanel.latMinutes.getText(), row, 7);
            Profile.configTable.setAdditional(configListPanel.latSeconds.getText(), row, 8);
            Profile.configTable.setAdditional(configListPanel.lonDirCombo.getSelectedItem().toString(), row, 9);
            Profile.configTable.setAdditional(configListPanel.lonDegrees.getText(), row, 10);
            Profile.configTable.setAdditional(configListPanel.lonMinutes.getText(), row, 11);
            Profile.configTable.setAdditional(configListPanel.lonSeconds.getText(), row, 12);
            Profile.configTable.setValueAt(configNameField.getText(), row, 0);
            // The old ID is read before it is overwritten so that a rename can be detected.
            String previous = Profile.configTable.getValueAt(row, 1).toString();
            Profile.configTable.setValueAt(abbrevId, row, 1);

            // An empty old ID means a fresh row (addConfigRow clears it), so no rename prompt
            // appears.
            if (previous.length() > 0) {
                // A change only in case, such as "ab" to "AB", is not treated as a rename.
                if (!previous.equalsIgnoreCase(abbrevId)) {
                    int ok = JOptionPane.showConfirmDialog(null
                            ,"ID changed. Rename ID in Log file correspondingly?"
                            , "jLog_Error"
                            , JOptionPane.YES_NO_OPTION
                            , JOptionPane.QUESTION_MESSAGE);
                    // Answering No still returns true: the row is already stored, and only the log
                    // keeps the old ID.
                    if (ok != JOptionPane.YES_OPTION) {
                        return true;
                    }
                    // column 6 of the log holds the station ID of each entry
                    int rows = MainLogFrame.logModel.getRowCount();
                    // Every log entry whose station ID equals the old ID, ignoring case, gets the
                    // new ID.
                    for (int i = 0; i < rows; i++) {
                        if (MainLogFrame.logModel.getValueAt(i, 6).toString().equalsIgnoreCase(previous)) {
                            MainLogFrame.logModel.setValueAt(abbrevId, i, 6);
                        }
                    }
                }
            }

            return true;
        } else {
            JOptionPane.showMessageDialog(null, "Please select a single row", resources.getString("jLog_Error"),JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
  /** Shared localized resource bundle for labels and messages. */
   static ResourceBundle resourceBundle = ResourceBundle.getBundle("org.galvono.Res");
  /** Directory chooser used by the backup-directory picker. */
  private app.ui.FileChooserDialog backupDirDialog = null;
  private app.ui.FileChooserDialog confirmDialog = null;
  /** True when configuration changes have not been saved. */
  int selectedIndex = 0;
  boolean clusterDirty = false;
  /**
   * One FontHandler shared by all instances. It holds the four font names and sizes, and saveFonts
   * persists them.
   */
  static FontHandler fontHandler = new FontHandler();

  JPanel spacerPanel = new JPanel();
  BorderLayout borderLayout = new BorderLayout();
  JTextField backupDirField = new JTextField();
  JButton clearBackupDirButton = new JButton();
  JButton clearHomeDirButton = new JButton();
  JRadioButton locRadio = new JRadioButton();
  JRadioButton intFormatRadio = new JRadioButton();
  JRadioButton euFormatRadio = new JRadioButton();
  JRadioButton usFormatRadio = new JRadioButton();
  Border border;
  JTextField telnetHostField = new JTextField();
  JRadioButton backupHourlyRadio = new JRadioButton();
  JRadioButton backupDailyRadio = new JRadioButton();
  JRadioButton backupWeeklyRadio = new JRadioButton();
  JRadioButton backup3HourlyRadio = new JRadioButton();
  JRadioButton backupManualRadio = new JRadioButton();
  JLabel callsignHintLabel = new JLabel();
  FlowLayout flowLayout = new FlowLayout();
  JLabel cqLabel = new JLabel();
  JTextField countryField = new JTextField();
  JTextField callsignField2 = new JTextField();
  JCheckBox assumeElSentCheck = new JCheckBox();
  JCheckBox assumeElRcvdCheck = new JCheckBox();
  JRadioButton defaultModeRadio = new JRadioButton();
  JRadioButton eModeRadio = new JRadioButton();
  JRadioButton lModeRadio = new JRadioButton();
  JRadioButton weeklyRadio = new JRadioButton();
  JRadioButton monthlyRadio = new JRadioButton();
  JRadioButton manualRadio = new JRadioButton();
  JCheckBox entryOnTopCheck = new JCheckBox();

  /**
   * Closes the dialog with everything kept. It saves changed cluster spots, checks the station and
   * operator callsigns, stores the configuration row and copies every tab into Profile. It then
   * disposes, saves the profile, converts log dates after a date format change and applies changed
   * fonts. A failed check returns with the dialog still open, but the spots are already saved by
   * then.
   */
  final void fillFieldsFromRow(ActionEvent e) {
    // Spots are saved before any check, so they stay saved even when a later check returns early.
    if (spotsChanged) {
      saveSpotButton_actionPerformed(null);
    }
    String callsign = callsignField2.getText().toUpperCase();
    // Validation looks the callsign up against today's date, as the position fallback further
    // down does.
    int country = MainLogFrame.countryDb.findEntryIndex(callsign, MainLogFrame.formatDate(MainLogFrame.utcClock.getToday()));
    if (MainLogFrame.countryDb.getMainPrefix(country).length() == 0) {
      JOptionPane.showMessageDialog(
          null,
          resourceBundle.getString("Invalid_Callsign_"),
          resourceBundle.getString("Error"),
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    // checkOperatorCall shows its own message; on failure nothing more is written.
    if (!checkOperatorCall()) {
      return;
    }
    // The upper-cased callsign is stored before the configuration row, so it stays changed even if
    // canApplyConfig fails.
    Profile.myCallsign = callsign;
    String countryName = MainLogFrame.countryDb.getCountry(country);
    // The country and its ADIF code change only when the lookup gives a country name.
    if (countryName != null && countryName.length() > 0) {
      Profile.myCountry = countryName;
      Profile.myCountryCode = MainLogFrame.adif.getIndex(Profile.myCountry);
      countryField.setText(countryName);
      if (Profile.myCountryCode > 0) {
      }
    }
    // May add a row when the table is empty, then stores the current fields into row.
    if (!canApplyConfig()) {
      return;
    }
    // The name is trimmed here, while storeConfigRow has already put the untrimmed text into the
    // row.
    Profile.myName = nameField.getText().trim();
    // The edited row becomes the current configuration.
    Profile.currentConfig = row;
    // "" becomes 255, meaning no offset, and "-5" becomes -5. A text that fails to parse leaves
    // the old offset.
    String offset = (String)utcOffsetCombo.getSelectedItem();
    if (offset.length() > 0) {
      try {
        Profile.utcOffset = new Integer(offset);
      }
      catch (Exception ex) {
      }
    }
    else {
      Profile.utcOffset = 255;
    }
    // With neither radio selected, the old operator setting is kept.
    if (operatorRadio.isSelected()) {
      Profile.operator = "Oper";
    }
    else if (locRadio.isSelected()) {
      Profile.operator = "Loc";
    }
    Profile.loc1Id = loc1IdField.getText();
    Profile.loc1Val = loc1ValField.getText();
    Profile.loc2Id = loc2IdField.getText();
    Profile.loc2Val = loc2ValField.getText();
    Profile.lowPwr = lowPwrField.getText();
    Profile.highPwr = highPwrField.getText();
    Profile.freq1 = (String)freq1Combo.getSelectedItem();
    Profile.freq2 = (String)freq2Combo.getSelectedItem();
    Profile.freq3 = (String)freq3Combo.getSelectedItem();
    Profile.sValue = (String)sValueCombo.getSelectedItem();
    Profile.backupPath = backupDirField.getText();
    Profile.homePath = homePathField.getText();
    Profile.tqslPath = tqslPathField.getText();
    Profile.tqslLocs = tqslLocsField.getText();
    Profile.entryOnTop = entryOnTopCheck.isSelected();
    Profile.radioPresent = radioPresentCheck.isSelected();
    // The port can be text the user typed, because the combo is editable.
    Profile.comPort = (String)comPortCombo.getSelectedItem();
    // A baud that fails to parse leaves the old value.
    try {
      Profile.baud = Integer.parseInt(baudCombo.getSelectedItem().toString());
    }
    catch (Exception ex) {
    }
    Profile.debug = debugCheck.isSelected();
    Profile.eqslUser = eqslUserField.getText();
    Profile.eqslPassword = eqslPasswordField.getText();
    if (eqslRtCheck.isSelected()) {
      Profile.eqslRt = "Y";
    }
    else {
      Profile.eqslRt = "N";
    }
    if (eqslManCheck.isSelected()) {
      Profile.eqslMan = "Y";
    }
    else {
      Profile.eqslMan = "N";
    }
    Profile.telnetPassword = telnetPasswordField.getText();
    Profile.lotwUser = lotwUserField.getText();
    Profile.lotwPassword = lotwPasswordField.getText();
    if (lotwRtCheck.isSelected()) {
      Profile.lotwRt = "Y";
    }
    else {
      Profile.lotwRt = "N";
    }
    if (lotwManCheck.isSelected()) {
      Profile.lotwMan = "Y";
    }
    else {
      Profile.lotwMan = "N";
    }
    profile.setAssumeElSent(assumeElSentCheck.isSelected());
    profile.setAssumeElRcvd(assumeElRcvdCheck.isSelected());
    // populateFromProfile does not select any of these radios, so unless the user picks one,
    // qslSource stays as it was.
    if (defaultModeRadio.isSelected()) {
      Profile.qslSource = "P";
    }
    else if (eModeRadio.isSelected()) {
      Profile.qslSource = "E";
    }
    else if (lModeRadio.isSelected()) {
      Profile.qslSource = "L";
    }
    // The stored date format and the frame's numeric one are set together: INT is 0, EU is 1 and
    // US is 2.
    if (euFormatRadio.isSelected()) {
      Profile.dateFormat = "EU";
      MainLogFrame.dateFormat = 1;
    }
    else if (intFormatRadio.isSelected()) {
      Profile.dateFormat = "INT";
      MainLogFrame.dateFormat = 0;
    }
    else if (usFormatRadio.isSelected()) {
      Profile.dateFormat = "US";
      MainLogFrame.dateFormat = 2;
    }
    if (warnInternetCheck.isSelected()) {
      profile.setWarnInternet(true);
    }
    else {
      profile.setWarnInternet(false);
    }
    Profile.telnetHostName = telnetHostField.getText();
    Profile.dxcHost = dxcHostField.getText();
    Profile.dxcPort = dxcPortField.getText();
    // An index of -1 means nothing is selected; the old SSID is then kept.
    if (ssidCombo.getSelectedIndex() >= 0) {
      Profile.ssid = ssidCombo.getSelectedItem().toString();
    }
    if (dxcAutoCheck.isSelected()) {
      Profile.dxcAuto = "T";
    }
    else {
      Profile.dxcAuto = "F";
    }
    String deg = "000";
    String mins = "00";
    String secs = "00";
    deg = configListPanel.latDegrees.getText();
    if (deg.length() == 2) {
      deg = "0" + deg;
    }
    else if (deg.length() == 1) {
      deg = "00" + deg;
    }
    else if (deg.length() == 3) {}
    else {
      deg = "000";
    }
    mins = configListPanel.latMinutes.getText();
    if (mins.length() == 1) {
      mins = "0" + mins;
    }
    else if (deg.length() == 2) {}
    else {
      mins = "00";
    }
    secs = configListPanel.latSeconds.getText();
    if (secs.length() == 8) {
    }
    else if (secs.indexOf(".") >= 0) {}
    else {
      secs = "0" + secs;
    }
    // The coordinate parts go into Profile as typed, without padding.
    Profile.latitudeDir = configListPanel.latDirCombo.getSelectedItem().toString();
    Profile.latitudeDeg = configListPanel.latDegrees.getText();
    Profile.latitudeMin = configListPanel.latMinutes.getText();
    Profile.latitudeSec = configListPanel.latSeconds.getText();
    Profile.longitudeDir = configListPanel.lonDirCombo.getSelectedItem().toString();
    Profile.longitudeDeg = configListPanel.lonDegrees.getText();
    Profile.longitudeMin = configListPanel.lonMinutes.getText();
    Profile.longitudeSec = configListPanel.lonSeconds.getText();
    // The station position is taken from the profile, and any missing half comes from the
    // callsign's country entry for today's date.
    String usePos1 = profile.getLatitude();
    String usePos2 = profile.getLongitude();
    String CSign = profile.getMyCallsign();
    if (usePos1.length() == 0 || usePos2.length() == 0) {
      String date = MainLogFrame.formatDate(MainLogFrame.utcClock.getToday());
      int index = MainLogFrame.countryDb.findEntryIndex(CSign, date);
      if (usePos1.length() == 0) {
        usePos1 = MainLogFrame.countryDb.getPos1(index);
      }
      if (usePos2.length() == 0) {
        usePos2 = MainLogFrame.countryDb.getPos2(index);
      }
    }
    GreatCircleCalculator gc = new GreatCircleCalculator(usePos1, usePos2, true);
    // With neither unit radio selected, the stored unit is kept; the same holds for the end time,
    // backup and update groups below.
    if (kmRadio.isSelected()) {
      Profile.unit = "km";
    }
    else if (milesRadio.isSelected()) {
      Profile.unit = "miles";
    }
    gc = null;
    if (endEmptyRadio.isSelected()) {
      Profile.endTime = "empty";
    }
    else if (endAutoRadio.isSelected()) {
      Profile.endTime = "auto";
    }
    else if (endAskRadio.isSelected()) {
      Profile.endTime = "ask";
    }
    if (showLastCheck.isSelected()) {
      Profile.showLast = "T";
    }
    else {
      Profile.showLast = "F";
    }
    if (convertModesCheckBox.isSelected()) {
      Profile.convertModes = "T";
    }
    else {
      Profile.convertModes = "F";
    }
    if (backupHourlyRadio.isSelected()) {
      Profile.backupFrequency = "hourly";
    }
    else if (backup3HourlyRadio.isSelected()) {
      // The stored value is "3hourly" without a space, unlike the radio's label.
      Profile.backupFrequency = "3hourly";
    }
    else if (backupDailyRadio.isSelected()) {
      Profile.backupFrequency = "daily";
    }
    else if (backupWeeklyRadio.isSelected()) {
      Profile.backupFrequency = "weekly";
    }
    else if (backupManualRadio.isSelected()) {
      Profile.backupFrequency = "manual";
    }
    if (dailyRadio.isSelected()) {
      Profile.updateFrequency = "daily";
    }
    else if (weeklyRadio.isSelected()) {
      Profile.updateFrequency = "weekly";
    }
    else if (monthlyRadio.isSelected()) {
      Profile.updateFrequency = "monthly";
    }
    else if (manualRadio.isSelected()) {
      Profile.updateFrequency = "manual";
    }
    // The same multi-zone warning as in storeConfigRow, based on the zones now selected.
    String zone = cqZoneCombo.getSelectedItem().toString();
    String zone2 = ituZoneCombo.getSelectedItem().toString();

    if ( (zone.indexOf('-') > 0) || (zone.indexOf('/') > 0) ||
        (zone2.indexOf('-') > 0) || (zone2.indexOf('/') > 0)) {
      JOptionPane.showMessageDialog(
          this, resourceBundle.getString("cq_itu_unique_"), resourceBundle.getString("jLog_Warning"),
          JOptionPane.WARNING_MESSAGE);
    }
    // The dialog is disposed before the profile is saved and the dates are converted.
    dispose();
    profile.saveProfile();
    // Profile.changed is set by the date format radios; both log tables then rewrite their dates.
    if (Profile.changed) {
      MainLogFrame.logModel.convertLogDates();
      MainLogFrame.checkTable.convertLogDates();
    }
    // With apply set, fontsChanged copies the combos into fontHandler before they are saved.
    if (fontsChanged(true)) {
      fontHandler.saveFonts();
    }
  }

  /**
   * Gives exactly four upper-case hex digits for 0 to 65535. OR-ing in 0x10000 forces a fifth
   * digit, which substring(1) removes; for example 255 gives "100ff", then "00FF".
   */
  private final String formatHex(int number) {
    String result;
    result = Integer.toHexString(number | 0x10000);
    result = result.substring(1);
    return result.toUpperCase();
  }

  /**
   * Closes the dialog without the OK checks. It warns about multi-zone values, then asks in turn
   * about unsaved configuration, cluster and font changes. Changes the handlers already wrote to
   * Profile, such as paths or the radio make, stay in memory either way.
   */
  private void confirmClose(ActionEvent e) {
    String zone = cqZoneCombo.getSelectedItem().toString();
    String zone2 = ituZoneCombo.getSelectedItem().toString();
    if ( (zone.indexOf('-') > 0) || (zone.indexOf('/') > 0) ||
        (zone2.indexOf('-') > 0) || (zone2.indexOf('/') > 0)) {
      JOptionPane.showMessageDialog(this, resourceBundle.getString("cq_itu_unique_"),
                                    resourceBundle.getString("jLog_Warning"),
                                    JOptionPane.WARNING_MESSAGE);
    }

    // Yes runs the overwrite, which asks its own confirmation, and then the whole OK path in
    // fillFieldsFromRow. That path saves and disposes; because it also saves changed spots, the
    // cluster prompt below then no longer appears.
    if (dirty) {
      if (JOptionPane.showConfirmDialog(
          this, resourceBundle.getString("Conf_ch_save"), resourceBundle.getString("Cancel_dlg"),
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
        onOverwriteConfig(null);
        fillFieldsFromRow(null);
      }
    }
    if (spotsChanged) {
      if (JOptionPane.showConfirmDialog(
          this, "Save changes to DX Clusters?", resourceBundle.getString("Cancel_dlg"),
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
        saveSpotButton_actionPerformed(null);
      }
    }
    // The first call only compares; the second applies the combos to fontHandler before saving.
    if (fontsChanged(false)) {
      if (JOptionPane.showConfirmDialog(
          this, "Save changes to Fonts?", resourceBundle.getString("Cancel_dlg"),
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
        if (fontsChanged(true)) {
          fontHandler.saveFonts();
        }
      }
    }
    // The dialog closes whatever the answers were.
    dispose();
  }

  private void onOperatorSelected(ItemEvent e) {
    // Unselecting one radio does not select the other, so both can end up off.
    if (operatorRadio.isSelected()) {
      locRadio.setSelected(false);
    }
  }

  private void onLocSelected(ItemEvent e) {
    if (locRadio.isSelected()) {
      operatorRadio.setSelected(false);
    }
  }

  /**
   * Opens a directory chooser for the backup folder, centred over this dialog. Each call builds a
   * new chooser, and onBackupDirChosen reads it back.
   */
  private void openBackupDirChooser(ActionEvent e) {
    backupDirDialog = new app.ui.FileChooserDialog(null, resourceBundle.getString("Backup_Directory"),
                                            true);
    Dimension comp = backupDirDialog.getPreferredSize();
    Dimension dlg = getSize();
    int x, y;
    Point p = getLocation();

    // Center the chooser over this dialog
    x = ( (dlg.width - comp.width) / 2) + p.x;
    y = ( (dlg.height - comp.height) / 2) + p.y;
    // For example, a dialog 600 wide at x 100 and a chooser 400 wide give x = (600 - 400) / 2 +
    // 100 = 200.
    backupDirDialog.setLocation(x, y);
    backupDirDialog.fileChooser.addActionListener(new SettingsFilterListener(this));

    File current = null;
    try {
      // The chooser starts in the parent of the current backup folder when the path is longer than
      // one character, so "/data/backup" opens "/data"; otherwise it starts in the working
      // directory.
      File old = new File(Profile.backupPath);
      if (Profile.backupPath.length() > 1 && old.getParent() != null) {
        current = new File(old.getParent());
      }
      else {
        current = new File(System.getProperty("user.dir"));
      }
    }
    catch (Exception except) {
    }
    catch (NoSuchMethodError me) {
    }
    // Used only when an exception left current unset.
    if (current == null) {
      current = new File("/");
    }
    if (current == null) {
      current = new File(".");
    }
    backupDirDialog.fileChooser.setCurrentDirectory(current);
    backupDirDialog.fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    backupDirDialog.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
    backupDirDialog.fileChooser.setApproveButtonText(resourceBundle.getString("Select"));
    backupDirDialog.fileChooser.setApproveButtonToolTipText(resourceBundle.getString("Select_TT"));
    backupDirDialog.show();

  }

  /**
   * Uses the selected folder, or else the folder being shown. Profile.backupPath changes at once,
   * before the user presses OK.
   */
  private void onBackupDirChosen(ActionEvent e) {
    if (backupDirDialog.fileChooser.getSelectedFile() != null) {
      Profile.backupPath = backupDirDialog.fileChooser.getSelectedFile().getPath();
    }
    else {
      Profile.backupPath = backupDirDialog.fileChooser.getCurrentDirectory().getPath();
    }
    backupDirDialog.dispose();
    // An empty path leaves the field showing its old text.
    if (Profile.backupPath != null && Profile.backupPath.length() > 0) {
      backupDirField.setText(Profile.backupPath);
      backupDirField.setToolTipText(Profile.backupPath);
    }
  }

  public final void clearBackupDirButton_actionPerformed(ActionEvent e) {
    Profile.backupPath = "";
    backupDirField.setText("");
    backupDirField.setToolTipText("");
  }

  final void firstDateOption_actionPerformed(ActionEvent e) {
    // Selecting any date format, even the one already set, marks the profile changed;
    // fillFieldsFromRow then converts the log dates.
    Profile.changed = true;
  }

  final void secondDateOption_actionPerformed(ActionEvent e) {
    Profile.changed = true;
  }

  final void thirdDateOption_actionPerformed(ActionEvent e) {
    Profile.changed = true;
  }

  /**
   * Index 0 is the empty entry added by onRadioMakeChanged, so nothing happens until a real model
   * is chosen.
   */
  final void modelCombo_actionPerformed(ActionEvent e) {
    if (modelCombo.getSelectedIndex() <= 0) {
      return;
    }
    else {
      int index = modelCombo.getSelectedIndex() - 1;
      if (index < 0) {
        return;
      }
    }
    // The model goes into Profile immediately, before OK.
    Profile.model = modelCombo.getSelectedItem().toString();
    // Models starting with KENWOOD get the auto-update box enabled and showing the saved setting.
    // An Icom make forces it on and disabled. Any other model shows the saved setting but
    // disabled, which overrides the enabling done in onRadioMakeChanged.
    if (Profile.model.toUpperCase().startsWith("KENWOOD")) {
      autoUpdateButton.setSelected(Profile.autoUpdates);
      autoUpdateButton.setEnabled(true);
    }
    else if (Profile.manufacturer.toUpperCase().startsWith("ICOM")) {
      autoUpdateButton.setSelected(true);
      autoUpdateButton.setEnabled(false);
    }
    else {
      autoUpdateButton.setSelected(Profile.autoUpdates);
      autoUpdateButton.setEnabled(false);
    }
    // All baudCombo items are positive, so the radio is started on the selected or typed port.
    int baud = new Integer( (String)baudCombo.getSelectedItem()).intValue();
    if (baud > 0) {
      String port = (String)comPortCombo.getSelectedItem();
      profile.startRadio(Profile.model, port, baud);
    }
  }
	static final int MAX_CONFIGS = 200;
	static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");

	private app.ui.FileChooserDialog homeDirChooser = null;
	private app.ui.FileChooserDialog dirChooser = null;
	/**
	 * Set by the focus-lost and combo handlers when a configuration field differs from row;
	 * confirmClose reads it to offer saving.
	 */
	private boolean dirty = false;
	/**
	 * The ADIF index of the station country from the last lookup. It decides whether states come
	 * from countyModel (indexes 291, 6 and 110) or from a subdivision file.
	 */
	int adifIndex = 0;

	/**
	 * Set when the callsign text differs from Profile.myCallsign. It survives an invalid lookup,
	 * so the next valid focus loss still rebuilds the location lists.
	 */
	boolean callsignChanged = false;

	JPanel controlPanel = new JPanel();
	JButton convertDatesButton = new JButton();

	BorderLayout mainLayout = new BorderLayout();
	JPanel floatPanel = new JPanel();

	JComboBox locationCombo = new JComboBox();
	JCheckBox enableCheck = new JCheckBox();
	JTextField token1Field = new JTextField();
	JTextField token2Field = new JTextField();
	/**
	 * These initializers run after the earlier field declarations, so each alias points to a
	 * component that already exists.
	 */
	JCheckBox offsetCheck = autoRefreshCheck;
	JComboBox portCombo = comPortCombo;
	JSlider offsetSlider = refreshRateSlider;
	JComboBox makeCombo = manufacturerCombo;
	/**
	 * Supplies the model list for a make in onRadioMakeChanged.
	 */
	RigTableModel rigModel = new RigTableModel();
	JCheckBox portCheck = radioPresentCheck;
	JTextField clusterLineField = new JTextField();
	JPanel mainPanel = new JPanel();
	JPanel configTab = new JPanel();
	JLabel callsignLabel = new JLabel();
	VerticalFlowLayout flowLayout2 = new VerticalFlowLayout();
	JCheckBox allStatesCheck = new JCheckBox();


	final void onRadioMakeChanged(ActionEvent ae)
	{
		// Choosing the empty make resets the model selection but keeps the old list and the stored
		// manufacturer.
		if (makeCombo.getSelectedIndex() == 0)
		{
			if (modelCombo.getItemCount() > 0)
			{
				modelCombo.setSelectedIndex(0);
			}
		}
		else
		{
			// The manufacturer is stored in the profile immediately.
			profile.manufacturer = makeCombo.getSelectedItem().toString();

			if (profile.manufacturer.toUpperCase().startsWith("ICOM"))
			{
				autoUpdateButton.setSelected(true);
				autoUpdateButton.setEnabled(false);
			}
			else
			{
				autoUpdateButton.setSelected(profile.autoUpdates);
				autoUpdateButton.setEnabled(true);
			}

			// The list is rebuilt with an empty first entry, which selects index 0, and
			// modelCombo_actionPerformed ignores index 0. Null and empty names from loadRigs are
			// skipped.
			modelCombo.removeAllItems();
			modelCombo.addItem("");
			String[] rigList = rigModel.loadRigs(profile.manufacturer, true);
			if (rigList != null)
			{
				for (String rig : rigList)
				{
					if (rig != null  &&  rig.length() > 0)
					{
						modelCombo.addItem(rig);
					}
				}
			}
		}
	}

	final void onOffsetToggled(ActionEvent ae)
	{
		// The setting is stored at once. When the radio frame exists, the poll interval is set to
		// the slider value divided by 10, or to -1 when auto refresh is off.
		profile.autoRefresh = offsetCheck.isSelected();
		if (MainLogFrame.radioFrame != null)
		{
			if (profile.autoRefresh)
			{
				float pollInterval = new Float(offsetSlider.getValue() / 10F).floatValue();
				MainLogFrame.radioFrame.setPollInterval(pollInterval);
			}
			else
			{
				MainLogFrame.radioFrame.setPollInterval(-1F);
			}
		}
	}

	final void onOffsetSliderChanged(ChangeEvent ce)
	{
		int sliderValue = offsetSlider.getValue();
		// The rate is stored on every change. It is pushed to the radio only when auto refresh is
		// on and the value really changed, so setting the slider from profile.refreshRate pushes
		// nothing.
		boolean refreshChanged = sliderValue != profile.refreshRate;
		profile.refreshRate = sliderValue;
		if (offsetCheck.isSelected()  &&  refreshChanged)
		{
			float pollInterval = new Float(sliderValue / 10F).floatValue();
			if (MainLogFrame.radioFrame != null)
			{
				MainLogFrame.radioFrame.setPollInterval(pollInterval);
			}
		}
	}

	final void onRadioEnableToggled(ActionEvent ae)
	{
		// The setting is stored at once and passed to the radio frame when one exists.
		profile.autoUpdates = autoUpdateButton.isSelected();
		if (MainLogFrame.radioFrame != null)
		{
			MainLogFrame.radioFrame.setAutoInfo(profile.autoUpdates);
		}
	}

	final void onPortCheckToggled(ActionEvent ae)
	{
		// Acts only on the switch from no radio to radio. The serial ports are listed only while
		// portCombo holds just its empty item, so this happens once per dialog.
		if (!profile.radioPresent  &&  portCheck.isSelected())
		{
			profile.radioPresent = true;
			if (portCombo.getItemCount() == 1)
			{
				try
				{
					String[] ports = new Ports(true).getSerialPortList();

					// A null first entry means no serial port was found. Yes switches the radio
					// off and saves the profile; No leaves the check box on.
					if (ports[0] == null)			//	no serial port found
					{
						if (JOptionPane.showConfirmDialog(this, MainLogFrame.commWarningText, bundle.getString("Error"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
						{
							profile.radioErrorShown = true;
							profile.radioPresent = false;
							portCheck.setSelected(false);
							profile.save();
						}
					}
					else
					{
						// The port array ends at its first null entry.
						for (int i = 0;  ports[i] != null;  i++)
						{
							portCombo.addItem(ports[i]);
						}
						// The saved port is selected again once the list is filled.
						if (profile.comPort.length() > 0)
						{
							portCombo.setSelectedItem(profile.comPort);
							if (profile.manufacturer.length() > 0  &&  profile.model.length() > 0)
							{
								modelCombo.actionPerformed(null);
							}
						}
					}
				}
				catch (NoClassDefFoundError e)
				{
					if (!profile.radioErrorShown)
					{
						if (JOptionPane.showConfirmDialog(this, MainLogFrame.commWarningText, bundle.getString("Error"),
								JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
						{
							profile.radioErrorShown = true;
							profile.radioPresent = false;
							portCheck.setSelected(false);
							profile.save();
						}
					}
				}
			}
		}
	}

	final void onPortSelectionChanged(ActionEvent ae)
	{
		// An index below 1 is the empty entry or a typed port that is not in the list (index -1).
		// The saved make and model are then processed again.
		if (profile.comPort.length() > 0  &&  portCombo.getSelectedIndex() < 1)
		{
			if (profile.manufacturer.length() > 0  &&  profile.model.length() > 0)
			{
				modelCombo.actionPerformed(null);
			}
		}
	}

	final void fillClusterFields(ActionEvent ae)
	{
		// The length of clusterLineField's text serves as a 1-based index into
		// profile.clusterLines, so a text of 3 characters reads clusterLines[2].
		int value = clusterLineField.getText().length();
		if (value > 0)
		{
			String line = profile.clusterLines[value - 1];
			app.ui.Tokenizer dt = new app.ui.Tokenizer(line, ',', '\t');

			//	first token is read but not shown
			String name = dt.getNextToken();
			// Quotes are stripped only when the token is longer than 2 and starts with a quote, so
			// a token of "abc" in quotes becomes abc; the first token is not shown.
			if (name.length() > 2  &&  name.charAt(0) == '"')
			{
				name = name.substring(1, name.length() - 1);
			}

			String addr = dt.getNextToken();
			if (addr.length() > 2  &&  addr.charAt(0) == '"')
			{
				addr = addr.substring(1, addr.length() - 1);
			}
			token1Field.setText(addr);

			String token = dt.getNextToken();
			if (token.length() > 2  &&  token.charAt(0) == '"')
			{
				token = token.substring(1, token.length() - 1);
			}
			token2Field.setText(token);
		}
	}

	private void addConfigRow()
	{	
		// addRow returns the new row index, or a negative value when the table is full.
		int value = profile.configTable.addRow();
		if (value >= 0)
		{
			logTable.setRowSelectionInterval(value, value);
			row = value;
			// The new row may still hold a deleted row's ID, which storeConfigRow would take for a
			// renamed ID.
			profile.configTable.setValueAt("", value, 1);
			if (configNameField.getText().length() == 0)
			{
				// The placeholders make sure storeConfigRow's empty-ID check passes when an empty
				// table gets its first row from canApplyConfig.
				configNameField.setText("?????");
			}
			if (abbrevIdField.getText().length() == 0)
			{
				abbrevIdField.setText("??");
			}
		}
		else
		{
			JOptionPane.showMessageDialog(null, "Config table full", bundle.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Opens a directory chooser for the home folder, centred over this dialog and started next to
	 * the current home path. onHomeDirChosen reads the result back.
	 */
	public final void setHomeDirButton_actionPerformed(ActionEvent ze)
	{
		homeDirChooser = new app.ui.FileChooserDialog(null, bundle.getString("User_Home_Folder"), true);
		Dimension frameSize = homeDirChooser.getPreferredSize();
		Dimension aboutSize = this.getSize();
		Point location = this.getLocation();
		homeDirChooser.setLocation((aboutSize.width - frameSize.width) / 2 + location.x,
			(aboutSize.height - frameSize.height) / 2 + location.y);

		homeDirChooser.fileChooser.addActionListener(new SettingsDialogListener(this));
		File dir = null;
		try
		{
			String path = profile.homePath;
			File aFile = new File(path);
			// A path longer than one character opens its parent; otherwise the chooser starts in
			// the working directory.
			if (path.length() > 1  &&  aFile.getParent() != null)
			{
				dir = new File(aFile.getParent());
			}
			else
			{
				dir = new File(System.getProperty("user.dir"));
			}
		}
		catch(Exception e1)
		{
		}
		catch(NoSuchMethodError e1)
		{
		}
		// Used only when an exception left dir unset.
		if (dir == null)
		{
			dir = new File("/");
		}
		if (dir == null)
		{
			dir = new File(".");
		}
		homeDirChooser.fileChooser.setCurrentDirectory(dir);
		homeDirChooser.fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		homeDirChooser.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		homeDirChooser.fileChooser.setApproveButtonText(bundle.getString("Select"));
		homeDirChooser.fileChooser.setApproveButtonToolTipText(bundle.getString("Select_TT"));
		homeDirChooser.show();
	}

	private void onHomeDirChosen(ActionEvent e)
	{
		//	Use the selected file, else the folder being shown:
		if (homeDirChooser.fileChooser.getSelectedFile() != null)
		{
			// profile.homePath changes at once, before OK.
			profile.homePath = homeDirChooser.fileChooser.getSelectedFile().getPath();
		}
		else
		{
			profile.homePath = homeDirChooser.fileChooser.getCurrentDirectory().getPath();
		}
		homeDirChooser.dispose();

		// An empty path leaves the field showing its old text.
		if (profile.homePath != null  &&  profile.homePath.length() > 0)
		{
			homePathField.setText(profile.homePath);
			homePathField.setToolTipText(profile.homePath);
		}
	}

	public final void clearHomeDirButton_actionPerformed(ActionEvent ze)
	{
		// Cleared at once in the profile, not only in the field.
		profile.homePath = "";
		homePathField.setText("");
		homePathField.setToolTipText("");
	}


	final void onSaveConfig(ActionEvent ae)
	{
		// Both name and abbreviated ID are required. Country and callsign go into the profile
		// first. addConfigRow sets row before storeConfigRow writes to it.
		if (configNameField.getText().length() > 0  &&  abbrevIdField.getText().length() > 0)
		{
			profile.myCountry = countryField.getText();
			profile.myCallsign = callsignField2.getText();
			int oldRow = row;
			// addConfigRow sets row only when a row was added, so row still being -1 means the
			// table was full and the old row comes back. The new row is selected, so
			// storeConfigRow copies the current fields into it.
			row = -1;
			addConfigRow();
			if (row < 0)
				row = oldRow;
			else
				storeConfigRow();
		}
		else
		{
			JOptionPane.showMessageDialog(null, "Missing config name and abbreviated ID",
				bundle.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
		}
	}

	final void onDeleteConfig(ActionEvent ae)
	{
		// The count is taken before removal, so nRows - 1 is the old last index.
		int nRows = logTable.getRowCount();
		int selectedRow = logTable.getSelectedRow();
		if (selectedRow >= 0)
		{
			profile.configTable.removeRow(selectedRow);
			// Selection stays on the same index when a row followed the deleted one, else moves
			// back one. With 3 rows, deleting row 2 selects row 1. Deleting the only row leaves
			// row at 0.
			if (selectedRow < nRows - 1)
			{
				logTable.setRowSelectionInterval(selectedRow, selectedRow);
			}
			else if (selectedRow > 0)
			{
				selectedRow--;
				logTable.setRowSelectionInterval(selectedRow, selectedRow);
			}
			row = selectedRow;
			// The fields are reloaded from the row now at that index.
			loadConfigRow();
		}
	}

	final void onOverwriteConfig(ActionEvent ae)
	{
		// The confirmation is asked only when exactly one row is selected; otherwise nothing
		// happens and no message is shown.
		if (logTable.getSelectedRowCount() == 1  &&
			JOptionPane.showConfirmDialog(null, bundle.getString("overw_cnf"), bundle.getString("jLog_Warning"),
			JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
		{
			row = logTable.getSelectedRow();
			// The country and callsign fields go into the profile before the row is stored.
			profile.myCountry = countryField.getText();
			profile.myCallsign = callsignField2.getText();
			storeConfigRow();
		}
	}

	final void onTableMouseSelect(MouseEvent me)
	{
		// Selecting another row reloads the fields from it, and edits not yet stored are dropped
		// from view; dirty keeps its value.
		if (logTable.getSelectedRowCount() == 1)
		{
			row = logTable.getSelectedRow();
			loadConfigRow();
		}
	}

	final void onTableKeyNavigate(KeyEvent ke)
	{
		switch(ke.getKeyCode())
		{
			// The three keys share one branch; row follows whatever the table now has selected.
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_ENTER:
				row = logTable.getSelectedRow();
				loadConfigRow();
		}
	}

	/**
	 * An empty operator call passes. A non-empty one needs a digit, at least four characters and a
	 * known prefix for today; "K1A" fails on length alone. The upper-cased text is written back
	 * even when the check fails.
	 */
	private boolean checkOperatorCall()
	{
		boolean goodPass = true;
		String call = operatorField.getText().toUpperCase();
		boolean isNumber = false;
		int index = 0;

		if (call.length() > 0)
		{
			for (int i = 0;  i < call.length();  i++)
			{
				if (call.charAt(i) >= '0'  &&  call.charAt(i) <= '9')
				{
					isNumber = true;
				}
			}
			index = MainLogFrame.countryDb.findEntryIndex(call, MainLogFrame.formatDate(MainLogFrame.utcClock.getToday()));
			if (!isNumber  ||  call.length() < 4  ||  MainLogFrame.countryDb.getMainPrefix(index).length() <= 0)
			{
				JOptionPane.showMessageDialog(null, bundle.getString("Inval_Op_Call_"),
					bundle.getString("Error"), JOptionPane.ERROR_MESSAGE);
				goodPass = false;
			}
			operatorField.setText(call);
		}
		return goodPass;
	}

	final void onOperatorCallFocusLost(FocusEvent fe)
	{
		checkOperatorCall();
		String fieldData = operatorField.getText();
		// The table cell is compared as an object, so only a string cell with the same text counts
		// as unchanged.
		Object tableData = profile.configTable.getValueAt(row, 8);
		if (!fieldData.equals(tableData))
		{
			dirty = true;
		}
	}

	final void onAbbrevFocusLost(FocusEvent fe)
	{
		// The ID is upper-cased before the comparison, so a stored "ab" against a typed "ab" marks
		// the row dirty.
		abbrevIdField.setText(abbrevIdField.getText().toUpperCase());
		String fieldData = abbrevIdField.getText();
		Object tableData = profile.configTable.getValueAt(row, 1);
		if (!fieldData.equals(tableData))
		{
			dirty = true;
		}
	}

	final void onCallsignFocusLost(FocusEvent fe)
	{
		// The callsign is compared to Profile.myCallsign ignoring case; only a real change marks
		// the row dirty and triggers the list rebuild below.
		if (!callsignField2.getText().equalsIgnoreCase(profile.myCallsign))
		{
			dirty = true;
			callsignChanged = true;
		}

		String call = callsignField2.getText().toUpperCase();
		callsignField2.setText(call);
		int index = MainLogFrame.countryDb.findEntryIndex(call, MainLogFrame.formatDate(MainLogFrame.utcClock.getToday()));
		// An unknown callsign shows an error and returns with callsignChanged still set.
		if (MainLogFrame.countryDb.getMainPrefix(index).length() == 0)
		{
			JOptionPane.showMessageDialog(null, bundle.getString("Invalid_Callsign_"),
				bundle.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return;
		}

		if (callsignChanged)
		{
			callsignChanged = false;
			String country = MainLogFrame.countryDb.getCountry(index);
			if (country != null  &&  country.length() > 0)
			{
				adifIndex = MainLogFrame.adif.getIndex(country);
				// State, county and IOTA lists are cleared first, because fillLocationFields
				// appends to them.
				stateCombo.removeAllItems();
				countyCombo.removeAllItems();
				iotaCombo.removeAllItems();
				profile.myCountry = country;
				countryField.setText(country);
				if (adifIndex > 0)
				{
					fillLocationFields(call);
				}
			}
		}
	}

	/**
	 * Sets the country, its ADIF index and the default zones for a callsign, and appends the state
	 * and IOTA lists. Callers clear stateCombo and iotaCombo beforehand.
	 */
	private final void fillLocationFields(String call)
	{
		final int USA = 291;

		int index = MainLogFrame.countryDb.findEntryIndex(call, MainLogFrame.formatDate(MainLogFrame.utcClock.getToday()));
		if (MainLogFrame.countryDb.getMainPrefix(index).length() == 0)
		{
			return;
		}

		String cqZone = "";
		String ituZone = "";
		String continent = "";
		callsignChanged = false;

		String country = MainLogFrame.countryDb.getCountry(index);
		// Without a country name, adifIndex keeps its previous value.
		if (country != null  &&  country.length() > 0)
		{
			profile.myCountry = country;
			countryField.setText(country);
			adifIndex = MainLogFrame.adif.getIndex(country);
		}
		// The same zone rule as in populateFromProfile: index 0 first, and a "/" or "-" value is
		// appended when it is not found.
		cqZoneCombo.setSelectedIndex(0);
		cqZone = MainLogFrame.adif.getCqZone(adifIndex);
		if (cqZone.indexOf("/") >= 0  ||  cqZone.indexOf("-") >= 0)
		{
			cqZoneCombo.setSelectedItem(cqZone);
			if (cqZoneCombo.getSelectedItem() == null  ||  cqZoneCombo.getSelectedIndex() == 0)
			{
				cqZoneCombo.addItem(cqZone);
				cqZoneCombo.setSelectedItem(cqZone);
			}
		}
		else
		{
			cqZoneCombo.setSelectedItem(cqZone);
		}

		ituZoneCombo.setSelectedIndex(0);
		ituZone = MainLogFrame.adif.getItuZone(adifIndex);
		if (ituZone.indexOf("/") >= 0  ||  ituZone.indexOf("-") >= 0)
		{
			ituZoneCombo.setSelectedItem(ituZone);
			if (ituZoneCombo.getSelectedItem() == null  ||  ituZoneCombo.getSelectedIndex() == 0)
			{
				ituZoneCombo.addItem(ituZone);
				ituZoneCombo.setSelectedItem(ituZone);
			}
		}
		else
		{
			ituZoneCombo.setSelectedItem(ituZone);
		}

		String prefix = MainLogFrame.logModel.parsePrefix(call);
		// For 291 (USA) and indexes 6 and 110, states come from countyModel keyed by the last
		// character of the prefix. A prefix ending in 6 gives key 6; a non-digit gives -1, and
		// then only the empty entry is listed.
		if (adifIndex == USA  ||  adifIndex == 6  ||  adifIndex == 110)
		{
			stateCombo.removeAllItems();
			stateCombo.addItem("");
			stateCombo.setSelectedIndex(0);
			String[] states = null;
			int countyIdx = -1;
			if (prefix.length() > 0)
			{
				prefix = prefix.substring(prefix.length() - 1);
				try
				{
					countyIdx = new Integer(prefix).intValue();
				}
				catch (Exception e1)
				{
					countyIdx = - 1;
				}
			}
			if (countyIdx >= 0)
			{
				states = MainLogFrame.countyModel.getStates(countyIdx);
				for (int i = 0;  i < states.length  &&  states[i] != null;  i++)
				{
					stateCombo.addItem(states[i]);
				}
			}
		}
		else
		{
			// For other countries, the states come from conf/subdiv/<index>.xml relative to the
			// working directory. A missing file or a file with no entries leaves stateCombo empty,
			// and storeConfigRow then keeps the stored state.
			File resourceFile = new File("conf/subdiv/" + adifIndex + ".xml");
			if (resourceFile.isFile())
			{
				ExportFieldSet[] stateKey = new SubdivisionLoader().loadSubdivisions(adifIndex, prefix);
				if (stateKey != null  &&  stateKey.length > 0)
				{
					stateCombo.addItem("");
					for (int i = 0;  i < stateKey.length;  i++)
					{
						stateCombo.addItem(stateKey[i].nameField);
					}
				}
				else
				{
					stateCombo.removeAllItems();
				}
			}
			else
			{
				stateCombo.removeAllItems();
			}
		}

		continent = MainLogFrame.adif.getContinent(adifIndex);  
		// cqZone is reused here to hold the country's prefix, which the IOTA search takes with the
		// continent.
		cqZone = MainLogFrame.adif.getPrefix(adifIndex);
		String[] islands = MainLogFrame.iotaModel.findMatches(continent, cqZone, true);
		// The empty first entry is added only when islands were found.
		if (islands.length > 0)
		{
			iotaCombo.addItem("");
			for (int i = 0;  i < islands.length;  i++)
			{
				iotaCombo.addItem(islands[i]);
			}
		}
	}

	public final void allStatesCheckBox_actionPerformed(ActionEvent ze)
	{
		final int USA = 291;
		final int CALIFORNIA = 6;
		final int FLORIDA = 110;
		String[] states = null;

		// Outside these three indexes, the checked box lists every subdivision (empty prefix);
		// unchecked lists only those for the callsign prefix, or all when none carries it, as the
		// call lookup does. Inside them, countyModel is asked with -1 for all states, or with the
		// prefix's last digit.
		if (adifIndex != USA  &&  adifIndex != CALIFORNIA  &&  adifIndex != FLORIDA)
		{
			File resourceFile = new File("conf/subdiv/" + adifIndex + ".xml");
			if (resourceFile.isFile())
			{
				SubdivisionLoader loader = new SubdivisionLoader();
				// The whole subdivision file is loaded with an empty prefix, and getStates filters
				// it: "" returns all, and the callsign prefix returns those for that prefix.
				loader.loadSubdivisions(adifIndex, "");
				if (allStatesCheck.isSelected())
				{
					states = loader.getStates("");
				}
				else
				{
					String prefix = MainLogFrame.logModel.parsePrefix(callsignField2.getText().toUpperCase());
					states = loader.getStates(prefix);
				}
			}
		}
		else
		{
			stateCombo.removeAllItems();
			stateCombo.addItem("");
			stateCombo.setSelectedIndex(0);
			int countyIdx = -1;
			if (allStatesCheck.isSelected())
			{
				// -1 asks countyModel for every state.
				states = MainLogFrame.countyModel.getStates(countyIdx);
			}
			else
			{
				String prefix = MainLogFrame.logModel.parsePrefix(callsignField2.getText().toUpperCase());
				if (prefix.length() > 0)
				{
					prefix = prefix.substring(prefix.length() - 1);
					try
					{
						countyIdx = new Integer(prefix).intValue();
					}
					catch (Exception e1)
					{
						countyIdx = - 1;
					}
				}
				states = MainLogFrame.countyModel.getStates(countyIdx);
			}
		}
		// Both branches end here with the list rebuilt from scratch, so the previous state
		// selection is lost. A missing subdivision file leaves only the empty entry.
		stateCombo.removeAllItems();
		stateCombo.addItem("");
		if (states != null)
		{
			for (int i = 0;  i < states.length  &&  states[i] != null;  i++)
			{
				stateCombo.addItem(states[i]);
			}
		}
	}

	public final void myStateComboBox_actionPerformed(ActionEvent ae)
	{
		final int USA = 291;
		final int CALIFORNIA = 6;
		final int FLORIDA = 110;

		String state = "";
		String[] strArray = null;

		// For these three indexes, the county list follows the chosen state. An empty stateCombo
		// has a null selection and leaves countyCombo empty.
		if (adifIndex == USA  ||  adifIndex == CALIFORNIA  ||  adifIndex == FLORIDA)
		{
			state = (String)stateCombo.getSelectedItem();
			countyCombo.removeAllItems();
			if (state != null)
			{
				strArray = MainLogFrame.countyModel.getCounties(state);
				countyCombo.addItem("");
				countyCombo.setSelectedIndex(0);
				if (strArray != null)
				{
					for (int i = 0;  i < strArray.length;  i++)
					{
						countyCombo.addItem(strArray[i]);
					}
				}
			}
		}

		// Only a real state, not the empty entry, is compared with value column 5.
		if (stateCombo.getSelectedIndex() > 0)
		{
			Object fieldData = stateCombo.getSelectedItem();
			Object tableData = profile.configTable.getValueAt(row, 5);
			if (!fieldData.equals(tableData))
			{
				dirty = true;
			}
		}

	}

	public final void myCntyComboBox_actionPerformed(ActionEvent ae)
	{
		// Only a real county is compared with value column 6.
		if (countyCombo.getSelectedIndex() > 0)
		{
			Object fieldData = countyCombo.getSelectedItem();
			Object tableData = profile.configTable.getValueAt(row, 6);
			if (!fieldData.equals(tableData))
			{
				dirty = true;
			}
		}
	}

// tracks whether data has been changed
int spotIndex = -1; // the row of the cluster list the fields were filled from
boolean importPending = false;
boolean spotsChanged = false; // set when the spots table has changed
/**
 * The TQSL file chooser, opened in tqslSetPathButton_actionPerformed and read back in
 * tqslPathChosen.
 */
private app.ui.FileChooserDialog chooserDialog = null;

JPanel sidePanel = new JPanel();
JPanel buttonPanel = new JPanel();
JPanel northPanel = new JPanel();
JPanel southPanel = new JPanel();
JButton closeButton = new JButton();
JTabbedPane tabbedPane = new JTabbedPane();
JComboBox choiceComboBox = new JComboBox();
JCheckBox optionCheckBox = new JCheckBox();

/**
 * These names point to the cluster host, port and telnet host fields, so the spot handlers edit
 * the same fields shown on the cluster tab.
 */
JTextField addressField = dxcHostField;
JTextField portField = dxcPortField;
JTextField hostField = telnetHostField;
JButton addSpotButton = new JButton();
JButton removeSpotButton = new JButton();
JButton upSpotButton = new JButton();
JButton downSpotButton = new JButton();
JButton saveSpotButton = new JButton();
JButton importSpotButton = new JButton();

// Tqsl panel items

JLabel additionalLabel = new JLabel();
JCheckBox settingCheckBox = new JCheckBox();
JLabel infoLabel = new JLabel();
JLabel noteLabel = new JLabel();
JRadioButton radioButton = new JRadioButton();
JPanel innerPanel = new JPanel();
JLabel hintLabel = new JLabel();

JLabel callsignLabel2 = new JLabel();


// fonts panel items

JComboBox fontNameComboBox1 = new JComboBox();

/**
 * Slot 1 of the font arrays, the dialog font.
 */
JComboBox dialogFontCombo = new JComboBox();

JComboBox fontNameComboBox3 = new JComboBox();



JComboBox fontNameComboBox4 = new JComboBox();

/**
 * Each size combo holds an empty entry followed by the fontSizes strings.
 */
JComboBox fontSizeComboBox1 = new JComboBox();
JComboBox dialogSizeCombo = new JComboBox();
JComboBox fontSizeComboBox3 = new JComboBox();
JComboBox fontSizeComboBox4 = new JComboBox();
JButton fontClearButton1 = new JButton();
JButton fontClearButton2 = new JButton();
JButton fontClearButton3 = new JButton();
JButton fontClearButton4 = new JButton();

public final void myIotaComboBox_focusLost(FocusEvent fe) {
	// The empty entry at index 0 is skipped, so clearing the IOTA never marks the row dirty.
	if(iotaCombo.getSelectedIndex() > 0) 
		if(!iotaCombo.getSelectedItem().equals(profile.configTable.getValueAt(row, 7))) dirty = true;
	return;
}

public final void myStreetTextField_focusLost(FocusEvent fe) {
	// The street is compared with additional column 1 of row.
	if(!streetField.getText().equals(profile.configTable.getAdditional(row, 1))) dirty = true;
	return;
}

public final void myCityTextField_focusLost(FocusEvent fe) {
	// Every one of these checks uses equals on the cell object, so only a string cell with the
	// same text counts as unchanged.
	if(!cityTextField.getText().equals(profile.configTable.getValueAt(row, 4))) dirty = true;
	return;
}

public final void myRigTextField_focusLost(FocusEvent fe) {
	if(!rigField.getText().equals(profile.configTable.getValueAt(row, 2))) dirty = true;
	return;
}

public final void myPostalTextField_focusLost(FocusEvent fe) {
	if(!postalCodeField.getText().equals(profile.configTable.getAdditional(row, 2))) dirty = true;
	return;
}

public final void myEmailTextField_focusLost(FocusEvent fe) {
	if(!emailTextField.getText().equals(profile.configTable.getAdditional(row, 14))) dirty = true;
	return;
}

public final void myCqComboBox_focusLost(FocusEvent fe) {
	// A zone such as "14" against a stored "14" is unchanged. The empty entry is skipped.
	if(cqZoneCombo.getSelectedIndex() > 0) 
		if(!cqZoneCombo.getSelectedItem().equals(profile.configTable.getAdditional(row, 3))) dirty = true;
	return;
}

public final void myItuComboBox_focusLost(FocusEvent fe) {
	if(ituZoneCombo.getSelectedIndex() > 0) 
		if(!ituZoneCombo.getSelectedItem().equals(profile.configTable.getAdditional(row, 4))) dirty = true;
	return;
}



public final void tqslLocationComboBox_focusLost(FocusEvent fe) {
	if(tqslLocationCombo.getSelectedIndex() > 0) 
		if(!tqslLocationCombo.getSelectedItem().equals(profile.configTable.getAdditional(row, 15))) dirty = true;
	return;
}

public final void myNameTextField_focusLost(FocusEvent fe) {
	// The name field shows Profile.myName, but it is compared with the row's own additional column
	// 0; the two can differ.
	if(!nameField.getText().equals(profile.configTable.getAdditional(row, 0))) dirty = true;
	return;
}

public final void configTextField_focusLost(FocusEvent fe) {
	if(!configNameField.getText().equals(profile.configTable.getValueAt(row, 0))) dirty = true;
	return;
}

public final void idTextField_actionPerformed(ActionEvent fe) {
	// Runs on Enter and, unlike onAbbrevFocusLost, compares the text without upper-casing it.
	if(!abbrevIdField.getText().equals(profile.configTable.getValueAt(row, 1))) dirty = true;
	return;
}


/**
	*  Set the path to TrustedQSL with the AWT file dialog
	*/
	public final void tqslSetPathMac()
	{
		// Picks the TQSL program with the AWT file dialog, owned by a temporary frame that is
		// disposed afterwards. The dialog is centred over this one.
		Frame owner = new Frame();
		FileDialog hrfdlg = new FileDialog(owner,resources.getString("User_Home_Folder"), FileDialog.LOAD);
		Dimension hrdlgSize = hrfdlg.getPreferredSize();
		Dimension hrframeSize = this.getSize();
		Point loc = this.getLocation();
		hrfdlg.setLocation((hrframeSize.width - hrdlgSize.width) / 2 + loc.x, (hrframeSize.height - hrdlgSize.height) / 2 + loc.y);
		// Always-on-top is set only when the Java version starts with 1.5 or 1.6.
		if(MainLogFrame.javaVersion.startsWith("1.5") || MainLogFrame.javaVersion.startsWith("1.6")) hrfdlg.setAlwaysOnTop(true);
		hrfdlg.setDirectory(profile.getTqslPath());
		// Falls back to the working directory when no directory could be set.
		if(hrfdlg.getDirectory() == null) hrfdlg.setDirectory(System.getProperty("user.dir"));
		hrfdlg.setVisible(true);
		String hr1 = hrfdlg.getDirectory();
		String hr2 = hrfdlg.getFile();
		hrfdlg.dispose();
		owner.dispose();
		// getFile returns null when the dialog is cancelled, and then the path is left unchanged.
		if (hr1 != null && hr2 != null && hr2.length() > 0)
		{
			profile.tqslPath=hr1+hr2; // Path to the TQSL program as String
			tqslPathField.setText(hr1+hr2);
			tqslPathField.setToolTipText(hr1+hr2);
		}
	}

public final void tqslSetPathButton_actionPerformed(ActionEvent fe) {
	// On Mac OS the AWT file dialog is used; elsewhere a Swing chooser that accepts both files and
	// folders.
	if(MainLogFrame.osName.startsWith("Mac OS")) tqslSetPathMac();
		else {
			chooserDialog = new app.ui.FileChooserDialog(null, resources.getString("Path_to_TQSL"), true);
			Dimension hrdlgSize = chooserDialog.getPreferredSize();
			Dimension hrframeSize = this.getSize();
			Point loc = this.getLocation();
			chooserDialog.setLocation((hrframeSize.width - hrdlgSize.width) / 2 + loc.x, (hrframeSize.height - hrdlgSize.height) / 2 + loc.y);
			chooserDialog.fileChooser.addActionListener(new org.galvono.SettingsControlTextForwarder(this));
			File tqsl = null;
			File ipath = null;
			try {
				tqsl = new File(profile.getTqslPath());
				if(tqsl != null) ipath = tqsl.getParentFile();
				else ipath = new File(System.getProperty("user.dir"));
				ipath = tqsl.getParentFile();
			} catch(Exception ex) {
			} catch(NoSuchMethodError ex) {}
			// A path without a parent, such as a bare file name, starts the chooser in the working
			// directory.
			if(ipath == null) ipath = new File(".");
			chooserDialog.fileChooser.setCurrentDirectory(ipath);
			chooserDialog.fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			// The current program file name is preselected in the chooser.
			chooserDialog.fileChooser.setSelectedFile(new File(tqsl.getName()));
			chooserDialog.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
			chooserDialog.fileChooser.setApproveButtonText(resources.getString("Select"));
			chooserDialog.fileChooser.setApproveButtonToolTipText(resources.getString("Select_TT"));
			chooserDialog.show();
			}
	}

private void tqslPathChosen(ActionEvent fe) {
	// Uses the selected file, or else the folder being shown; the profile path changes at once.
	if(chooserDialog.fileChooser.getSelectedFile() != null) profile.tqslPath = chooserDialog.fileChooser.getSelectedFile().getPath();
		else profile.tqslPath = chooserDialog.fileChooser.getCurrentDirectory().getPath();
	chooserDialog.dispose();
	if(this.profile.tqslPath != null && this.profile.tqslPath.length() > 0) {
		tqslPathField.setText(this.profile.tqslPath);
		tqslPathField.setToolTipText(this.profile.tqslPath);
	}
}

/**
* Shows the callsign with the selected SSID appended
 */
public final void ssidComboBox_actionPerformed(ActionEvent e) {
	Object o = ssidCombo.getSelectedItem();
	if(o == null) return;
	String s = o.toString();
	if(s != null) {
		// Every SSID item is non-empty, so even "0" is appended: SSID 7 shows the callsign
		// followed by "-7".
		if(s.length() > 0) callsignLabel2.setText(profile.myCallsign + "-" + s);
			else callsignLabel2.setText(profile.myCallsign);
	}
	return;
}

private final void showSingleRowError() {
		JOptionPane.showMessageDialog(null, "Please select a single row", resources.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
	}

/**
 * Fills the four cluster fields from one table row and records it in spotIndex, so that later
 * focus-lost edits are written back to that row.
 */
private final void loadSpotFields(int selectedRow) {
	String s = clusterTable.getValueAt(selectedRow, 0).toString();
	hostField.setText(s);
	s = clusterTable.getValueAt(selectedRow, 1).toString();
	addressField.setText(s);
	s = clusterTable.getValueAt(selectedRow, 2).toString();
	portField.setText(s);
	s = clusterTable.getValueAt(selectedRow, 3).toString();
	telnetPasswordField.setText(s);
	spotIndex = selectedRow;
}

/**
 * After the removal, the same index is selected again, or the one before it when the removed row
 * was last. An empty table leaves nothing selected.
 */
private final void removeSpotRow(int i) {
			clusterModel.removeRow(i);
			int maxRow = clusterTable.getRowCount();
			clusterTable.clearSelection();
			if(maxRow > 0) {
				if(i >= maxRow && i > 0) i--;
				clusterTable.addRowSelectionInterval(i, i);
			}
			spotsChanged = true;
}

public final void addSpotButton_actionPerformed(ActionEvent e) {
			Rectangle r;
			int i = clusterTable.getRowCount();
			// The fields are cleared before the result is checked, so a failed add still empties
			// them.
			i = clusterModel.addRow();
			hostField.setText(""); 
			addressField.setText(""); 
			portField.setText("");
			telnetPasswordField.setText(""); 
			clusterTable.clearSelection();
			if(i < 0) {
				JOptionPane.showMessageDialog(null, "Could not add row", resources.getString("jLog_Error"), 
				JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The new row becomes spotIndex, so the cleared fields fill it when they lose focus.
			clusterTable.setRowSelectionInterval(i, i);
			spotIndex = i;
			int j = clusterTable.getRowHeight();
			// The rectangle starts one row above the new row so that it comes into view.
			r = new Rectangle(i, i * j - j, 100, i * j);
			clusterTable.scrollRectToVisible(r);
			spotsChanged = true;
	}
	
public final void removeSpotButton_actionPerformed(ActionEvent e) {
			int selectedRow;
			int[] selectedRows;
			if(clusterTable.getSelectedRowCount() >= 1) {
				selectedRows = clusterTable.getSelectedRows();
				// Rows are removed from the highest index down so the lower selected indexes stay
				// valid; for example, with rows 1 and 3 selected, 3 goes first.
				for(int k = selectedRows.length - 1; k >= 0; k--) { // move from the highest row number down
					selectedRow = selectedRows[k];
					removeSpotRow(selectedRow);
					}
				// The fields are reloaded from whatever row removeSpotRow left selected.
				selectedRow = clusterTable.getSelectedRow();
				if(selectedRow >= 0) loadSpotFields(selectedRow);
				return;
				}
			else if(clusterTable.getSelectedRowCount() < 1) JOptionPane.showMessageDialog(null, "Please select one or more rows", resources.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
	}
		
public final void upSpotButton_actionPerformed(ActionEvent e) {
	if(clusterTable.getSelectedRowCount() == 1) {
			int selectedRow;
			int maxCol = clusterTable.getColumnCount();
			selectedRow = clusterTable.getSelectedRow();
			// The top row cannot move up.
			if(selectedRow <= 0) return;
				// The two rows are swapped one cell at a time through the table.
				for(int i = 0; i < maxCol; i++) {
					Object temp = clusterTable.getValueAt(selectedRow-1, i);
					clusterTable.setValueAt(clusterTable.getValueAt(selectedRow, i), selectedRow-1, i);
					clusterTable.setValueAt(temp, selectedRow, i);
				}
				clusterTable.clearSelection();
				clusterTable.addRowSelectionInterval(selectedRow-1, selectedRow-1);
				loadSpotFields(selectedRow-1);
				spotsChanged = true;
			} else showSingleRowError();
		}
	
public final void downSpotButton_actionPerformed(ActionEvent e) {
	if(clusterTable.getSelectedRowCount() == 1) {
				int maxRow;
				int selectedRow;
				int maxCol;
				maxRow = clusterTable.getRowCount();
				maxCol = clusterTable.getColumnCount();
				selectedRow = clusterTable.getSelectedRow();
				// A row moves down only when a next row exists and its host cell is not empty.
				if(selectedRow >= 0 && selectedRow < maxRow - 1 && clusterTable.getValueAt(selectedRow + 1, 0).toString().length() > 0) {
					for(int i = 0; i < maxCol; i++) {
						Object temp = clusterTable.getValueAt(selectedRow+1, i);
						clusterTable.setValueAt(clusterTable.getValueAt(selectedRow, i), selectedRow+1, i);
						clusterTable.setValueAt(temp, selectedRow, i);
							}
					clusterTable.clearSelection();
					clusterTable.addRowSelectionInterval(selectedRow+1, selectedRow+1);
					loadSpotFields(selectedRow+1);
				}
				spotsChanged = true;
			}else showSingleRowError();
	}
	
public final void saveSpotButton_actionPerformed(ActionEvent e) {
		// Writes the cluster list and clears the pending-changes flag that confirmClose and
		// fillFieldsFromRow check.
		clusterModel.saveFile();
		spotsChanged = false;
	}
	
public final void importSpotButton_actionPerformed(ActionEvent e) {
			int startRow = clusterModel.getRowCount();
			int count = clusterModel.appendClusterFile();
			// The last appended row is selected: 5 existing rows and 3 new ones give i = 7.
			int i = startRow + count - 1;
			clusterTable.clearSelection();
			// Nothing appended, or an empty table, leaves the selection cleared.
			if(count <= 0 || i < 0) return;
			clusterTable.setRowSelectionInterval(i, i);
			int j = clusterTable.getRowHeight();
			Rectangle r = new Rectangle(i, i * j - j, 100, i * j);
			clusterTable.scrollRectToVisible(r);
			spotsChanged = true;
		}
	
public final void spotsTable_keyReleased(KeyEvent e) {
	int key = e.getKeyCode();
	// Arrow and Enter keys reload the fields from the now selected row and move spotIndex to it.
	if(key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN	|| key == KeyEvent.VK_ENTER) {
				int j = spotIndex = clusterTable.getSelectedRow();
				String s = clusterTable.getValueAt(j, 0).toString();
				hostField.setText(s);
				s = clusterTable.getValueAt(j, 1).toString();
				addressField.setText(s);
				s = clusterTable.getValueAt(j, 2).toString();
				portField.setText(s);
				s = clusterTable.getValueAt(j, 3).toString();
				telnetPasswordField.setText(s);
				} 
	}
	
public final void spotsTable_mouseClicked(MouseEvent e) {
	// Only a single-row click fills the fields and moves spotIndex.
	if(clusterTable.getSelectedRowCount() == 1) {
				int j = spotIndex = clusterTable.getSelectedRow();
			
				String s = clusterTable.getValueAt(j, 0).toString();
				hostField.setText(s);
				s = clusterTable.getValueAt(j, 1).toString();
				addressField.setText(s);
				s = clusterTable.getValueAt(j, 2).toString();
				portField.setText(s);
				s = clusterTable.getValueAt(j, 3).toString();
				telnetPasswordField.setText(s);
	}
	}
	
public final void spotHostTextField_focusLost(FocusEvent e) {
				String s = hostField.getText();
				// The host is compared with the profile value, not the table cell. The table is
				// written only when the fields were filled from a row.
				if(!s.equals(profile.telnetHostName)) {
					spotsChanged = true;
					int j = spotIndex;
					if(j >= 0) clusterTable.setValueAt(s, j, 0);
				}
	}
	
public final void addressTextField_focusLost(FocusEvent e) {
				String s = addressField.getText();
				// The cluster host is compared with profile.dxcHost; a difference marks the spots
				// changed and, with a row chosen, writes column 1.
				if(!s.equals(profile.dxcHost)) {
					spotsChanged = true;
					int j = spotIndex;
					if(j >= 0) clusterTable.setValueAt(s, j, 1);
				}
	}
	
public final void telnetPasswordField_focusLost(FocusEvent e) {
				String s = telnetPasswordField.getText();
				// A changed password is written to column 3 of the chosen row.
				if(!s.equals(profile.telnetPassword)) {
					spotsChanged = true;
					int j = spotIndex;
					if(j >= 0) clusterTable.setValueAt(s, j, 3);
				}
	}
	
public final void telnetPortComboBox_focusLost(FocusEvent e) {
				String s = portField.getText();
				int j = spotIndex;
				// The port is also compared with the cell itself. For example, a field showing
				// "7300" while the row holds "23" writes "7300" into the row, even when it equals
				// profile.dxcPort.
				if(!s.equals(profile.dxcPort) || (j >= 0 && !s.equals(clusterTable.getValueAt(j,2).toString())))  {
					spotsChanged = true;
					if(j >= 0) clusterTable.setValueAt(s, j, 2);
				}
	}

public final void fontClearButton1_actionPerformed(ActionEvent e) {
				// Index 0 is the empty entry meaning the default font; fontsChanged counts it as a
				// change when the handler had a font or size set.
				fontNameComboBox1.setSelectedIndex(0); 
				fontSizeComboBox1.setSelectedIndex(0);
	}
		
public final void fontClearButton2_actionPerformed(ActionEvent e) {
				dialogFontCombo.setSelectedIndex(0); 
				dialogSizeCombo.setSelectedIndex(0);
	}
		
public final void fontClearButton3_actionPerformed(ActionEvent e) {
				fontNameComboBox3.setSelectedIndex(0); 
				fontSizeComboBox3.setSelectedIndex(0);
	}
		
public final void fontClearButton4_actionPerformed(ActionEvent e) {
				fontNameComboBox4.setSelectedIndex(0); 
				fontSizeComboBox4.setSelectedIndex(0);
	}


// Static accessors used by the listener classes to reach the private handlers

static final void dispatchOpenBackupDirChooser(SettingsDialog dialog, ActionEvent e) {
	// Each dispatcher lets a listener class reach one private handler of the given dialog.
	dialog.openBackupDirChooser(e);
}

static final void dispatchFillFieldsFromRow(SettingsDialog dialog, ActionEvent e) {
	dialog.fillFieldsFromRow(e);
}

static final void dispatchHomeDirChosen(SettingsDialog dialog, ActionEvent e) {
	dialog.onHomeDirChosen(e);
}

static final void dispatchOperatorSelected(SettingsDialog dialog, ItemEvent ie) {
	dialog.onOperatorSelected(ie);
}

static final void dispatchLocSelected(SettingsDialog dialog, ItemEvent ie) {
	dialog.onLocSelected(ie);
}

static final void dispatchConfirmClose(SettingsDialog dialog, ActionEvent e) {
	dialog.confirmClose(e);
}

static final void dispatchBackupDirChosen(SettingsDialog dialog, ActionEvent e) {
	dialog.onBackupDirChosen(e);
}

static final void dispatchTqslPathChosen(SettingsDialog dialog, ActionEvent e) { 
	dialog.tqslPathChosen(e);
}
}
