/*
 * Shows a dialog for choosing the default frequency, mode, power, configuration and auto flag,
 * filled from Profile, the active mode and frequency lists and the main frame when it is built.
 * The combo boxes hold the values. The radio buttons are shortcuts that mirror them: choosing a
 * button writes a value into its combo box or text field, and combo changes call setButtons or the
 * mode handler to re-check the matching button. Both buttons call save, which writes the values
 * into Profile and the main frame. Only "Set Default" then calls Profile.saveDefaults, and only OK
 * closes the dialog.
 */
package org.galvono.jlog;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

import org.galvono.modes.ModesTreeModel;

public class ManualDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Set in myInit from MainLogFrame.profile and shared by every instance. The Profile calls
	 * below are all static and don't go through it.
	 */
	private static Profile profile = null;

	JPanel rootPanel = new JPanel();

	BorderLayout rootLayout = new BorderLayout();

	JPanel buttonPanel = new JPanel();

	JButton okButton = new JButton();

	JPanel westSpacerPanel = new JPanel();

	JPanel mainPanel = new JPanel();

	JLabel frqLabel = new JLabel();

	JLabel modeLabel = new JLabel();

	JLabel headerLabel = new JLabel();

	JComboBox frqComboBox = new JComboBox();

	JRadioButton ssbRadioButton = new JRadioButton();

	JRadioButton cwRadioButton = new JRadioButton();

	JRadioButton rttyRadioButton = new JRadioButton();

	JRadioButton fmRadioButton = new JRadioButton();

	JLabel powerLabel = new JLabel();

	JComboBox modeComboBox = new JComboBox();

	JTextField powerTextField = new JTextField();

	JRadioButton lowRadioButton = new JRadioButton();

	JRadioButton highRadioButton = new JRadioButton();

	JRadioButton pktRadioButton = new JRadioButton();

	JRadioButton frqRadioButton1 = new JRadioButton();

	JRadioButton frqRadioButton2 = new JRadioButton();

	JRadioButton frqRadioButton3 = new JRadioButton();

	JLabel locLabel = new JLabel();

	JComboBox configComboBox = new JComboBox();

	JPanel jPanel1 = new JPanel();

	JPanel frequencyPanel = new JPanel();

	JPanel modePanel = new JPanel();

	JPanel extraModePanel = new JPanel();

	FlowLayout frequencyLayout = new FlowLayout();

	FlowLayout modeLayout = new FlowLayout();

	JPanel powerPanel = new JPanel();

	FlowLayout powerLayout = new FlowLayout();

	FlowLayout extraModeLayout = new FlowLayout();

	JPanel configPanel = new JPanel();

	FlowLayout configLayout = new FlowLayout();

	JButton saveDefaultButton = new JButton();

	JPanel autoPanel = new JPanel();

	JLabel autoLabel = new JLabel();

	JCheckBox autoCheckBox = new JCheckBox();

	/**
	 * Groups only the five mode buttons, so Swing keeps at most one of them selected. The
	 * frequency and power buttons are in no group, and their handlers clear the other buttons by
	 * hand.
	 */
	ButtonGroup modeButtonGroup = new ButtonGroup();

	JLabel extraModeSpacerLabel = new JLabel();

	/**
	 * Stacks the header and the six rows in mainPanel top to bottom, 10 pixels apart.
	 */
	org.galvono.common.VerticalFlowLayout mainLayout = new org.galvono.common.VerticalFlowLayout();

	JLabel powerSpacerLabel = new JLabel();

	FlowLayout autoLayout = new FlowLayout();

	ButtonGroup buttonGroup2 = new ButtonGroup();

	/**
	 * Any exception from jbInit is only printed. The dialog is still returned, possibly half built
	 * and not packed.
	 */
	ManualDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * No owner, empty title, not modal.
	 */
	ManualDialog() {
		this(null, "", false);
	}

	/**
	 * Sets the size and text of each component and builds the layout. Listeners are attached
	 * before myInit loads values, so loading them already runs the handlers below.
	 */
	private void jbInit() throws Exception {
		rootPanel.setLayout(rootLayout);
		rootPanel.setEnabled(true);
		rootPanel.setPreferredSize(new Dimension(440, 350));
		rootPanel.setAutoscrolls(true);
		rootPanel.setMinimumSize(new Dimension(375, 375));
		okButton.setPreferredSize(new Dimension(115, 25));
		okButton.setToolTipText("Save values and Close");
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		mainPanel.setRequestFocusEnabled(false);
		mainPanel.setPreferredSize(new Dimension(340, 250));
		mainPanel.setAutoscrolls(true);
		mainPanel.setMinimumSize(new Dimension(250, 200));
		frqLabel.setPreferredSize(new Dimension(90, 17));
		frqLabel.setText("Frequency");
		modeLabel.setPreferredSize(new Dimension(90, 21));
		modeLabel.setText("Mode");
		headerLabel.setText("Set defaults");
		// Style 1 is Font.BOLD.
		headerLabel.setFont(new java.awt.Font("Dialog", 1, 16));
		headerLabel.setPreferredSize(new Dimension(300, 20));
		ssbRadioButton.setPreferredSize(new Dimension(65, 25));
		ssbRadioButton.setText("SSB");
		// Change listeners fire on every model change, including rollover, pressed and armed as
		// well as selection. That is why each handler below acts only when its button is selected.
		ssbRadioButton
				.addChangeListener(new javax.swing.event.ChangeListener() {

					public void stateChanged(ChangeEvent e) {
						ssbRadioButton_stateChanged(e);
					}
				});
		cwRadioButton.setPreferredSize(new Dimension(65, 25));
		cwRadioButton.setText("CW");
		cwRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				cwRadioButton_stateChanged(e);
			}
		});
		rttyRadioButton.setPreferredSize(new Dimension(65, 23));
		rttyRadioButton.setText("RTTY");
		rttyRadioButton
				.addChangeListener(new javax.swing.event.ChangeListener() {

					public void stateChanged(ChangeEvent e) {
						rttyRadioButton_stateChanged(e);
					}
				});
		fmRadioButton.setPreferredSize(new Dimension(65, 25));
		fmRadioButton.setText("FM");
		fmRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				fmRadioButton_stateChanged(e);
			}
		});
		powerLabel.setPreferredSize(new Dimension(90, 17));
		powerLabel.setText("Power");
		lowRadioButton.setPreferredSize(new Dimension(65, 25));
		lowRadioButton.setText("Low");
		lowRadioButton
				.addChangeListener(new javax.swing.event.ChangeListener() {

					public void stateChanged(ChangeEvent e) {
						lowRadioButton_stateChanged(e);
					}
				});
		highRadioButton.setPreferredSize(new Dimension(65, 25));
		highRadioButton.setText("High");
		highRadioButton
				.addChangeListener(new javax.swing.event.ChangeListener() {

					public void stateChanged(ChangeEvent e) {
						highRadioButton_stateChanged(e);
					}
				});
		pktRadioButton.setPreferredSize(new Dimension(65, 25));
		pktRadioButton.setText("PKT");
		pktRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				pktRadioButton_stateChanged(e);
			}
		});
		frqRadioButton1.setPreferredSize(new Dimension(65, 25));
		// Placeholder labels. initValues replaces them with Profile.getFrq1, getFrq2 and getFrq3.
		frqRadioButton1.setText("10");
		frqRadioButton1
				.addChangeListener(new javax.swing.event.ChangeListener() {

					public void stateChanged(ChangeEvent e) {
						frqRadioButton1_stateChanged(e);
					}
				});
		frqRadioButton2.setPreferredSize(new Dimension(65, 25));
		frqRadioButton2.setText("14");
		frqRadioButton2
				.addChangeListener(new javax.swing.event.ChangeListener() {

					public void stateChanged(ChangeEvent e) {
						frqRadioButton2_stateChanged(e);
					}
				});
		frqRadioButton3.setPreferredSize(new Dimension(65, 25));
		frqRadioButton3.setText("18");
		frqRadioButton3
				.addChangeListener(new javax.swing.event.ChangeListener() {

					public void stateChanged(ChangeEvent e) {
						frqRadioButton3_stateChanged(e);
					}
				});
		locLabel.setPreferredSize(new Dimension(90, 17));
		locLabel.setText("Configuration");
		mainPanel.setLayout(mainLayout);
		frqComboBox.setPreferredSize(new Dimension(100, 25));
		// Shows up to 13 frequencies before the list scrolls.
		frqComboBox.setMaximumRowCount(13);
		frequencyPanel.setMinimumSize(new Dimension(371, 31));
		frequencyPanel.setPreferredSize(new Dimension(380, 40));
		frequencyPanel.setLayout(frequencyLayout);
		frequencyLayout.setAlignment(FlowLayout.LEFT);
		frequencyLayout.setHgap(5);
		modePanel.setLayout(modeLayout);
		modePanel.setPreferredSize(new Dimension(403, 31));
		modeComboBox.setAutoscrolls(true);
		modeComboBox.setPreferredSize(new Dimension(100, 25));
		modeComboBox.setMaximumRowCount(11);
		modeLayout.setAlignment(FlowLayout.LEFT);
		powerPanel.setPreferredSize(new Dimension(380, 32));
		powerPanel.setLayout(powerLayout);
		extraModePanel.setPreferredSize(new Dimension(390, 28));
		extraModePanel.setLayout(extraModeLayout);
		powerLayout.setAlignment(FlowLayout.LEFT);
		extraModeLayout.setAlignment(FlowLayout.LEFT);
		powerTextField.setPreferredSize(new Dimension(70, 27));
		configComboBox.setPreferredSize(new Dimension(100, 25));
		configPanel.setPreferredSize(new Dimension(380, 30));
		configPanel.setLayout(configLayout);
		configLayout.setAlignment(FlowLayout.LEFT);
		saveDefaultButton.setPreferredSize(new Dimension(115, 25));
		saveDefaultButton.setToolTipText("Save current values as default values");
		saveDefaultButton.setText("Set Default");
		saveDefaultButton
				.addActionListener(new java.awt.event.ActionListener() {

					public void actionPerformed(ActionEvent e) {
						saveDefaultButton_actionPerformed(e);
					}
				});
		autoLabel.setPreferredSize(new Dimension(85, 17));
		autoLabel.setText("Auto");
		autoCheckBox.setToolTipText("Auto flag");
		buttonPanel.setPreferredSize(new Dimension(195, 45));
		westSpacerPanel.setPreferredSize(new Dimension(6, 10));
		// Pads the second mode row by about the width of the label and combo box above it (90 +
		// 100 plus gaps), so RTTY and PKT line up under the first row of mode buttons.
		extraModeSpacerLabel.setPreferredSize(new Dimension(195, 15));
		extraModeSpacerLabel.setText("");
		powerSpacerLabel.setPreferredSize(new Dimension(25, 15));
		powerSpacerLabel.setText("");
		autoPanel.setLayout(autoLayout);
		autoLayout.setAlignment(FlowLayout.LEFT);
		mainLayout.setVgap(10);
		getContentPane().add(rootPanel);
		rootPanel.add(westSpacerPanel, BorderLayout.WEST);
		rootPanel.add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(headerLabel, null);
		mainPanel.add(frequencyPanel, null);
		frequencyPanel.add(frqLabel, null);
		frequencyPanel.add(frqComboBox, null);
		frequencyPanel.add(frqRadioButton1, null);
		frequencyPanel.add(frqRadioButton2, null);
		frequencyPanel.add(frqRadioButton3, null);
		mainPanel.add(modePanel, null);
		modePanel.add(modeLabel, null);
		modePanel.add(modeComboBox, null);
		modePanel.add(ssbRadioButton, null);
		modePanel.add(cwRadioButton, null);
		modePanel.add(fmRadioButton, null);
		mainPanel.add(extraModePanel, null);
		extraModePanel.add(extraModeSpacerLabel, null);
		extraModePanel.add(rttyRadioButton, null);
		extraModePanel.add(pktRadioButton, null);
		mainPanel.add(powerPanel, null);
		powerPanel.add(powerLabel, null);
		powerPanel.add(powerTextField, null);
		powerPanel.add(powerSpacerLabel, null);
		powerPanel.add(lowRadioButton, null);
		powerPanel.add(highRadioButton, null);
		mainPanel.add(configPanel, null);
		configPanel.add(locLabel, null);
		configPanel.add(configComboBox, null);
		mainPanel.add(autoPanel, null);
		autoPanel.add(autoLabel, null);
		autoPanel.add(autoCheckBox, null);
		rootPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(saveDefaultButton, null);
		buttonPanel.add(okButton, null);
		// The combo listeners are added last in jbInit. Even so, myInit runs after them, so the
		// combo changes in initValues call these handlers.
		modeComboBox.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				modeComboBox_actionPerformed(e);
			}
		});
		frqComboBox.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				frqComboBox_actionPerformed(e);
			}
		});
		myInit();
	}

	/**
	 * Needs MainLogFrame.mainLogFrame to exist already, because initValues and setButtons read its
	 * auto state.
	 */
	private void myInit() {
		modeButtonGroup.add(ssbRadioButton);
		modeButtonGroup.add(cwRadioButton);
		modeButtonGroup.add(rttyRadioButton);
		modeButtonGroup.add(pktRadioButton);
		modeButtonGroup.add(fmRadioButton);

		profile = MainLogFrame.profile;

		initValues();
	}

	/**
	 * Reloads every control. It can be called again to refresh the dialog. removeAllItems can fire
	 * combo actions while the list is empty, which is why setButtons and the mode handler check
	 * for a null selection.
	 */
	void initValues() {
		modeComboBox.removeAllItems();

		Object[] modes = ModesTreeModel.getActiveModes();

		for (int i = 0; i < modes.length; i++) {
			modeComboBox.addItem(modes[i]);
		}

		// A non-editable JComboBox ignores setSelectedItem for an item that is not in its list. In
		// that case the selection stays at the first added entry.
		modeComboBox.setSelectedItem(Profile.getDefaultMode());

		// Set before the frequency combo is filled, because setButtons compares the selected
		// frequency against these texts.
		frqRadioButton1.setText(Profile.getFrq1());
		frqRadioButton2.setText(Profile.getFrq2());
		frqRadioButton3.setText(Profile.getFrq3());

		frqComboBox.removeAllItems();

		Object[] frqs = FrequenciesKeeper.getActiveFrequencies();

		for (int i = 0; i < frqs.length; i++) {
			frqComboBox.addItem(frqs[i]);
		}

		// Frequency, mode and power must all be set before setButtons so the radio buttons match
		// the loaded values.
		frqComboBox.setSelectedItem(Profile.getDefaultFrequency());
		powerTextField.setText(Profile.getDefaultPower());

		MainLogFrame.mainLogFrame.autoCheckBoxMenuItem.isSelected();

		setButtons();

		configComboBox.removeAllItems();

		String[] stationIds = LegacyProfileValues.stationIds();

		int entries = stationIds.length;
		for (String id : stationIds) {
			configComboBox.addItem(id);
		}
		// Makes the drop-down tall enough to show every station id without scrolling.
		configComboBox.setMaximumRowCount(entries);

		configComboBox.setSelectedItem(Profile.getDefaultLocation());
	}

	/**
	 * A frequency change only re-checks the matching shortcut button. Mode and power are
	 * re-derived as well, because setButtons covers all controls.
	 */
	void frqComboBox_actionPerformed(ActionEvent e) {
		setButtons();
	}

	/**
	 * Puts frequency 1 into the combo box, but only if the list has an entry exactly equal to that
	 * text. Setting the combo box fires frqComboBox_actionPerformed and so setButtons.
	 * Re-selecting a button that is already on fires no change, which ends the back-and-forth.
	 */
	private void frqRadioButton1_stateChanged(ChangeEvent e) {
		if (frqRadioButton1.isSelected()) {
			frqComboBox.setSelectedItem(Profile.getFrq1());
			frqRadioButton2.setSelected(false);
			frqRadioButton3.setSelected(false);
		}
	}

	private void frqRadioButton2_stateChanged(ChangeEvent e) {
		if (frqRadioButton2.isSelected()) {
			frqComboBox.setSelectedItem(Profile.getFrq2());
			frqRadioButton1.setSelected(false);
			frqRadioButton3.setSelected(false);
		}
	}

	private void frqRadioButton3_stateChanged(ChangeEvent e) {
		if (frqRadioButton3.isSelected()) {
			frqComboBox.setSelectedItem(Profile.getFrq3());
			frqRadioButton1.setSelected(false);
			frqRadioButton2.setSelected(false);
		}
	}

	/**
	 * Derives the checked buttons from the current values. Frequencies and modes match by prefix
	 * and power by exact text. Nothing here touches the combo boxes or the text field, except
	 * through the frequency button handlers that selecting a button can trigger.
	 */
	private void setButtons() {

		// The combo entries must be Strings, or these casts throw ClassCastException.
		String str = (String) frqComboBox.getSelectedItem();
		if (str != null) {
			// The first prefix that matches wins. For example, if frq1 were "1" and frq2 "14",
			// then "14.250" checks button 1, because it is tested first.
			if (str.startsWith(Profile.getFrq1())) {
				frqRadioButton1.setSelected(true);
			} else if (str.startsWith(Profile.getFrq2())) {
				frqRadioButton2.setSelected(true);
			} else if (str.startsWith(Profile.getFrq3())) {
				frqRadioButton3.setSelected(true);
			} else {
				frqRadioButton1.setSelected(false);
				frqRadioButton2.setSelected(false);
				frqRadioButton3.setSelected(false);
			}
		}

		str = (String) modeComboBox.getSelectedItem();
		if (str != null) {
			// Prefix match, so an entry such as "CWR" checks CW here. modeComboBox_actionPerformed
			// uses exact equality instead.
			if (str.startsWith("SSB")) {
				ssbRadioButton.setSelected(true);
			} else if (str.startsWith("CW")) {
				cwRadioButton.setSelected(true);
			} else if (str.startsWith("RTTY")) {
				rttyRadioButton.setSelected(true);
			} else if (str.startsWith("FM")) {
				fmRadioButton.setSelected(true);
			} else if (str.startsWith("PKT")) {
				pktRadioButton.setSelected(true);
			}
		}

		str = powerTextField.getText();
		// Exact text match. A typed value equal to neither preset leaves the power buttons
		// unchanged.
		if (str.equals(Profile.getHighPowerValue())) {
			highRadioButton.setSelected(true);
		} else if (str.equals(Profile.getLowPowerValue())) {
			lowRadioButton.setSelected(true);
		}

		// The auto check box always follows the main frame's current state, even when the dialog
		// is refreshed.
		autoCheckBox.setSelected(MainLogFrame.mainLogFrame.isAuto());
	}

	/**
	 * Selecting a mode button writes the same literal text into the combo box. This only takes
	 * effect if the active modes contain exactly that string.
	 */
	private void ssbRadioButton_stateChanged(ChangeEvent e) {
		if (ssbRadioButton.isSelected()) {
			modeComboBox.setSelectedItem("SSB");
			cwRadioButton.setSelected(false);
			fmRadioButton.setSelected(false);
			rttyRadioButton.setSelected(false);
			pktRadioButton.setSelected(false);
		}
	}

	private void cwRadioButton_stateChanged(ChangeEvent e) {
		if (cwRadioButton.isSelected()) {
			modeComboBox.setSelectedItem("CW");
			ssbRadioButton.setSelected(false);
			fmRadioButton.setSelected(false);
			rttyRadioButton.setSelected(false);
			pktRadioButton.setSelected(false);
		}
	}

	private void fmRadioButton_stateChanged(ChangeEvent e) {
		if (fmRadioButton.isSelected()) {
			modeComboBox.setSelectedItem("FM");
			ssbRadioButton.setSelected(false);
			cwRadioButton.setSelected(false);
			rttyRadioButton.setSelected(false);
			pktRadioButton.setSelected(false);
		}
	}

	private void rttyRadioButton_stateChanged(ChangeEvent e) {
		if (rttyRadioButton.isSelected()) {
			modeComboBox.setSelectedItem("RTTY");
			ssbRadioButton.setSelected(false);
			cwRadioButton.setSelected(false);
			fmRadioButton.setSelected(false);
			pktRadioButton.setSelected(false);
		}
	}

	private void pktRadioButton_stateChanged(ChangeEvent e) {
		if (pktRadioButton.isSelected()) {
			modeComboBox.setSelectedItem("PKT");
			ssbRadioButton.setSelected(false);
			cwRadioButton.setSelected(false);
			fmRadioButton.setSelected(false);
			rttyRadioButton.setSelected(false);
		}
	}

	/**
	 * Low and High are in no button group, so each one clears the other here. Both write the
	 * preset into the text field, which save later stores.
	 */
	private void lowRadioButton_stateChanged(ChangeEvent e) {
		if (lowRadioButton.isSelected()) {
			powerTextField.setText(Profile.getLowPowerValue());
			highRadioButton.setSelected(false);
		}
	}

	private void highRadioButton_stateChanged(ChangeEvent e) {
		if (highRadioButton.isSelected()) {
			powerTextField.setText(Profile.getHighPowerValue());
			lowRadioButton.setSelected(false);
		}
	}

	/**
	 * Copies the shown values into Profile. The main frame's auto flag also changes at once,
	 * whether or not the defaults are persisted.
	 */
	private void save() {
		Profile.setDefaultFrequency((String) frqComboBox.getSelectedItem());
		Profile.setDefaultMode((String) modeComboBox.getSelectedItem());
		Profile.setDefaultPower(powerTextField.getText());
		// With nothing selected, getSelectedItem returns null and toString throws. The exception
		// is swallowed, so the stored location stays as it was and the auto flag below is still
		// saved.
		try {
			Profile.setDefaultLocation(configComboBox.getSelectedItem()
					.toString());
		} catch (Exception e) {
		}
		Profile.setDefaultAutoValue(autoCheckBox.isSelected());
		MainLogFrame.mainLogFrame.setAuto(autoCheckBox.isSelected());
	}

	/**
	 * Stores the values and persists them with Profile.saveDefaults. The dialog stays open.
	 */
	private void saveDefaultButton_actionPerformed(ActionEvent e) {
		save();
		Profile.saveDefaults();
	}

	/**
	 * Stores the values without calling Profile.saveDefaults, then closes and releases the dialog.
	 */
	private void okButton_actionPerformed(ActionEvent e) {
		save();
		dispose();
	}

	/**
	 * Makes the mode buttons match the combo selection by exact equality. A button is changed only
	 * when its state differs, so listeners don't fire for nothing. For example, with "CWR"
	 * selected, no button matches, and whichever button is checked gets cleared.
	 */
	private void modeComboBox_actionPerformed(ActionEvent e) {
		String val = (String) modeComboBox.getSelectedItem();
		if (val != null) {
			if (!val.equals("SSB") && ssbRadioButton.isSelected()) {
				ssbRadioButton.setSelected(false);
			} else if (val.equals("SSB") && !ssbRadioButton.isSelected()) {
				ssbRadioButton.setSelected(true);
			}

			if (!val.equals("CW") && cwRadioButton.isSelected()) {
				cwRadioButton.setSelected(false);
			} else if (val.equals("CW") && !cwRadioButton.isSelected()) {
				cwRadioButton.setSelected(true);
			}

			if (!val.equals("FM") && fmRadioButton.isSelected()) {
				fmRadioButton.setSelected(false);
			} else if (val.equals("FM") && !fmRadioButton.isSelected()) {
				fmRadioButton.setSelected(true);
			}

			if (!val.equals("RTTY") && rttyRadioButton.isSelected()) {
				rttyRadioButton.setSelected(false);
			} else if (val.equals("RTTY") && !rttyRadioButton.isSelected()) {
				rttyRadioButton.setSelected(true);
			}

			if (!val.equals("PKT") && pktRadioButton.isSelected()) {
				pktRadioButton.setSelected(false);
			} else if (val.equals("PKT") && !pktRadioButton.isSelected()) {
				pktRadioButton.setSelected(true);
			}

		}
	}
}
