/*
 * Tools -> Profile: edits a draft of the profile (ProfileSettings) and a draft of the station
 * configurations (a copy of Profile.configTableModel). Nothing reaches Profile until OK, which
 * hands both drafts to ProfileApplicationController.commitDraft; a draft its validator refuses
 * keeps the dialog open with the validator's messages. A committed draft is written to profile.7
 * and profile-7.xml at once. The configuration chosen in the table is the one edited in the fields
 * below it (currentConfig) and becomes the current configuration on OK.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.galvono.adif.ADIF;
import org.galvono.common.Tokenizer;
import org.galvono.config.ConfigTableModel;
import org.galvono.settings.ProfileSettings;
import org.galvono.tracker.TrackerDialog;

/**
 * A modal or modeless JDialog whose fields are filled once by myInit from the snapshot and draft
 * created in the field initialisers, and read back only by okButton_actionPerformed. The
 * configuration fields hold one draft row at a time, so storeConfig must run before another row is
 * shown, added or committed, or the edits on screen are lost.
 */
class ProfileDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	/** The profile being edited; Profile itself changes only on OK. */
	private ProfileSettings settings = Profile.settingsSnapshot();
	/** The station configurations being edited. */
	private ConfigTableModel configDraft = Profile.configTableModel != null
			? Profile.configTableModel.copy() : new ConfigTableModel(JLog.savePath + Core.configFileName);
	/** Row of configDraft shown in the configuration fields. */
	int currentConfig = -1;
	/** Set when a configuration field was changed since it was shown. */
	boolean isChangedEntry = false;

	private JPanel rootPanel = new JPanel();
	private BorderLayout rootLayout = new BorderLayout();
	private JTabbedPane tabbedPane = new JTabbedPane();
	private JPanel buttonPanel = new JPanel();
	private JButton okButton = new JButton();
	private JButton cancelButton = new JButton();

	// Station tab
	private JPanel stationPanel = new JPanel();
	JTextField callTextField = new JTextField(15);
	JTextField nameTextField = new JTextField(25);
	JTextField countryTextField = new JTextField(25);
	private JRadioButton kmRadioButton = new JRadioButton("km");
	private JRadioButton miRadioButton = new JRadioButton("mi");
	private ButtonGroup unitGroup = new ButtonGroup();
	private JRadioButton intDateRadioButton = new JRadioButton("yyyy-mm-dd");
	private JRadioButton euroDateRadioButton = new JRadioButton("dd.mm.yyyy");
	private JRadioButton usDateRadioButton = new JRadioButton("mm/dd/yyyy");
	private ButtonGroup dateGroup = new ButtonGroup();

	// Station configurations tab
	private JPanel configPanel = new JPanel();
	/**
	 * The table is built on configDraft itself, so rows added or deleted in the draft show up in
	 * the table, and its selection is what drives showConfig.
	 */
	JTable configTable = new JTable(configDraft);
	private JButton addConfigButton = new JButton();
	private JButton deleteConfigButton = new JButton();
	JTextField idTextField = new JTextField(12);
	JTextField configCallTextField = new JTextField(12);
	JTextField gridTextField = new JTextField(8);
	JTextField rigTextField = new JTextField(20);
	JTextField cityTextField = new JTextField(20);
	JTextField stateTextField = new JTextField(6);
	JTextField countyTextField = new JTextField(12);
	JTextField iotaTextField = new JTextField(8);
	JTextField operatorTextField = new JTextField(12);
	JTextField configNameTextField = new JTextField(20);
	JTextField emailTextField = new JTextField(20);
	JTextField tqslLocTextField = new JTextField(20);
	JTextField descriptionTextField = new JTextField(20);
	JTextField latHemTextField = new JTextField(2);
	JTextField latDegTextField = new JTextField(3);
	JTextField latMinTextField = new JTextField(3);
	JTextField latSecTextField = new JTextField(3);
	JTextField lonHemTextField = new JTextField(2);
	JTextField lonDegTextField = new JTextField(3);
	JTextField lonMinTextField = new JTextField(3);
	JTextField lonSecTextField = new JTextField(3);
	/**
	 * Index i here must match column i of the config table, because showConfig and storeConfig
	 * read and write getValueAt/setValueAt column i through this array; the label array in jbInit
	 * follows the same order.
	 */
	private final JTextField[] dataFields = {idTextField, configCallTextField, rigTextField, gridTextField,
			cityTextField, stateTextField, countyTextField, iotaTextField, operatorTextField};
	/**
	 * jbInit gives the first four fields labelled rows, puts the next four in the latitude panel
	 * and the last four in the longitude panel, so this order fixes both the layout and the
	 * mapping below.
	 */
	private final JTextField[] additionalFields = {configNameTextField, emailTextField, tqslLocTextField,
			descriptionTextField, latHemTextField, latDegTextField, latMinTextField, latSecTextField,
			lonHemTextField, lonDegTextField, lonMinTextField, lonSecTextField};
	/**
	 * Parallel to additionalFields: entry i is the additional-value index that field i is read
	 * from, stored to, and passed to its focus adapter.
	 */
	private final int[] additionalIndex = {ConfigTableModel.ixA_Name, ConfigTableModel.ixA_Email,
			ConfigTableModel.ixA_TqslLoc, ConfigTableModel.ixA_Config, ConfigTableModel.ixA_LatHem,
			ConfigTableModel.ixA_LatDeg, ConfigTableModel.ixA_LatMin, ConfigTableModel.ixA_LatSec,
			ConfigTableModel.ixA_LonHem, ConfigTableModel.ixA_LonDeg, ConfigTableModel.ixA_LonMin,
			ConfigTableModel.ixA_LonSec};

	// eQSL / LoTW tab
	private JPanel qslPanel = new JPanel();
	JTextField eqslUserTextField = new JTextField(15);
	JPasswordField eqslPasswordField = new JPasswordField(15);
	JTextField lotwUserTextField = new JTextField(15);
	JPasswordField lotwPasswordField = new JPasswordField(15);
	JTextField tqslPathTextField = new JTextField(30);
	private JButton tqslPathButton = new JButton();
	/**
	 * Built on the first click of the "..." button and then only hidden, so the same dialog and
	 * text field are reused.
	 */
	private JDialog tqslPathDlg;
	private JTextField tqslPathDlgTextField = new JTextField(30);

	// Online tab
	private JPanel onlinePanel = new JPanel();
	JTextField qrzUserTextField = new JTextField(15);
	JPasswordField qrzPasswordField = new JPasswordField(15);
	JTextField hamQthUserTextField = new JTextField(15);
	JPasswordField hamQthPasswordField = new JPasswordField(15);
	JTextField clubLogEmailTextField = new JTextField(20);
	JPasswordField clubLogPasswordField = new JPasswordField(15);
	JCheckBox clubLogAutoCheckBox = new JCheckBox("Upload automatically");
	JTextField hrdLogKeyTextField = new JTextField(20);
	JCheckBox hrdLogAutoCheckBox = new JCheckBox("Upload automatically");
	JTextField qrzLogKeyTextField = new JTextField(20);
	JCheckBox qrzLogAutoCheckBox = new JCheckBox("Upload automatically");
	JComboBox<String> clusterComboBox = new JComboBox<String>();
	JTextField dxcHostTextField = new JTextField(20);
	JTextField dxcPortTextField = new JTextField(6);
	JCheckBox trackerCheckBox = new JCheckBox("On");
	JCheckBox trackerVisibleCheckBox = new JCheckBox("Window visible");
	JCheckBox trackerSoundCheckBox = new JCheckBox("Sound");

	// Visual tab
	private JPanel visualPanel = new JPanel();
	JCheckBox followSystemThemeCheckBox = new JCheckBox("Follow the system's light or dark theme");
	JComboBox<String> lightThemeComboBox = new JComboBox<String>(Core.lightThemes);
	JComboBox<String> darkThemeComboBox = new JComboBox<String>(Core.darkThemes);
	JCheckBox themeSwitchingCheckBox = new JCheckBox("View -> Theme switches between light and dark");

	/**
	 * jbInit builds every tab and then fills it through myInit, and pack sizes the dialog to the
	 * result. An exception while building is only printed, so the constructor still returns a
	 * dialog.
	 */
	ProfileDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		try
		{
			jbInit();
			pack();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** The station configurations being edited. */
	ConfigTableModel configurationDraft()
	{
		return configDraft;
	}

	private void jbInit() throws Exception
	{
		rootPanel.setLayout(rootLayout);
		getContentPane().add(rootPanel);
		rootPanel.add(tabbedPane, BorderLayout.CENTER);
		rootPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));
		okButton.setText("OK");
		okButton.setPreferredSize(new Dimension(85, 27));
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okButton_actionPerformed(e);
			}
		});
		cancelButton.setText("Cancel");
		cancelButton.setPreferredSize(new Dimension(85, 27));
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		// Enter in any field presses OK, which commits the draft just as a click would.
		getRootPane().setDefaultButton(okButton);

		// Station
		stationPanel.setLayout(new GridBagLayout());
		addRow(stationPanel, 0, "Callsign", callTextField);
		addRow(stationPanel, 1, "Full Name", nameTextField);
		addRow(stationPanel, 2, "Country", countryTextField);
		countryTextField.setEditable(false);
		// the country shown follows the callsign, as OK takes it
		callTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent e) {
				countryTextField.setText(countryOf(callTextField.getText().trim().toUpperCase()));
			}
		});
		JPanel unitPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		unitGroup.add(kmRadioButton);
		unitGroup.add(miRadioButton);
		unitPanel.add(kmRadioButton);
		unitPanel.add(miRadioButton);
		addRow(stationPanel, 3, "Distances in", unitPanel);
		JPanel datePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		dateGroup.add(intDateRadioButton);
		dateGroup.add(euroDateRadioButton);
		dateGroup.add(usDateRadioButton);
		datePanel.add(intDateRadioButton);
		datePanel.add(euroDateRadioButton);
		datePanel.add(usDateRadioButton);
		addRow(stationPanel, 4, "Date format", datePanel);
		// An empty filler with both weights 1.0 in the row after the last one takes up the spare
		// space and keeps the rows at the top; the same filler ends the other grid tabs.
		stationPanel.add(new JPanel(), new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		tabbedPane.add(stationPanel, "Station");

		// Station configurations
		configPanel.setLayout(new BorderLayout(5, 5));
		configTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		configTable.setPreferredScrollableViewportSize(new Dimension(560, 120));
		configTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Only the final selection event is handled, so a drag across rows stores and
				// shows once rather than for each row passed.
				if (!e.getValueIsAdjusting())
					configTable_selectionChanged();
			}
		});
		configPanel.add(new JScrollPane(configTable), BorderLayout.NORTH);
		JPanel fieldsPanel = new JPanel(new GridBagLayout());
		String[] dataLabels = {"ID", "Callsign", "Rig", "Locator", "City", "State", "County", "IOTA", "Operator"};
		for (int i = 0; i < dataFields.length; i++)
			addRow(fieldsPanel, i, dataLabels[i], dataFields[i]);
		String[] additionalLabels = {"Name", "E-mail", "TQSL location", "Description"};
		JPanel latPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		JPanel lonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		// With four labels, fields 0 to 3 take grid rows 9 to 12, after the nine data rows, fields
		// 4 to 7 go to latPanel and 8 to 11 to lonPanel. Those two panels then take rows 13 and
		// 14.
		for (int i = 0; i < additionalFields.length; i++)
		{
			if (i < additionalLabels.length)
				addRow(fieldsPanel, dataFields.length + i, additionalLabels[i], additionalFields[i]);
			else
				(i < additionalLabels.length + 4 ? latPanel : lonPanel).add(additionalFields[i]);
			// Each additional field gets an adapter that knows its own field and additional index,
			// taken from the parallel arrays.
			additionalFields[i].addFocusListener(new ProfileDialogFieldFocusAdapter(this, additionalFields[i],
					additionalIndex[i]));
		}
		addRow(fieldsPanel, dataFields.length + 4, "Latitude (N/S, deg, min, sec)", latPanel);
		addRow(fieldsPanel, dataFields.length + 5, "Longitude (E/W, deg, min, sec)", lonPanel);
		configPanel.add(fieldsPanel, BorderLayout.CENTER);
		JPanel configButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		addConfigButton.setText("Add");
		addConfigButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addConfigButton_actionPerformed(e);
			}
		});
		deleteConfigButton.setText("Delete");
		deleteConfigButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				deleteConfigButton_actionPerformed(e);
			}
		});
		configButtonPanel.add(addConfigButton);
		configButtonPanel.add(deleteConfigButton);
		configPanel.add(configButtonPanel, BorderLayout.SOUTH);
		tabbedPane.add(configPanel, "Station configurations");

		// eQSL / LoTW
		qslPanel.setLayout(new GridBagLayout());
		addRow(qslPanel, 0, "eQSL user", eqslUserTextField);
		addRow(qslPanel, 1, "eQSL password", eqslPasswordField);
		addRow(qslPanel, 2, "LoTW user", lotwUserTextField);
		addRow(qslPanel, 3, "LoTW password", lotwPasswordField);
		JPanel tqslPanel = new JPanel(new BorderLayout(5, 0));
		tqslPathTextField.setEditable(false);
		tqslPathButton.setText("...");
		tqslPathButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				tqslPathButton_actionPerformed(e);
			}
		});
		tqslPanel.add(tqslPathTextField, BorderLayout.CENTER);
		tqslPanel.add(tqslPathButton, BorderLayout.EAST);
		addRow(qslPanel, 4, "TQSL program", tqslPanel);
		qslPanel.add(new JPanel(), new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		tabbedPane.add(qslPanel, "eQSL / LoTW");

		// Online
		onlinePanel.setLayout(new GridBagLayout());
		addRow(onlinePanel, 0, "QRZ user", qrzUserTextField);
		addRow(onlinePanel, 1, "QRZ password", qrzPasswordField);
		addRow(onlinePanel, 2, "HamQTH user", hamQthUserTextField);
		addRow(onlinePanel, 3, "HamQTH password", hamQthPasswordField);
		addRow(onlinePanel, 4, "Club Log e-mail", clubLogEmailTextField);
		JPanel clubLogPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		clubLogPanel.add(clubLogPasswordField);
		clubLogPanel.add(clubLogAutoCheckBox);
		addRow(onlinePanel, 5, "Club Log password", clubLogPanel);
		JPanel hrdLogPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		hrdLogPanel.add(hrdLogKeyTextField);
		hrdLogPanel.add(hrdLogAutoCheckBox);
		addRow(onlinePanel, 6, "HRDLog upload code", hrdLogPanel);
		JPanel qrzLogPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		qrzLogPanel.add(qrzLogKeyTextField);
		qrzLogPanel.add(qrzLogAutoCheckBox);
		addRow(onlinePanel, 7, "QRZ logbook API key", qrzLogPanel);
		for (int i = 0; i < Profile.clusterEntries; i++)
			clusterComboBox.addItem(Profile.clusterTable[i]);
		// Adding the first item to an empty combo box selects it, so the selection is cleared to
		// keep the host and port loaded from the profile. The listener is added only afterwards,
		// so filling the list never overwrites those fields.
		clusterComboBox.setSelectedIndex(-1);
		clusterComboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				clusterComboBox_actionPerformed(e);
			}
		});
		addRow(onlinePanel, 8, "DX clusters", clusterComboBox);
		addRow(onlinePanel, 9, "DX cluster host", dxcHostTextField);
		addRow(onlinePanel, 10, "DX cluster port", dxcPortTextField);
		JPanel trackerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		trackerPanel.add(trackerCheckBox);
		trackerPanel.add(trackerVisibleCheckBox);
		trackerPanel.add(trackerSoundCheckBox);
		addRow(onlinePanel, 11, "WSJT-X tracker", trackerPanel);
		onlinePanel.add(new JPanel(), new GridBagConstraints(0, 12, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		tabbedPane.add(onlinePanel, "Online");

		// Visual
		visualPanel.setLayout(new GridBagLayout());
		addRow(visualPanel, 0, "System theme", followSystemThemeCheckBox);
		addRow(visualPanel, 1, "Preferred light theme", lightThemeComboBox);
		addRow(visualPanel, 2, "Preferred dark theme", darkThemeComboBox);
		addRow(visualPanel, 3, "Theme switching", themeSwitchingCheckBox);
		visualPanel.add(new JPanel(), new GridBagConstraints(0, 4, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		tabbedPane.add(visualPanel, "Visual");

		myInit();
	}

	/**
	 * The label sits in column 0 with no weight, and the field in column 1 takes all the extra
	 * width. Both are anchored west with fill NONE, so each field keeps its preferred size.
	 */
	private void addRow(JPanel panel, int row, String label, java.awt.Component field)
	{
		panel.add(new JLabel(label), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(4, 10, 4, 10), 0, 0));
		panel.add(field, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(4, 0, 4, 10), 0, 0));
	}

	/** Fills the fields from the drafts. */
	private void myInit()
	{
		callTextField.setText(settings.myCallsign);
		nameTextField.setText(settings.myName);
		countryTextField.setText(settings.myCountry);
		// Any value other than "mi", including null, selects km, so exactly one unit button is on.
		kmRadioButton.setSelected(!"mi".equals(settings.measurementUnit));
		miRadioButton.setSelected("mi".equals(settings.measurementUnit));
		// Int is selected first and stays on unless EU or US takes over the button group, so an
		// unknown or missing format shows as yyyy-mm-dd.
		intDateRadioButton.setSelected(true);
		euroDateRadioButton.setSelected("EU".equals(settings.dateFormat));
		usDateRadioButton.setSelected("US".equals(settings.dateFormat));
		eqslUserTextField.setText(settings.eQSL_User);
		eqslPasswordField.setText(settings.eQSL_Password);
		lotwUserTextField.setText(settings.lotw_User);
		lotwPasswordField.setText(settings.lotw_Password);
		tqslPathTextField.setText(settings.tqslPath);
		qrzUserTextField.setText(settings.qrzUser);
		qrzPasswordField.setText(settings.qrzPassword);
		hamQthUserTextField.setText(settings.hamQTH_User);
		hamQthPasswordField.setText(settings.hamQTH_Password);
		clubLogEmailTextField.setText(settings.clubLogEmail);
		clubLogPasswordField.setText(settings.clubLogPassword);
		clubLogAutoCheckBox.setSelected(settings.isClubLogAuto);
		hrdLogKeyTextField.setText(settings.hrdLogKey);
		hrdLogAutoCheckBox.setSelected(settings.isHrdLogAuto);
		qrzLogKeyTextField.setText(settings.qrzLogKey);
		qrzLogAutoCheckBox.setSelected(settings.isQrzLogAuto);
		dxcHostTextField.setText(settings.dxcHost);
		dxcPortTextField.setText(settings.dxcPort);
		trackerCheckBox.setSelected(settings.isTracker);
		trackerVisibleCheckBox.setSelected(settings.isTrackerVisible);
		trackerSoundCheckBox.setSelected(settings.isTrackerSound);
		// the start reads the theme choices from MiniProfile (LAF.1), its names with a leading "$"
		followSystemThemeCheckBox.setSelected(MiniProfile.isFollowSystemTheme());
		lightThemeComboBox.setSelectedItem(MiniProfile.getPreferredLightTheme().substring(1));
		darkThemeComboBox.setSelectedItem(MiniProfile.getPreferredDarkTheme().substring(1));
		themeSwitchingCheckBox.setSelected(settings.isThemeSwitching);
		// An empty draft gets one blank row, so there is always a row to select and show. Since
		// currentConfig is still -1 here, the storeConfig inside the add does nothing.
		if (configDraft.getRowCount() == 0)
			addConfigButton_actionPerformed(null);
		// The saved index is clamped into the draft's range: -1 gives row 0, and 5 with three rows
		// gives row 2.
		int row = Math.min(Math.max(settings.currentConfig, 0), configDraft.getRowCount() - 1);
		// This selection fires the listener, which already shows the row. The direct showConfig
		// call repeats it with the same result.
		configTable.setRowSelectionInterval(row, row);
		showConfig(row);
	}

	void configTable_selectionChanged()
	{
		int row = configTable.getSelectedRow();
		// A negative row means the selection was cleared, and an equal row means the fields
		// already show it. In both cases nothing is stored, so the fields are not reloaded over
		// unsaved edits.
		if (row < 0 || row == currentConfig)
			return;
		// The previous row's edits are saved before the fields are overwritten with the new row.
		storeConfig();
		showConfig(row);
	}

	/**
	 * currentConfig is set first, so the storeConfig that follows writes back to the row these
	 * fields came from.
	 */
	private void showConfig(int row)
	{
		currentConfig = row;
		for (int i = 0; i < dataFields.length; i++)
			dataFields[i].setText(configDraft.getValueAt(row, i).toString());
		for (int i = 0; i < additionalFields.length; i++)
			additionalFields[i].setText(configDraft.getAdditional(row, additionalIndex[i]));
		isChangedEntry = false;
	}

	/** Writes the configuration fields back into the draft row they were read from. */
	private void storeConfig()
	{
		if (currentConfig < 0 || currentConfig >= configDraft.getRowCount())
			return;
		// A data cell is set only when its trimmed text differs from the stored value, so an
		// unchanged row is not written to. The additional values below are always written,
		// trimmed.
		for (int i = 0; i < dataFields.length; i++)
			if (!dataFields[i].getText().trim().equals(configDraft.getValueAt(currentConfig, i)))
				configDraft.setValueAt(dataFields[i].getText().trim(), currentConfig, i);
		for (int i = 0; i < additionalFields.length; i++)
			configDraft.setAdditional(additionalFields[i].getText().trim(), currentConfig, additionalIndex[i]);
	}

	void addConfigButton_actionPerformed(ActionEvent e)
	{
		// The edits for the row on screen are saved into the draft before the new row is added.
		storeConfig();
		int row = configDraft.addRow();
		// A negative result from addRow adds nothing, and the current row and fields stay as they
		// are.
		if (row < 0)
			return;
		// a reused slot may still hold a deleted row's values
		for (int i = 0; i < configDraft.getColumnCount(); i++)
			configDraft.setValueAt("", row, i);
		for (int i = 0; i < ConfigTableModel.numAdditional; i++)
			configDraft.setAdditional("", row, i);
		// With currentConfig at -1, the storeConfig run by the selection listener returns at once,
		// so the fields still showing the previous row are not written into any row.
		currentConfig = -1;
		configTable.setRowSelectionInterval(row, row);
		showConfig(row);
		idTextField.requestFocusInWindow();
	}

	void deleteConfigButton_actionPerformed(ActionEvent e)
	{
		int row = configTable.getSelectedRow();
		// Nothing happens without a selection, and the last remaining row cannot be deleted, so
		// the draft never becomes empty here.
		if (row < 0 || configDraft.getRowCount() <= 1)
			return;
		// The fields of the deleted row are dropped, not stored: with currentConfig at -1, the
		// listener's storeConfig writes nothing.
		currentConfig = -1;
		configDraft.deleteRow(row);
		// The same index now points at the next row, or at the new last row when the last one was
		// deleted. For example, deleting row 2 of 3 leaves two rows and selects row 1.
		row = Math.min(row, configDraft.getRowCount() - 1);
		configTable.setRowSelectionInterval(row, row);
		showConfig(row);
	}

	void tqslPathButton_actionPerformed(ActionEvent e)
	{
		if (tqslPathDlg == null)
		{
			tqslPathDlg = new JDialog(this, "TQSL program", true);
			JPanel panel = new JPanel(new BorderLayout(5, 5));
			JButton browseButton = new JButton("Browse...");
			browseButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					JFileChooser chooser = new JFileChooser(tqslPathDlgTextField.getText());
					if (chooser.showOpenDialog(tqslPathDlg) == JFileChooser.APPROVE_OPTION)
						tqslPathDlgTextField.setText(chooser.getSelectedFile().getPath());
				}
			});
			JButton tqslOkButton = new JButton("OK");
			tqslOkButton.addActionListener(new TqslPathDialogOkListener(this));
			JPanel tqslButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			tqslButtons.add(browseButton);
			tqslButtons.add(tqslOkButton);
			panel.add(new JLabel("Path of the TQSL program"), BorderLayout.NORTH);
			panel.add(tqslPathDlgTextField, BorderLayout.CENTER);
			panel.add(tqslButtons, BorderLayout.SOUTH);
			tqslPathDlg.getContentPane().add(panel);
			tqslPathDlg.pack();
			tqslPathDlg.setLocationRelativeTo(this);
		}
		// Each time the dialog opens, its text starts from the path now shown in this dialog, so
		// text typed earlier and then closed without OK is discarded.
		tqslPathDlgTextField.setText(tqslPathTextField.getText());
		// The path dialog is modal, so this call blocks until it is hidden.
		tqslPathDlg.setVisible(true);
	}

	void tqslPathDlg_okActionPerformed(ActionEvent e)
	{
		// Only this OK path copies the text back, trimmed; closing the path dialog any other way
		// leaves the shown path unchanged.
		tqslPathTextField.setText(tqslPathDlgTextField.getText().trim());
		tqslPathDlg.setVisible(false);
	}

	/** A cluster chosen from conf/cluster.dat (name,host,port) fills the host and port fields. */
	void clusterComboBox_actionPerformed(ActionEvent e)
	{
		// A cleared selection, as set in jbInit, leaves the host and port fields alone.
		if (clusterComboBox.getSelectedItem() == null)
			return;
		Tokenizer tok = new Tokenizer(clusterComboBox.getSelectedItem().toString(), ',', '\t');
		// The first token, the cluster name, is skipped. The second and third tokens fill the host
		// and port, with double quotes removed and trimmed.
		tok.getNextToken();
		dxcHostTextField.setText(tok.getNextToken().replace("\"", "").trim());
		dxcPortTextField.setText(tok.getNextToken().replace("\"", "").trim());
	}

	/** The DXCC name of the station's callsign today, from the country file. */
	private static String countryOf(String callsign)
	{
		// The callsign is looked up for today's date, written by LocalDate.toString as yyyy-mm-dd,
		// and the index found is then turned into a country name.
		return MainLogFrame.countryDb.getCountry(MainLogFrame.countryDb.getIndex(callsign, java.time.LocalDate.now().toString()));
	}

	/**
	 * Copies the fields into the drafts and commits them; a refused draft leaves the dialog open.
	 */
	void okButton_actionPerformed(ActionEvent e)
	{
		// This must come first so that unsaved edits in the configuration fields reach configDraft
		// before it is committed.
		storeConfig();
		settings.myCallsign = callTextField.getText().trim().toUpperCase();
		settings.myName = nameTextField.getText().trim();
		// The country is worked out again from the callsign rather than taken from the display
		// field, so a callsign typed without leaving the field still gets its country.
		settings.myCountry = countryOf(settings.myCallsign);
		// An empty country leaves myCountryCode at its earlier value.
		if (!settings.myCountry.isEmpty())
			settings.myCountryCode = ADIF.getIndex(settings.myCountry);
		settings.measurementUnit = miRadioButton.isSelected() ? "mi" : "km";
		String dateFormat = euroDateRadioButton.isSelected() ? "EU" : usDateRadioButton.isSelected() ? "US" : "INT";
		// The comparison is made against the old format before it is overwritten, so the flag is
		// true only when the radio choice differs from what was loaded. For example, EU loaded and
		// US chosen gives true.
		settings.dateFormatChanged = !dateFormat.equals(settings.dateFormat);
		settings.dateFormat = dateFormat;
		settings.eQSL_User = eqslUserTextField.getText().trim();
		// Password fields give a char array, which is turned into a String without trimming,
		// unlike the user and key fields.
		settings.eQSL_Password = new String(eqslPasswordField.getPassword());
		settings.lotw_User = lotwUserTextField.getText().trim();
		settings.lotw_Password = new String(lotwPasswordField.getPassword());
		settings.tqslPath = tqslPathTextField.getText();
		settings.qrzUser = qrzUserTextField.getText().trim();
		settings.qrzPassword = new String(qrzPasswordField.getPassword());
		settings.hamQTH_User = hamQthUserTextField.getText().trim();
		settings.hamQTH_Password = new String(hamQthPasswordField.getPassword());
		settings.clubLogEmail = clubLogEmailTextField.getText().trim();
		settings.clubLogPassword = new String(clubLogPasswordField.getPassword());
		settings.isClubLogAuto = clubLogAutoCheckBox.isSelected();
		settings.hrdLogKey = hrdLogKeyTextField.getText().trim();
		settings.isHrdLogAuto = hrdLogAutoCheckBox.isSelected();
		settings.qrzLogKey = qrzLogKeyTextField.getText().trim();
		settings.isQrzLogAuto = qrzLogAutoCheckBox.isSelected();
		settings.dxcHost = dxcHostTextField.getText().trim();
		settings.dxcPort = dxcPortTextField.getText().trim();
		settings.isTracker = trackerCheckBox.isSelected();
		settings.isTrackerVisible = trackerVisibleCheckBox.isSelected();
		settings.isTrackerSound = trackerSoundCheckBox.isSelected();
		settings.isFollowSystemTheme = followSystemThemeCheckBox.isSelected();
		// Each theme combo box is built from a fixed theme array and is not editable here, so
		// getSelectedItem returns one of those names.
		settings.preferredLightTheme = lightThemeComboBox.getSelectedItem().toString();
		settings.preferredDarkTheme = darkThemeComboBox.getSelectedItem().toString();
		settings.isThemeSwitching = themeSwitchingCheckBox.isSelected();
		// The row whose fields were on screen becomes the current configuration, and myInit clamps
		// it back into range when the dialog opens again.
		settings.currentConfig = currentConfig;

		// This gives Profile a model on the same file path as the draft before the draft is
		// committed.
		if (Profile.configTableModel == null)
			Profile.configTableModel = new ConfigTableModel(JLog.savePath + Core.configFileName);
		// The steps after this run only for an accepted draft, so a refused one changes neither
		// the tracker flag nor MiniProfile.
		if (!ProfileApplicationController.forLegacyApplication().commitDraft(settings, configDraft))
			return;
		// the tracker window copies its flag back to the profile when it closes
		TrackerDialog.isTracker = settings.isTracker;
		// the eQSL/LoTW user lists the tracker needs, which the start loads only while it is on
		if (settings.isTracker)
			new UsersConfirming();
		// The theme choices are saved to MiniProfile with the leading "$" put back, the same
		// prefix myInit strips off when it reads them.
		MiniProfile.setIsFollowSystemTheme(settings.isFollowSystemTheme);
		MiniProfile.setPreferredLightTheme("$" + settings.preferredLightTheme);
		MiniProfile.setPreferredDarkTheme("$" + settings.preferredDarkTheme);
		MiniProfile.save();
		// The profile is saved after the commit, and the dialog is disposed last, so a refused
		// draft keeps the dialog and all its fields.
		Profile.save(this);
		dispose();
	}
}
