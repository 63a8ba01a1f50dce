/*
 * Lets the user tune the tracker: a minimum signal strength slider, checkboxes choosing which
 * unconfirmed countries, prefixes, US states and counties, and which stations and 73/RR73 messages
 * to list, plus text fields for ignored DXCC numbers, wanted grids and wanted stations. The
 * constructor builds the layout in jbInit, which ends by calling myInit to copy current values
 * from TrackerDialog's static flags and from Profile into the controls. The two prefix checkboxes
 * write their TrackerDialog flag as soon as they are clicked. The text fields go back to Profile,
 * which is then saved, on Enter in the ignored field, from the country picker's OK, or on this
 * dialog's OK. The Set button opens a modal SetCountryDialog held in setCountryDlg, and that
 * dialog's OK handler reads its selection back into the ignored field.
 */
package org.galvono.tracker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.galvono.adif.ADIF;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.MessageHtml;
import org.galvono.jlog.Profile;
import org.galvono.jlog.SetCountryDialog;
import org.galvono.jlog.UsersConfirming;

public class TrackerSetupDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Number of preferred rows; it also sizes preferredRows.
	 */
	static final int numRows = 20;
	/**
	 * Slider range in the same units as TrackerDialog.minimumStrength: from -25 (weakest) up to 0.
	 */
	private static int sliderMinimumValue = -25;
	private static int sliderMaximumValue = 0;

	int numPreferred = 2;
	Object[] preferredRows = new Object[numRows];

	/**
	 * Holds the country picker between setIgnoreCountriesButton_ActionPerformed, which creates it,
	 * and its OK handler, which reads its selection and disposes it, so the handler must only run
	 * after the button has opened the picker.
	 */
	SetCountryDialog setCountryDlg = null;

	private JPanel panel1 = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel topPanel = new JPanel();
	private JPanel leftPanel = new JPanel();
	private JPanel rightPanel = new JPanel();
	private JPanel jPanel4 = new JPanel();
	JButton okButton = new JButton();
	private FlowLayout fl_topPanel = new FlowLayout();
	private BorderLayout borderLayout2 = new BorderLayout();
	private JPanel bottomPanel = new JPanel();
	private JLabel statusLabel = new JLabel();
	private JButton helpButton = new JButton();
	private FlowLayout fl_bottomPanel = new FlowLayout();
	JSlider slider = new JSlider();
	private final JPanel strengthPanel = new JPanel();
	JTextField strengthTextField = new JTextField();
	private final JLabel strengthLabel = new JLabel("Minimum signal strength");
	private final JPanel centerPanel = new JPanel();
	private final JPanel mainPanel = new JPanel();
	JCheckBox workedCheckBox = new JCheckBox(
			"Show countries not confirmed by both eQSL and LoTW");
	JCheckBox confirmedCheckBox = new JCheckBox(
			"Show countries even when confirmed by eQSL and LoTW");
	JCheckBox listStationWorkedCheckBox = new JCheckBox(
			"Show stations worked before");
	JCheckBox lotwPrefixCheckBox = new JCheckBox("LoTW");
	JCheckBox lotwPrimaryCheckBox = new JCheckBox("LoTW");
	JCheckBox eqslSecondaryCheckBox = new JCheckBox("eQSL");
	final JCheckBox eqslPrefixCheckBox = new JCheckBox("eQSL");
	private final JLabel nonConfirmedLabel = new JLabel("Show non-confirmed prefixes");
	private final JPanel ignorePanel = new JPanel();
	final JTextField ignoredTextField = new JTextField();
	private final JButton setIgnoreCountriesButton = new JButton("Set");
	JCheckBox eqslPrimaryCheckBox = new JCheckBox("eQSL");
	private final JLabel primaryLabel = new JLabel("Show non-confirmed US States");
	JCheckBox lotwSecondaryCheckBox = new JCheckBox("LoTW");
	private final JLabel secondaryLabel = new JLabel("Show non-confirmed US Counties");
	private final JButton refreshButton = new JButton("Refresh");
	JCheckBox rr73_CheckBox = new JCheckBox(
			"Check RR73 and list in Tracker and colour in WSJT-X");
	private final JPanel wantedPanel = new JPanel();
	private final JTextField wantedTextField1 = new JTextField();
	private final JTextField wantedTextField2 = new JTextField();
	private final JTextField wantedTextField3 = new JTextField();
	final JCheckBox x73_CheckBox = new JCheckBox(
			"Check 73 and list in Tracker and colour in WSJT-X");
	private final JPanel wantedStationsPanel = new JPanel();
	private final JTextField wantedStationsTextField = new JTextField();

	/**
	 * Any exception from building the layout is only printed, so the dialog is still returned even
	 * if it was only partly built and packed.
	 */
	public TrackerSetupDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Declare and initialize GUI components
	 * 
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		panel1.setRequestFocusEnabled(false);
		// Preferred size sets the dialog's size, because pack() in the constructor sizes the
		// dialog from it.
		panel1.setPreferredSize(new Dimension(510, 650));
		panel1.setAutoscrolls(true);
		panel1.setMinimumSize(new Dimension(365, 450));
		topPanel.setPreferredSize(new Dimension(10, 10));
		topPanel.setLayout(fl_topPanel);
		// Anonymous listeners forward each event to a named handler method below so the wiring and
		// the behaviour stay separate.
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		okButton.setText("OK");
		okButton.setPreferredSize(new Dimension(100, 27));
		okButton.setToolTipText("Close dialogue");
		fl_topPanel.setAlignment(FlowLayout.TRAILING);
		fl_topPanel.setHgap(7);
		jPanel4.setLayout(borderLayout2);
		statusLabel.setBorder(BorderFactory.createEtchedBorder());
		statusLabel.setPreferredSize(new Dimension(4, 18));
		helpButton.setPreferredSize(new Dimension(100, 27));
		helpButton.setText("Help");
		helpButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpButton_actionPerformed(e);
			}
		});
		bottomPanel.setLayout(fl_bottomPanel);
		fl_bottomPanel.setHgap(15);
		getContentPane().add(panel1);
		panel1.add(topPanel, BorderLayout.NORTH);
		panel1.add(leftPanel, BorderLayout.WEST);
		panel1.add(rightPanel, BorderLayout.EAST);
		panel1.add(jPanel4, BorderLayout.SOUTH);
		jPanel4.add(bottomPanel, BorderLayout.CENTER);
		refreshButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refreshButton_actionPerformed(e);
			}
		});
		refreshButton.setToolTipText("Refresh list of active eQSL/LoTW users");
		bottomPanel.add(refreshButton);
		bottomPanel.add(okButton, null);
		bottomPanel.add(helpButton, null);
		jPanel4.add(statusLabel, BorderLayout.SOUTH);
		// The cast holds because a JPanel built with no arguments uses a FlowLayout by default.
		FlowLayout flowLayout_1 = (FlowLayout) centerPanel.getLayout();
		flowLayout_1.setVgap(10);

		panel1.add(centerPanel, BorderLayout.CENTER);
		FlowLayout flowLayout = (FlowLayout) strengthPanel.getLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		strengthPanel.setPreferredSize(new Dimension(445, 40));
		centerPanel.add(strengthPanel);
		strengthPanel.add(strengthLabel);

		slider.setToolTipText("Ignore signal strengths below this level");
		// The listener is added before the range and value are set, so those calls already fill
		// the text box.
		slider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				slider_stateChanged(e);
			}
		});
		slider.setPreferredSize(new Dimension(200, 29));
		// Setting the maximum to 0 pulls JSlider's default value of 50 down to 0 and fires a
		// change, so the text box shows a number even before myInit sets the stored strength.
		slider.setMinimum(sliderMinimumValue);
		slider.setMaximum(sliderMaximumValue);
		strengthPanel.add(slider);
		strengthPanel.add(strengthTextField);

		strengthTextField.setColumns(3);
		FlowLayout fl_mainPanel = (FlowLayout) mainPanel.getLayout();
		fl_mainPanel.setAlignment(FlowLayout.LEFT);
		mainPanel.setPreferredSize(new Dimension(445, 234));
		centerPanel.add(mainPanel);

		workedCheckBox.setPreferredSize(new Dimension(420, 23));
		mainPanel.add(workedCheckBox);
		// Only the two prefix checkboxes have listeners; the other checkboxes are only preset in
		// myInit.
		eqslPrefixCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				eqslPrefixCheckBox_actionPerformed(e);
			}
		});
		mainPanel.add(eqslPrefixCheckBox);
		eqslPrefixCheckBox.setPreferredSize(new Dimension(65, 23));
		mainPanel.add(lotwPrefixCheckBox);
		lotwPrefixCheckBox.setPreferredSize(new Dimension(75, 23));
		lotwPrefixCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lotwPrefixCheckBox_actionPerformed(e);
			}
		});
		mainPanel.add(nonConfirmedLabel);
		nonConfirmedLabel.setPreferredSize(new Dimension(260, 23));
		mainPanel.add(eqslPrimaryCheckBox);
		eqslPrimaryCheckBox.setPreferredSize(new Dimension(65, 23));
		lotwPrimaryCheckBox.setToolTipText("E.g. US States");
		lotwPrimaryCheckBox.setPreferredSize(new Dimension(75, 23));
		mainPanel.add(lotwPrimaryCheckBox);
		mainPanel.add(primaryLabel);
		primaryLabel.setPreferredSize(new Dimension(260, 23));
		eqslSecondaryCheckBox.setToolTipText("e.g. US Counties");
		eqslSecondaryCheckBox.setPreferredSize(new Dimension(65, 23));
		mainPanel.add(eqslSecondaryCheckBox);
		mainPanel.add(lotwSecondaryCheckBox);
		lotwSecondaryCheckBox.setPreferredSize(new Dimension(75, 23));
		mainPanel.add(secondaryLabel);
		secondaryLabel.setPreferredSize(new Dimension(260, 23));
		mainPanel.add(confirmedCheckBox);
		confirmedCheckBox.setPreferredSize(new Dimension(450, 23));
		mainPanel.add(listStationWorkedCheckBox);
		listStationWorkedCheckBox.setPreferredSize(new Dimension(450, 23));
		rr73_CheckBox.setToolTipText("Check entries with RR73 in addition to CQ");
		rr73_CheckBox.setSelected(false);
		rr73_CheckBox.setPreferredSize(new Dimension(450, 23));
		mainPanel.add(rr73_CheckBox);
		x73_CheckBox.setToolTipText("Check entries with 73 in addition to CQ");
		x73_CheckBox.setSelected(false);
		x73_CheckBox.setPreferredSize(new Dimension(450, 23));
		mainPanel.add(x73_CheckBox);
		FlowLayout flowLayout_3 = (FlowLayout) ignorePanel.getLayout();
		flowLayout_3.setVgap(0);
		ignorePanel.setPreferredSize(new Dimension(445, 55));
		// The titled etched border groups the ignored-country field and its Set button visually.
		ignorePanel.setBorder(new TitledBorder(new EtchedBorder(
				EtchedBorder.LOWERED, null, null),
				"Ignore countries (DXCC number)", TitledBorder.LEADING,
				TitledBorder.TOP, null, new Color(0, 0, 0)));
		centerPanel.add(ignorePanel);
		ignoredTextField
				.setToolTipText("DXCC numbers, comma separated (no space)");
		// Pressing Enter in this field normalises and saves its text at once, without waiting for
		// OK.
		ignoredTextField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ignoredTextField_actionPerformed(e);
			}
		});
		ignoredTextField.setPreferredSize(new Dimension(335, 30));
		ignorePanel.add(ignoredTextField);
		setIgnoreCountriesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setIgnoreCountriesButton_ActionPerformed(e);
			}
		});

		ignorePanel.add(setIgnoreCountriesButton);
		FlowLayout flowLayout_2 = (FlowLayout) wantedPanel.getLayout();
		flowLayout_2.setVgap(0);

		wantedPanel.setPreferredSize(new Dimension(445, 113));
		wantedPanel.setBorder(new TitledBorder(new EtchedBorder(
				EtchedBorder.LOWERED, null, null),
				"Wanted Grids (comma separated lists of 2 or 4 char grids)",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(
						0, 0, 0)));
		centerPanel.add(wantedPanel);
		wantedTextField1.setToolTipText("DXCC numbers, comma separated (no space)");
		wantedTextField1.setText("");
		wantedTextField1.setPreferredSize(new Dimension(420, 30));
		wantedPanel.add(wantedTextField1);
		wantedTextField2.setToolTipText("DXCC numbers, comma separated (no space)");
		wantedTextField2.setText("");
		wantedTextField2.setPreferredSize(new Dimension(420, 30));
		wantedPanel.add(wantedTextField2);
		wantedTextField3.setToolTipText("DXCC numbers, comma separated (no space)");
		wantedTextField3.setText("");
		wantedTextField3.setPreferredSize(new Dimension(420, 30));
		wantedPanel.add(wantedTextField3);
		wantedStationsPanel.setBorder(new TitledBorder(new EtchedBorder(
				EtchedBorder.LOWERED, null, null),
				"Wanted stations (comma separated list)", TitledBorder.LEADING,
				TitledBorder.TOP, null, new Color(0, 0, 0)));
		wantedStationsPanel.setPreferredSize(new Dimension(445, 60));
		centerPanel.add(wantedStationsPanel);
		wantedStationsTextField.setToolTipText("DXCC numbers, comma separated (no space)");
		wantedStationsTextField.setText("");
		wantedStationsTextField.setPreferredSize(new Dimension(420, 30));
		wantedStationsPanel.add(wantedStationsTextField);
		
		// Must run last, after every control exists, because it writes stored values into them.
		myInit();
	}

	/**
	 * Initialize the dialog
	 */
	void myInit() {
		// JSlider keeps the value within -25..0, so a stored strength outside that range is shown
		// at the nearest end.
		slider.setValue(TrackerDialog.minimumStrength);
		workedCheckBox.setSelected(TrackerDialog.isWorked);
		listStationWorkedCheckBox.setSelected(TrackerDialog.isStationWorked);
		listStationWorkedCheckBox.setPreferredSize(new Dimension(450, 23));
		confirmedCheckBox.setSelected(TrackerDialog.isConfirmed);
		eqslPrimaryCheckBox.setSelected(TrackerDialog.isEqslPrimary);
		lotwPrimaryCheckBox.setSelected(TrackerDialog.isLotwPrimary);
		eqslSecondaryCheckBox.setSelected(TrackerDialog.isEqslSecondary);
		lotwSecondaryCheckBox.setSelected(TrackerDialog.isLotwSecondary);
		// The ignored and wanted fields show the stored comma-separated strings unchanged.
		ignoredTextField.setText(Profile.ignoredCountries);
		wantedTextField1.setText(Profile.wantedGrids1);
		wantedTextField2.setText(Profile.wantedGrids2);
		wantedTextField3.setText(Profile.wantedGrids3);
		rr73_CheckBox.setSelected(TrackerDialog.isCheckRR73);
		wantedStationsTextField.setText(Profile.wantedStations);
	}

	/**
	 * Any exception while building or showing the message is written to standard error, so the
	 * Help button cannot break the dialog.
	 */
	private void helpButton_actionPerformed(ActionEvent e) {
		try {
			// Displays help message and link to the "Tracker Setup" guide
			JOptionPane
					.showMessageDialog(
							this,
							new MessageHtml(
									"<p>The Tracker will only display calls stronger than the "
											+ "<i>Minimum signal strength</i>.<br>It will act upon the most important that are unconfirmed, "
											+ "i.e.<br><i>Countries</i> before <i>Prefixes</i> before <i>US States</i> before <i>US Counties</i>.<br>It will ignore unchecked items/services</p>"
											+ "<p>Read more here: <a href=\"https://logbook.example/guide/tracker-setup.html\">Tracker Setup</a></p>"),
							getTitle(), JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e1) {
			System.err.println("jLog TD help: " + e1.getMessage());
		}
	}

	// Display signal strength in text box
	void slider_stateChanged(ChangeEvent e) {
		// Shows the value as a whole number, e.g. moving the slider to the left end shows "-25".
		int value = slider.getValue();
		strengthTextField.setText(Integer.toString(value));

	}

	// Whether to display prefixes confirmed by eQSL
	void eqslPrefixCheckBox_actionPerformed(ActionEvent e) {
		// Copies the checkbox state into the static flag straight away, so the tracker sees the
		// change before OK is pressed.
		if (eqslPrefixCheckBox.isSelected()) {
			TrackerDialog.isPrefixesEqsl = true;
		} else {
			TrackerDialog.isPrefixesEqsl = false;
		}
	}

	// Whether to display prefixes confirmed by LoTW
	void lotwPrefixCheckBox_actionPerformed(ActionEvent e) {
		// Same pattern as the eQSL prefix box, for the LoTW prefix flag.
		if (lotwPrefixCheckBox.isSelected()) {
			TrackerDialog.isPrefixesLotw = true;
		} else {
			TrackerDialog.isPrefixesLotw = false;
		}
	}

	/**
	 * Select country to be ignored
	 */
	private void setIgnoreCountriesButton_ActionPerformed(ActionEvent e) {
		// Build country selection dialog
		setCountryDlg = new SetCountryDialog(MainLogFrame.mainLogFrame,
				"Set Countries", true);

		// Centre on dialogue
		Dimension dlgSize = setCountryDlg.getPreferredSize();
		// Centres the picker over this dialog: e.g. this dialog 500x650 at (100,50) and picker
		// 300x400 gives x = (500-300)/2+100 = 200 and y = (650-400)/2+50 = 175.
		Dimension frmSize = this.getSize();
		Point loc = this.getLocation();
		setCountryDlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
				(frmSize.height - dlgSize.height) / 2 + loc.y);

		// The picker's OK reads the selection back into this dialog through
		// setIgnoreCountriesDlgOkButton_ActionPerformed.
		setCountryDlg.okButton
				.addActionListener(this::setIgnoreCountriesDlgOkButton_ActionPerformed);

		// Set labels, default
		setCountryDlg.headerLabel.setText("Ignored countries");
		// The picker's texts are reused here to describe picking countries to ignore.
		setCountryDlg.messageLabel.setText("Select countries to be ignored");
		setCountryDlg.dateLabel
				.setText("Ctrl(Mac:Cmd)+click to select/deselect.");

		// Pass country list into dialog
		setCountryDlg.countryList.setListData(ADIF.countries());

		// Allow multiple selections
		setCountryDlg.countryList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Convert text field to int array and pre-select countries
		int[] ignoredArray = null;

		try {
			// Spaces are removed first, so "1, 2,3" becomes [1,2,3]. An empty field splits to
			// [""], and parseInt throws on that, as it does on any non-number, so the array stays
			// null and nothing is pre-selected.
			ignoredArray = Arrays
					.stream(ignoredTextField.getText().replaceAll(" ", "")
							.split(",")).mapToInt(Integer::parseInt).toArray();

		} catch (Exception e1) {
			// ignoredArray stays null and nothing is pre-selected
		}

		if (ignoredArray != null) {
			// Conversion from dxcc numbers to list indices
			for (int i = 0; i < ignoredArray.length; i++) {
				// Each DXCC number is replaced in place by its position in the country list; a
				// name that indexOf cannot find gives -1, which JList.setSelectedIndices ignores.
				ignoredArray[i] = Arrays.asList(ADIF.countries()).indexOf(
						ADIF.getCountry(ignoredArray[i]));
			}

			if (ignoredArray != null && ignoredArray.length > 0)
				setCountryDlg.countryList.setSelectedIndices(ignoredArray);
		}

		// Ensure that the no-DXCC option is not used
		setCountryDlg.noDxccCheckBox.setSelected(false);
		// Disabling the box as well as clearing it stops the user from ticking it back on.
		setCountryDlg.noDxccCheckBox.setEnabled(false);

		// The picker is modal, so this call blocks until it closes, and its OK handler runs while
		// it is still open.
		setCountryDlg.setVisible(true);
		setCountryDlg.requestFocusInWindow();

	}

	/**
	 * Transfer country selection to the ignored countries. Called from
	 * SetCountryDialog
	 */
	final void setIgnoreCountriesDlgOkButton_ActionPerformed(ActionEvent e) {
		// Builds a comma-separated string of DXCC numbers from the picker's selection, e.g. two
		// selected countries give "a,b" with no trailing comma.
		int ix = -1;
		String country;
		StringBuilder sb = new StringBuilder();
		Object[] countries = null;

		try {
			// If reading the selection fails, countries is null and the loop is skipped, so an
			// empty string is saved.
			countries = setCountryDlg.countryList.getSelectedValues();
		} catch (Exception e1) {
			countries = null;
		}

		// The picker is disposed before the string is built; the selection has already been copied
		// into countries.
		if (setCountryDlg != null)
			setCountryDlg.dispose();

		if (countries != null) {
			for (int i = 0; i < countries.length; i++) {
				country = countries[i].toString();
				if (country != null) {
					// ADIF.getIndex turns the country's text back into the number that is stored.
					ix = ADIF.getIndex(country);
					sb.append(String.valueOf(ix));
					// The comma is added for every item except the last one.
					if (i < (countries.length - 1))
						sb.append(",");
				}
			}
		}

		// An empty selection stores and saves an empty string, which clears the ignored list.
		Profile.ignoredCountries = sb.toString();
		Profile.save();
		
		// The field is refreshed so it shows exactly what was saved.
		ignoredTextField.setText(Profile.ignoredCountries);

	}

	// Save ignored countries typed into the text field
	private void ignoredTextField_actionPerformed(ActionEvent e) {
		// Only spaces are removed; the text is not checked, so anything typed is stored as it is.
		Profile.ignoredCountries = ignoredTextField.getText().replaceAll(" ",
				"");
		Profile.save();
		ignoredTextField.setText(Profile.ignoredCountries);
	}

	// Refresh list of LoTW/eQSL members
	void refreshButton_actionPerformed(ActionEvent e) {
		// Both refreshes always run, even if the first one fails.
		boolean res1 = UsersConfirming
				.eqslRefreshActiveUsers();
		boolean res2 = UsersConfirming.lotwRefreshActiveUsers();
		
		String resString = "";
		// Either refresh returning false adds " with errors" to the message, e.g. eQSL true and
		// LoTW false shows "Update completed with errors".
		if (!(res1 && res2)) {
			resString = new String(" with errors");
		}
		
		JOptionPane.showMessageDialog(this,
				"Update completed" + resString); 
	} 

	/**
	 * Saves the ignored countries first and then the three grid lists and the wanted stations.
	 * Spaces are removed from each, so "FN, FN42" is stored as "FN,FN42", and Profile.save runs
	 * after each group.
	 */
	void okButton_actionPerformed(ActionEvent e) {
		Profile.ignoredCountries = ignoredTextField.getText().replaceAll(" ",
				"");
		Profile.save(); 
		ignoredTextField.setText(Profile.ignoredCountries);

		Profile.wantedGrids1 = wantedTextField1.getText().replaceAll(" ", "");
		Profile.wantedGrids2 = wantedTextField2.getText().replaceAll(" ", "");
		Profile.wantedGrids3 = wantedTextField3.getText().replaceAll(" ", "");
		Profile.wantedStations = wantedStationsTextField.getText().replaceAll(" ", "");
		Profile.save();
	}
}
