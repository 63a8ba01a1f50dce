/*
 * Shows and edits the Tracker's settings, which are kept in static fields of TrackerDialog and
 * Profile. The constructor builds the controls in jbInit, which ends by calling myInit to copy the
 * current static values into them. After that the handlers write changes back. The two prefix
 * checkboxes update TrackerDialog as soon as they are clicked. The ignored-countries and
 * wanted-grid fields are saved to Profile by Enter, by the nested country picker, or by OK. The
 * Refresh button reloads the active-user lists of both confirmation services.
 */
package org.galvono;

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

/**
 * Settings dialog for the Tracker. It shows values held in static fields of TrackerDialog and
 * Profile. Fields without the private modifier are package-visible, so other classes in org.galvono
 * can read these controls.
 */
public class TrackerSetupDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Length of preferredRows; the shown code only uses it for that array's size.
	 */
	static final int    numRows = 20;
	/**
	 * Signal-strength slider range, -25 to 0; the bounds are applied in jbInit before myInit sets
	 * the stored value.
	 */
	private static int  sliderMinimumValue = -25;
	private static int  sliderMaximumValue =   0;

	int numPreferred = 2;
	Object preferredRows[] = (Object[]) new Object[numRows];
	/**
	 * Nested country picker. It is created on each click of the Set button, and its OK handler
	 * reads the selection back from this field.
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
	JCheckBox workedCheckBox = new JCheckBox("Show countries not confirmed by both eQSL and LoTW");
	JCheckBox confirmedCheckBox = new JCheckBox("Show countries even when confirmed by eQSL and LoTW");
	JCheckBox listStationWorkedCheckBox = new JCheckBox("Show stations worked before");
	JCheckBox lotwPrefixCheckBox = new JCheckBox("LoTW");
	JCheckBox lotwPrimaryCheckBox = new JCheckBox("LoTW");
	JCheckBox eqslSecondaryCheckBox = new JCheckBox("eQSL");
	final JCheckBox eqslPrefixCheckBox = new JCheckBox("eQSL");
	private final JLabel lblNewLabel = new JLabel("Show non-confirmed prefixes");
	private final JPanel ignorePanel = new JPanel();
	final JTextField ignoredTextField = new JTextField();
	private final JButton setIgnoreCountriesButton = new JButton("Set");
	JCheckBox eqslPrimaryCheckBox = new JCheckBox("eQSL");
	private final JLabel primaryLabel = new JLabel("Show non-confirmed US States");
	JCheckBox lotwSecondaryCheckBox = new JCheckBox("LoTW");
	private final JLabel secondaryLabel = new JLabel("Show non-confirmed US Counties");
	private final JButton refreshButton = new JButton("Refresh");
	JCheckBox rr73_CheckBox = new JCheckBox("Check RR73 and list in Tracker and colour in WSJT-X");
	private final JPanel wantedPanel = new JPanel();
	private final JTextField wantedTextField1 = new JTextField();
	private final JTextField wantedTextField2 = new JTextField();
	private final JTextField wantedTextField3 = new JTextField();
	final JCheckBox x73_CheckBox = new JCheckBox("Check 73 and list in Tracker and colour in WSJT-X");

	//Construct the dialog
	public TrackerSetupDialog(Frame frame, String title, boolean modal) {
		// Builds all components, then pack() sizes the window from their preferred sizes, mainly
		// panel1's 510x560. An exception is only printed, so the dialog may then be shown only
		// partly built.
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		}	catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	//Component initialization
	private void jbInit() throws Exception  {
		panel1.setLayout(borderLayout1);
		panel1.setRequestFocusEnabled(false);
		panel1.setPreferredSize(new Dimension(510, 560));
		panel1.setAutoscrolls(true);
		panel1.setMinimumSize(new Dimension(365, 450));
		topPanel.setPreferredSize(new Dimension(10, 10));
		topPanel.setLayout(fl_topPanel);
		okButton.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		okButton.setText("OK");
		okButton.setPreferredSize(new Dimension(100, 27));
		okButton.setToolTipText("Close dialogue");
		// The value 4 is FlowLayout.TRAILING.
		fl_topPanel.setAlignment(4);
		fl_topPanel.setHgap(7);
		jPanel4.setLayout(borderLayout2);
		statusLabel.setBorder(BorderFactory.createEtchedBorder());
		statusLabel.setPreferredSize(new Dimension(4, 18));
		helpButton.setPreferredSize(new Dimension(100, 27));
		helpButton.setText("Help");
		helpButton.addActionListener(new ActionListener()  {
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
		refreshButton.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				refreshButton_actionPerformed(e);
			}
		});
		refreshButton.setToolTipText("Refresh list of active eQSL/LoTW users");
		bottomPanel.add(refreshButton);
		bottomPanel.add(okButton, null);
		bottomPanel.add(helpButton, null);
		jPanel4.add(statusLabel, BorderLayout.SOUTH);
		FlowLayout flowLayout_1 = (FlowLayout) centerPanel.getLayout();
		flowLayout_1.setVgap(10);
		panel1.add(centerPanel, BorderLayout.CENTER);
		FlowLayout flowLayout = (FlowLayout) strengthPanel.getLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		strengthPanel.setPreferredSize(new Dimension(445, 40));
		centerPanel.add(strengthPanel);
		strengthPanel.add(strengthLabel);
		slider.setToolTipText("Ignore signal strengths below this level");
		// The listener is attached before the slider bounds are set, so those changes already fill
		// the text field. The default value 50 stays while the minimum becomes -25, then is
		// clamped to 0 when the maximum becomes 0, leaving "0" in the field.
		slider.addChangeListener(new ChangeListener()	{
			public void stateChanged(ChangeEvent e) {
				slider_stateChanged(e);
			}
		});
		slider.setPreferredSize(new Dimension(200, 29));
		slider.setMinimum(sliderMinimumValue);
		slider.setMaximum(sliderMaximumValue);
		strengthPanel.add(slider);
		// Shows the slider's value as text. Only slider_stateChanged writes it, so typing here
		// does not move the slider.
		strengthPanel.add(strengthTextField);
		strengthTextField.setColumns(3);
		FlowLayout fl_mainPanel = (FlowLayout) mainPanel.getLayout();
		fl_mainPanel.setAlignment(FlowLayout.LEFT);
		mainPanel.setPreferredSize(new Dimension(445, 234));
		centerPanel.add(mainPanel);
		workedCheckBox.setPreferredSize(new Dimension(420, 23));
		mainPanel.add(workedCheckBox);
		eqslPrefixCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				eqslPrefixCheckBox_actionPerformed(e);
			}
		});
		mainPanel.add(eqslPrefixCheckBox);
		eqslPrefixCheckBox.setPreferredSize(new Dimension(75, 23));
		mainPanel.add(lotwPrefixCheckBox);
		lotwPrefixCheckBox.setPreferredSize(new Dimension(75, 23));
		lotwPrefixCheckBox
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						lotwPrefixCheckBox_actionPerformed(e);
					}
				});
		mainPanel.add(lblNewLabel);
		lblNewLabel.setPreferredSize(new Dimension(260, 23));
		mainPanel.add(eqslPrimaryCheckBox);
		eqslPrimaryCheckBox.setPreferredSize(new Dimension(75, 23));
		lotwPrimaryCheckBox
				.setToolTipText("E.g. US States");
		lotwPrimaryCheckBox.setPreferredSize(new Dimension(75, 23));
		mainPanel.add(lotwPrimaryCheckBox);
		mainPanel.add(primaryLabel);
		primaryLabel.setPreferredSize(new Dimension(260, 23));
		eqslSecondaryCheckBox.setToolTipText("e.g. US Counties");
		eqslSecondaryCheckBox.setPreferredSize(new Dimension(75, 23));
		mainPanel.add(eqslSecondaryCheckBox);
		mainPanel.add(lotwSecondaryCheckBox);
		lotwSecondaryCheckBox.setPreferredSize(new Dimension(75, 23));
		mainPanel.add(secondaryLabel);
		secondaryLabel.setPreferredSize(new Dimension(260, 23));
		mainPanel.add(confirmedCheckBox);
		confirmedCheckBox.setPreferredSize(new Dimension(450, 23));
		mainPanel.add(listStationWorkedCheckBox);
		listStationWorkedCheckBox.setPreferredSize(new Dimension( 450, 23));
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
		ignorePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), "Ignore countries (DXCC number)", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		centerPanel.add(ignorePanel);
		ignoredTextField
				.setToolTipText("DXCC numbers, comma separated (no space)");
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
		// Three grid-list fields, one per line of the 445x110 panel. They are filled from Profile
		// in myInit and written back only by the OK button.
		FlowLayout flowLayout_2 = (FlowLayout) wantedPanel.getLayout();
		flowLayout_2.setVgap(0);
		wantedPanel.setPreferredSize(new Dimension(445, 110));
		wantedPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), "Wanted Grids (comma separated lists of 2 or 4 char grids)", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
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
		
		// Runs last, after every control exists and the slider range is set, so stored values land
		// in working controls.
		myInit();
	}

	/**
	 * Copies the current settings into the controls. A stored strength outside -25..0 is clamped
	 * by the slider, so -40 shows as -25. Setting the slider fires slider_stateChanged, which
	 * refreshes the strength text field. x73_CheckBox is not loaded here and keeps the false set
	 * in jbInit.
	 */
	void myInit() {
		slider.setValue(TrackerDialog.minimumStrength);
		workedCheckBox.setSelected(TrackerDialog.isWorked);
		listStationWorkedCheckBox.setSelected(TrackerDialog.isStationWorked);
		// Repeats the preferred size already set in jbInit; it has no further effect on layout.
		listStationWorkedCheckBox.setPreferredSize(new Dimension( 450, 23));
		confirmedCheckBox.setSelected(TrackerDialog.isConfirmed);
		eqslPrimaryCheckBox.setSelected(TrackerDialog.isEqslPrimary);
		lotwPrimaryCheckBox.setSelected(TrackerDialog.isLotwPrimary);
		eqslSecondaryCheckBox.setSelected(TrackerDialog.isEqslSecondary);
		lotwSecondaryCheckBox.setSelected(TrackerDialog.isLotwSecondary);
		eqslPrefixCheckBox.setSelected(TrackerDialog.isPrefixesEqsl);
		lotwPrefixCheckBox.setSelected(TrackerDialog.isPrefixesLotw);
		ignoredTextField.setText(Profile.ignoredCountries);
		wantedTextField1.setText(Profile.wantedGrids1);
		wantedTextField2.setText(Profile.wantedGrids2);
		wantedTextField3.setText(Profile.wantedGrids3);
		rr73_CheckBox.setSelected(TrackerDialog.isCheckRR73);
	}
	private void helpButton_actionPerformed(ActionEvent e) {
		// The message is HTML built by MessageHtml. Any exception while showing it is only logged
		// to stderr, so the user sees nothing on failure.
		try {
			JOptionPane.showMessageDialog(this, 
		  			new 
		  			MessageHtml(
		  				"<p>The Tracker will only display calls stronger than the <i>Minimum signal strength</i>.<br>" +
		  				"It will act upon the most important that are unconfirmed, i.e.<br>" +
		  				"<i>Countries</i> before <i>Prefixes</i> before <i>US States</i> before <i>US Counties</i>.<br>" +
		  				"It will ignore unchecked items/services</p>" +
		  				"<p>Read more here: <a href=\"https://docs.example/guide/tracker-setup.html\">Tracker Setup</a></p>"
					  	),
			  	getTitle()
		  	          ,JOptionPane.INFORMATION_MESSAGE);
		 }
		 catch (Exception e1) {
			System.err.println("jLog TD help: " + e1.getMessage());
		 }		
	}

	
	/**
	 * Mirrors the slider value into the text field each time the slider's model changes. It does
	 * not write TrackerDialog.minimumStrength.
	 */
	void slider_stateChanged(ChangeEvent e) {
		int value = slider.getValue();
		strengthTextField.setText(Integer.toString(value));
	}

	/**
	 * Unlike most checkboxes here, the two prefix boxes update TrackerDialog at once on each
	 * click, without waiting for OK.
	 */
	void eqslPrefixCheckBox_actionPerformed(ActionEvent e) {
		if (eqslPrefixCheckBox.isSelected()) {
			TrackerDialog.isPrefixesEqsl = true;
		}
		else {
			TrackerDialog.isPrefixesEqsl = false;
		}
	}

	void lotwPrefixCheckBox_actionPerformed(ActionEvent e) {
		if (lotwPrefixCheckBox.isSelected()) {
			TrackerDialog.isPrefixesLotw = true;
		}
		else {
			TrackerDialog.isPrefixesLotw = false;
		}
	}

	/**
	 * Opens a modal country list preselected from the ignored-countries text. The user's choice
	 * comes back through setIgnoreCountriesDlgOkButton_ActionPerformed.
	 */
	private void setIgnoreCountriesButton_ActionPerformed(ActionEvent e) {

		// A new picker is created on every click, so the OK listener below is attached only once
		// per instance.
		setCountryDlg = new SetCountryDialog(MainLogFrame.mainLogFrame,"Set Countries",true);
		Dimension dlgSize = setCountryDlg.getPreferredSize();
		Dimension frmSize = getSize();
		Point loc = getLocation();
		// Centres the picker over this dialog. For a 510x560 dialog at (100,100) and a 300x400
		// picker: x = (510-300)/2+100 = 205, y = (560-400)/2+100 = 180.
		setCountryDlg.setLocation((frmSize.width - dlgSize.width)/2 + loc.x,
		                (frmSize.height - dlgSize.height)/2 + loc.y);
		// Must be attached before setVisible(true), because showing a modal dialog blocks this
		// method until it closes.
		setCountryDlg.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setIgnoreCountriesDlgOkButton_ActionPerformed(e);
			}
		});
		setCountryDlg.headerLabel.setText("Ignored countries");
		setCountryDlg.messageLabel.setText("Select countries to be ignored");
		setCountryDlg.dateLabel.setText("Ctrl(Mac:Cmd)+click to select/deselect.");
		setCountryDlg.countryList.setListData(ADIF.country);
		setCountryDlg.countryList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		int[] ignoredArray = null;
		// Strips spaces, splits on commas and parses each piece as a DXCC number. Any piece that
		// is not an integer, including the single empty piece from blank text, throws. The array
		// then stays null and nothing is preselected.
		try {
			ignoredArray = Arrays.stream(
					ignoredTextField.getText()
					.replaceAll(" ", "")
					.split(","))
				.mapToInt(Integer::parseInt).toArray();
		}
		catch(Exception e1) {
		}
		if (ignoredArray != null) {
			// DXCC number -> list index
			for (int i = 0; i < ignoredArray.length; i++) {
				// Turns each DXCC number into its row in the list by looking up the country name
				// with ADIF.getCountry, then finding that name's position in ADIF.country, the
				// same array used as the list data.
				ignoredArray[i] = 
					Arrays.asList(ADIF.country)
					.indexOf(ADIF.getCountry(ignoredArray[i]));
			}
			if (ignoredArray != null && ignoredArray.length > 0) {
				setCountryDlg.countryList.setSelectedIndices(ignoredArray);
			}
		}
		// Unticked and disabled, so the "no DXCC" option cannot be chosen when picking ignored
		// countries.
		setCountryDlg.noDxccCheckBox.setSelected(false);
		setCountryDlg.noDxccCheckBox.setEnabled(false);
		setCountryDlg.setVisible(true);
		setCountryDlg.requestFocusInWindow();
	}

	/**
	 * Runs from the picker's OK button. It reads the selection before disposing of the picker,
	 * then rebuilds the ignored list from it.
	 */
	private void setIgnoreCountriesDlgOkButton_ActionPerformed(ActionEvent e) {
		int ix = -1;
		StringBuffer sb = new StringBuffer();
		Object countries[] = null;
		try {
			// getSelectedValues returns the selected names in list order. If the call throws,
			// countries becomes null and an empty list is saved.
			countries = setCountryDlg.countryList.getSelectedValues();
		} catch (Exception e1) {
			countries = null;
		}
		if (setCountryDlg != null) {
			setCountryDlg.dispose();
		}
		// Selected countries as a comma separated list of their ADIF indexes
		if (countries != null) {
			for (int i = 0; i < countries.length; i++) {
				String country = countries[i].toString();
				
				if (country != null) {
					// Converts the name with ADIF.getIndex. When the picker is opened again,
					// ADIF.getCountry reads these numbers back.
					ix = ADIF.getIndex(country);
					sb.append(String.valueOf(ix));
					// The comma depends on the position in the selection, so three selected names
					// give "a,b,c" with no trailing comma.
					if (i < countries.length - 1) {
						sb.append(",");
					}
				}
			}
		}
		// Replaces the whole stored list and saves it at once, even when the selection is empty,
		// which stores "". The text field is then refreshed to match.
		Profile.ignoredCountries = sb.toString();
		Profile.save();
		ignoredTextField.setText(Profile.ignoredCountries);
	}

	private void ignoredTextField_actionPerformed(ActionEvent e) {
		// Enter in the field saves its text with spaces removed, so "1, 2" is stored and shown as
		// "1,2". The text is not checked for numbers.
		Profile.ignoredCountries = ignoredTextField.getText().replaceAll(" ", "");
		Profile.save();
		ignoredTextField.setText(Profile.ignoredCountries);
	}
	
	/**
	 * Both refreshes always run, one after the other, on the event thread, so the dialog does not
	 * respond until both return.
	 */
	void refreshButton_actionPerformed(ActionEvent e) {
		boolean res1 = UsersConfirming.eqslRefreshActiveUsers();
		boolean res2 = UsersConfirming.lotwRefreshActiveUsers();
		String resString = "";
		// "with errors" is added if either refresh returns false, so the message does not say
		// which service failed.
		if (!res1 || !res2) {
			resString = " with errors";
		}
		JOptionPane.showMessageDialog(this
				, "Update completed" + resString
				);
	}

	/**
	 * Saves only the text fields, with spaces removed, to Profile. The ignored list is saved
	 * first, then again after the three wanted-grid lists are updated. Checkbox and slider states
	 * are not written here, and this handler does not close the dialog.
	 */
	void okButton_actionPerformed(ActionEvent e)  {
		Profile.ignoredCountries = ignoredTextField.getText().replaceAll(" ","");
		Profile.save();
		ignoredTextField.setText(Profile.ignoredCountries);
		Profile.wantedGrids1 = wantedTextField1.getText().replaceAll(" ","");
		Profile.wantedGrids2 = wantedTextField2.getText().replaceAll(" ","");
		Profile.wantedGrids3 = wantedTextField3.getText().replaceAll(" ","");
		Profile.save();
	}

}
