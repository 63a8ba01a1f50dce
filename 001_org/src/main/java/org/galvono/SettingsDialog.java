package org.galvono;
import java.awt.Rectangle;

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

public class SettingsDialog extends JDialog {
	// Data members
	Profile profile = null;
	private app.ui.FileChooserDialog fileChooser = null;
	JComboBox utcOffsetCombo = new JComboBox<>(), additionalBox = new JComboBox<>(),
			ituZoneCombo = new JComboBox<>(), cqZoneCombo = new JComboBox<>(),
			comPortCombo = new JComboBox<>(), baudCombo = new JComboBox<>(),
			manufacturerCombo = new JComboBox<>(), modelCombo = new JComboBox<>(),
			freq1Combo = new JComboBox<>(), freq2Combo = new JComboBox<>(),
			freq3Combo = new JComboBox<>(), sValueCombo = new JComboBox<>(),
			hourCombo = new JComboBox<>();
	JLabel statusLabel = new JLabel();
	JRadioButton milesRadio = new JRadioButton(), kmRadio = new JRadioButton(),
			manualBackupRadio = new JRadioButton(), dateEuRadio = new JRadioButton(),
			operatorRadio = new JRadioButton(), dateIntRadio = new JRadioButton(),
			dateUsRadio = new JRadioButton(), endEmptyRadio = new JRadioButton(), endAskRadio = new JRadioButton(),
			endAutoRadio = new JRadioButton(), dailyRadio = new JRadioButton(), weeklyUpdateRadio = new JRadioButton(),
			monthlyUpdateRadio = new JRadioButton(), manualUpdateRadio = new JRadioButton(), hourlyRadio = new JRadioButton(),
			threeHourlyRadio = new JRadioButton(), dailyBackupRadio = new JRadioButton(),
			weeklyBackupRadio = new JRadioButton();

	JCheckBox radioPresentCheck = new JCheckBox(), autoRefreshCheck = new JCheckBox(), debugCheck = new JCheckBox(),
			eqslRtCheck = new JCheckBox(), showLastCheck = new JCheckBox(), warnInternetCheck = new JCheckBox(),
			convertModesCheckBox = new JCheckBox(), eqslManCheck = new JCheckBox(), dxcAutoCheck = new JCheckBox(),
			lotwRtCheck = new JCheckBox(), lotwManCheck = new JCheckBox(), autoUpdateButton = new JCheckBox(),
			assumeElSentCheck = new JCheckBox(), assumeElRcvdCheck = new JCheckBox();
	JTextField loc1IdField = new JTextField(), loc1ValField = new JTextField(), loc2IdField = new JTextField(),
			loc2ValField = new JTextField(), lowPwrField = new JTextField(), highPwrField = new JTextField(),
			eqslUserField = new JTextField(), dxcHostField = new JTextField(), dxcPortField = new JTextField(),
			telnetHostNameField = new JTextField(), myCountryField = new JTextField(),
			myCallsignField = new JTextField(), lotwUserField = new JTextField(), tqslLocsField = new JTextField(),
			tqslPathField = new JTextField();
	JPasswordField eqslPasswordField = new JPasswordField(), telnetPasswordField = new JPasswordField(),
			passwordField = new JPasswordField();
	JSlider refreshRateSlider = new JSlider();
	LocationPanel configListPanel = new LocationPanel();
	JTable clusterTable = new JTable(clusterModel);
	JTextField homePathField = new JTextField();
	JTextField backupPathField = new JTextField();

	static String[] focusFieldNames = null;

	/**
	 * This is the row of profile.configTable whose per-config values fill the dialog.
	 */
	int configIndex = 0;

	/////////////////////
	// Private Methods //
	/////////////////////

	/**
	 * Private method: populate the dialogue from the profile.
	 */
	private final void populateFromProfile() {
		// Any value other than 255 is selected as its decimal string. With 255, the combo keeps
		// whatever selection it already had.
		if (profile.utcOffset != 255)
			utcOffsetCombo.setSelectedItem("" + profile.utcOffset);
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
		// The path fields cannot be typed into; the tooltip shows the full path when the text is
		// clipped.
		backupPathField.setEditable(false);
		backupPathField.setText(profile.backupPath);
		backupPathField.setToolTipText(profile.backupPath);
		homePathField.setEditable(false);
		homePathField.setText(profile.homePath);
		homePathField.setToolTipText(profile.homePath);
		tqslPathField.setText(profile.tqslPath);
		tqslPathField.setToolTipText(profile.tqslPath);
		tqslLocsField.setText(profile.tqslLocs);
		additionalBox.setSelectedItem(profile.configTable.getAdditional(configIndex, 15));
		radioPresentCheck.setSelected(profile.radioPresent);
		comPortCombo.setSelectedItem(profile.comPort);
		// The baud rate is matched as a string, so the combo items must be strings for a match.
		baudCombo.setSelectedItem(new Integer(profile.baud).toString());
		manufacturerCombo.setSelectedItem(profile.manufacturer);
		modelCombo.setSelectedItem(profile.model);
		autoRefreshCheck.setSelected(profile.autoRefresh);
		// The slider clamps a refresh rate outside its range to the nearest bound.
		refreshRateSlider.setValue(profile.refreshRate);
		debugCheck.setSelected(profile.debug);
		autoUpdateButton.setSelected(profile.autoUpdates);
		eqslUserField.setText(profile.eqslUser);
		eqslPasswordField.setText(profile.eqslPassword);
		// The box is checked only for exactly "Y", and any other value clears it. lotwRt and
		// lotwMan follow the same rule, and dxcAuto, showLast and convertModes do likewise with
		// "T".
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
		passwordField.setText(profile.lotwPassword);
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
		// An unrecognised date format, unit, end-time, backup or update value changes no radio
		// button, so the prior selection stays.
		if (profile.dateFormat.equals("EU"))
			dateEuRadio.setSelected(true);
		else if (profile.dateFormat.equals("INT"))
			dateIntRadio.setSelected(true);
		else if (profile.dateFormat.equals("US"))
			dateUsRadio.setSelected(true);
		if (profile.isWarnInternet())
			warnInternetCheck.setSelected(true);
		else
			warnInternetCheck.setSelected(false);
		dxcHostField.setText(profile.dxcHost);
		dxcPortField.setText(profile.dxcPort);
		hourCombo.setSelectedItem(profile.ssid);
		telnetHostNameField.setText(profile.telnetHostName);
		if (profile.dxcAuto.equals("T"))
			dxcAutoCheck.setSelected(true);
		else
			dxcAutoCheck.setSelected(false);
		int top;
		int nRows = clusterTable.getRowCount();
		for (top = 0; top < nRows; top++) {
			// Column 1 holds the host name, and it is matched against dxcHost ignoring case. The
			// first match wins.
			String host = clusterTable.getValueAt(top, 1).toString();
			if (host.equalsIgnoreCase(profile.dxcHost))
				break;
		}
		// When no host matches, top ends equal to nRows and no row is selected. The scroll below
		// then aims at the spot just past the last row.
		if (top < nRows) {
			clusterTable.setRowSelectionInterval(top, top);
		}
		// Scroll the matching row into view.
		Rectangle rhtRectangle = new Rectangle();
		// For a vertical scroll a JTable's unit increment is its row height, so a row height of 16
		// and a matching row 5 give y = 80.
		int incrY = clusterTable.getScrollableUnitIncrement(rhtRectangle, SwingConstants.VERTICAL, 1);
		top = incrY * top;
		Rectangle tempRectangle = new Rectangle(0, top, 100, incrY);
		clusterTable.scrollRectToVisible(tempRectangle);

		myCountryField.setText(profile.myCountry);
		myCallsignField.setText(profile.myCallsign);

		// Set up the DXCC field focus listeners
		addFocusListener();

		// Get the country index for the current country.
		CountryData ctry = MainLogFrame.adif;
		int index = ctry.getIndex(profile.myCountry);
		// Only a positive index counts as a known country; 0 or below skips zone filling.
		if (index > 0) {
			// We have a good country code. Fill out the zones.
			if (profile.configTable.getAdditional(configIndex, 3).length() == 0) {
				// Index 0 is selected first, so a setSelectedItem that finds no matching entry
				// leaves index 0 selected. Both combos must already hold at least one item, or
				// this call throws.
				cqZoneCombo.setSelectedIndex(0);
				String tmpZone = MainLogFrame.adif.getCqZone(index);
				// Zone strings containing "/" or "-" may be missing from the list. When the
				// selection stays at index 0 or null, the string is appended and then selected.
				if (tmpZone.indexOf("/") >= 0 || tmpZone.indexOf("-") >= 0) {
					cqZoneCombo.setSelectedItem(tmpZone);
					if ((cqZoneCombo.getSelectedItem() == null) || (cqZoneCombo.getSelectedIndex() == 0)) {
						cqZoneCombo.addItem(tmpZone);
						cqZoneCombo.setSelectedItem(tmpZone);
					}
				} else
					cqZoneCombo.setSelectedItem(tmpZone);
			}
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
		// A calculator is built only when both latitude and longitude are non-empty; otherwise gcc
		// stays null.
		if ((latitudeStr.length() > 0) && (longitudeStr.length() > 0)) {
			gcc = new GreatCircleCalculator(latitudeStr, longitudeStr, true);
		}
		// Columns 5 to 12 of the current config row hold the latitude direction, degrees, minutes
		// and seconds, then the same four values for longitude.
		configListPanel.latDirCombo.setSelectedItem(profile.configTable.getAdditional(configIndex, 5));
		configListPanel.latDegrees.setText(profile.configTable.getAdditional(configIndex, 6));
		configListPanel.latMinutes.setText(profile.configTable.getAdditional(configIndex, 7));
		configListPanel.latSeconds.setText(profile.configTable.getAdditional(configIndex, 8));
		configListPanel.lonDirCombo.setSelectedItem(profile.configTable.getAdditional(configIndex, 9));
		configListPanel.lonDegrees.setText(profile.configTable.getAdditional(configIndex, 10));
		configListPanel.lonMinutes.setText(profile.configTable.getAdditional(configIndex, 11));
		configListPanel.lonSeconds.setText(profile.configTable.getAdditional(configIndex, 12));

		// Column 3 of the config table holds the grid. A null cell there throws on toString.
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
			hourlyRadio.setSelected(true);
		else if (profile.backupFrequency.equalsIgnoreCase("3hourly"))
			threeHourlyRadio.setSelected(true);
		else if (profile.backupFrequency.equalsIgnoreCase("daily"))
			dailyBackupRadio.setSelected(true);
		else if (profile.backupFrequency.equalsIgnoreCase("weekly"))
			weeklyBackupRadio.setSelected(true);
		else if (profile.backupFrequency.equalsIgnoreCase("manual"))
			manualBackupRadio.setSelected(true);
		// Update frequency
		if (profile.updateFrequency.equalsIgnoreCase("daily"))
			dailyRadio.setSelected(true);
		else if (profile.updateFrequency.equalsIgnoreCase("weekly"))
			weeklyUpdateRadio.setSelected(true);
		else if (profile.updateFrequency.equalsIgnoreCase("monthly"))
			monthlyUpdateRadio.setSelected(true);
		else if (profile.updateFrequency.equalsIgnoreCase("manual"))
			manualUpdateRadio.setSelected(true);
	}
}
