/*
 * A Swing dialog lets the user pick a contest, its Cabrillo record length and its exchange type,
 * and writes the choices into static Contest fields and the Profile. The constructor builds the
 * widgets in jbInit, which ends by calling myInit to fill the combos from colon-separated profile
 * lists. cabLengths and exchFormats are kept parallel to the contest id list, offset by one for
 * the blank first combo entry. Selecting an id applies its stored length and exchange type and
 * recomputes Contest.selectedElementLengths from CabrilloDialog.eLen. OK repeats that calculation,
 * saves the values and disposes the dialog.
 */
package org.galvono.contest;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.TreeSet;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.galvono.common.VerticalFlowLayout;
import org.galvono.jlog.Profile;
import org.galvono.jlog.ScreenManager;

public class ContestDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private boolean isChanged = true;

	private static final String LEAVE_EMPTY_TEXT = "Leave empty if values are not fixed (i.e. per QSO)";
	/**
	 * Cabrillo length per contest id, in the same order as the ids from the profile; it stays null
	 * until myInit fills it, and idComboBox_actionPerformed checks for that.
	 */
	private ArrayList<String> cabLengths = null;
	/**
	 * Exchange type index per contest id, stored as a string such as "3" and parallel to
	 * cabLengths; an empty entry means no stored type.
	 */
	private ArrayList<String> exchFormats = null;
	
	private JPanel panel1 = new JPanel();
	private JLabel headerLabel = new JLabel();
	private JLabel seqNoLabel = new JLabel();
	private JTextField seqNoTextField = new JTextField();

	private JPanel bottomPanel = new JPanel();
	private JButton okButton = new JButton();
	private JPanel jPanel2 = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JLabel idLabel = new JLabel();
	private JComboBox<String> idComboBox = new JComboBox<String>();
	private JPanel seqNoPanel = new JPanel();
	private JPanel contestIdPanel = new JPanel();
	private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	private FlowLayout fl_seqNoPanel = new FlowLayout();
	private FlowLayout fl_contestIdPanel = new FlowLayout();
	private final JPanel exchangePanel = new JPanel();
	private final JLabel exchangeLabel = new JLabel();
	private final JComboBox<String> exchangeComboBox = new JComboBox<String>();
	private final JPanel fixedPanel = new JPanel();
	private final JLabel exchLabel1 = new JLabel();
	private final JTextField exch1TextField = new JTextField();
	private final JPanel setupPanel = new JPanel();
	private final JPanel operationPanel = new JPanel();
	private final JPanel leftPanel = new JPanel();
	private final JPanel centerPanel = new JPanel();
	private final JPanel rightPanel = new JPanel();
	private final JLabel rstLabel = new JLabel("RS(T) +");
	private final JPanel exchPanel2 = new JPanel();
	private final JLabel exchLabel2 = new JLabel("Send fixed exch. 2");
	private final JTextField exch2TextField = new JTextField();
	private final JLabel dummyExchLabel2 = new JLabel(" ");
	private final JPanel cabLenPanel = new JPanel();
	private final JLabel cabLenLabel = new JLabel();
	private final JComboBox<String> cabLenComboBox = new JComboBox<String>();

	private final JLabel infoLabel = new JLabel("Note: Contest Setup is a beta-release. Please report wrong or missing values to");
	private final JLabel info2Label = new JLabel("          support@logger.example");

	/**
	 * Builds and populates the widgets, then sizes the dialog to their preferred sizes; any
	 * exception during setup is only printed, so the dialog may still be returned partly built.
	 */
	public ContestDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Creates an ownerless, untitled, non-modal dialog.
	 */
	public ContestDialog() {
		this(null, "", false);
	}

	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		headerLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 16));
		headerLabel.setPreferredSize(new Dimension(190, 40));
		headerLabel.setText("Contest Setup");
		jPanel2.setLayout(verticalFlowLayout1);
		panel1.setMinimumSize(new Dimension(275, 175));
		panel1.setPreferredSize(new Dimension(535, 413));
		this.getContentPane().add(panel1);
		panel1.add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(headerLabel, null);
		setupPanel.setBorder(new TitledBorder(null, "Setup", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		setupPanel.setPreferredSize(new Dimension(380, 155));
		jPanel2.add(setupPanel);
		idLabel.setPreferredSize(new Dimension(135, 17));
		idLabel.setText("Contest ID");
		// Key events come from the editor text field, not from the combo itself, so the key
		// listener is attached to the editor.
		JTextField editor = (JTextField) idComboBox.getEditor().getEditorComponent();
		editor.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				idComboBox_keyTyped(e);
			}
		});
		idComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				idComboBox_actionPerformed(e);
			}
		});
		idComboBox.setAutoscrolls(true);
		idComboBox.setPreferredSize(new java.awt.Dimension(274, 27));
		idComboBox.setToolTipText("Select an entry or type in a name");
		idComboBox.setEditable(true);
		idComboBox.setMaximumRowCount(20);
		contestIdPanel.setPreferredSize(new Dimension(430, 35));
		setupPanel.add(contestIdPanel);
		contestIdPanel.setLayout(fl_contestIdPanel);
		fl_contestIdPanel.setAlignment(FlowLayout.LEFT);
		contestIdPanel.add(idLabel, null);
		contestIdPanel.add(idComboBox, null);
		FlowLayout flowLayout_1 = (FlowLayout) cabLenPanel.getLayout();
		flowLayout_1.setAlignment(FlowLayout.LEADING);
		cabLenPanel.setPreferredSize(new Dimension(430, 35));
		setupPanel.add(cabLenPanel);
		cabLenLabel.setToolTipText("Cabrillo record length");
		cabLenLabel.setText("Cabrillo length");
		cabLenLabel.setPreferredSize(new Dimension(135, 17));
		cabLenPanel.add(cabLenLabel);
		cabLenComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				isChanged = true;
				cabLenComboBox_actionPerformed(e);
			}
		});
		cabLenComboBox.setMaximumRowCount(13);
		cabLenComboBox.setToolTipText("Select an entry or type in a number");
		cabLenComboBox.setPreferredSize(new java.awt.Dimension(154, 27));
		cabLenComboBox.setEditable(true);
		cabLenComboBox.setAutoscrolls(true);
		cabLenPanel.add(cabLenComboBox);
		
		JLabel cabDummyLabel = new JLabel();
		cabDummyLabel.setPreferredSize(new Dimension(34, 16));
		cabLenPanel.add(cabDummyLabel);
		
		JButton cabrilloLengthSetupButton = new JButton("Setup");
		cabrilloLengthSetupButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
				cabrilloLengthsSetupButton_actionPerformed(actionEvent);
			}
		});
		cabrilloLengthSetupButton.setToolTipText("Setup Cabrillo length details");
		cabLenPanel.add(cabrilloLengthSetupButton);
		setupPanel.add(exchangePanel);
		exchangePanel.setPreferredSize(new Dimension(430, 35));
		FlowLayout fl_exchangePanel = new FlowLayout();
		fl_exchangePanel.setAlignment(FlowLayout.LEFT);
		exchangePanel.setLayout(fl_exchangePanel);

		exchangeLabel.setText("Exchange type");
		exchangeLabel.setPreferredSize(new Dimension(135, 17));
		exchangePanel.add(exchangeLabel);
		exchangeComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exchangeComboBox_actionPerformed(e);
			}
		});
		// The position of each label is the exchange type index that is stored in the profile and
		// used as the Cabrillo format, so reordering these entries changes the meaning of saved
		// indexes.
		exchangeComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {"", "Exchange 1", "Exchange 1 Auto Number", "Exch.1 Auto Number + Exchange 2", "Exchange 1 + Exchange 2"}));

		exchangeComboBox.setMaximumRowCount(5);
		exchangePanel.add(exchangeComboBox);
		operationPanel.setBorder(new TitledBorder(null, "Exchange", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		operationPanel.setPreferredSize(new Dimension(383, 115));
		jPanel2.add(operationPanel);
		operationPanel.setLayout(new BorderLayout(2, 0));
		operationPanel.add(leftPanel, BorderLayout.WEST);
		leftPanel.setLayout(new BorderLayout(0, 0));
		leftPanel.add(rstLabel);
		FlowLayout flowLayout1 = (FlowLayout) centerPanel.getLayout();
		flowLayout1.setHgap(1);
		operationPanel.add(centerPanel);
		centerPanel.add(fixedPanel);
		fixedPanel.setPreferredSize(new Dimension(280, 35));
		FlowLayout fl_fixedPanel = new FlowLayout();
		fl_fixedPanel.setAlignment(FlowLayout.LEFT);
		fixedPanel.setLayout(fl_fixedPanel);
		exchLabel1.setText("Send fixed exch. 1");
		exchLabel1.setPreferredSize(new Dimension(135, 17));
		fixedPanel.add(exchLabel1);
		exch1TextField.setToolTipText(LEAVE_EMPTY_TEXT);
		exch1TextField.setPreferredSize(new java.awt.Dimension(130, 27));
		fixedPanel.add(exch1TextField);
		seqNoLabel.setPreferredSize(new Dimension(135, 17));
		seqNoLabel.setText("Number Series");
		seqNoTextField.setToolTipText("Next serial number exchange");
		seqNoTextField.setPreferredSize(new java.awt.Dimension(130, 27));
		centerPanel.add(seqNoPanel);
		seqNoPanel.setLayout(fl_seqNoPanel);
		fl_seqNoPanel.setAlignment(FlowLayout.LEFT);
		seqNoPanel.setPreferredSize(new Dimension(280, 35));
		seqNoPanel.add(seqNoLabel, null);
		seqNoPanel.add(seqNoTextField, null);
		operationPanel.add(rightPanel, BorderLayout.EAST);
		rightPanel.setLayout(new BorderLayout(0, 0));
		exchPanel2.setPreferredSize(new Dimension(130, 30));
		rightPanel.add(exchPanel2, BorderLayout.NORTH);
		// With a null layout, exchLabel2 is placed only by its explicit bounds.
		exchPanel2.setLayout(null);
		exchLabel2.setBounds(7, 5, 123, 16);
		exchPanel2.add(exchLabel2);
		rightPanel.add(exch2TextField, BorderLayout.EAST);
		dummyExchLabel2.setPreferredSize(new Dimension(50, 30));
		rightPanel.add(dummyExchLabel2, BorderLayout.SOUTH);
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		jPanel2.add(infoLabel);
		jPanel2.add(info2Label);
		jPanel2.add(bottomPanel);
		bottomPanel.setPreferredSize(new java.awt.Dimension(57, 37));
		bottomPanel.add(okButton, null);
		exch2TextField.setToolTipText(LEAVE_EMPTY_TEXT);
		exch2TextField.setColumns(10);
		// myInit runs last, after all listeners exist, because filling and selecting combo items
		// fires those listeners.
		myInit();
	}

	private void myInit() {
		// All three entry fields start disabled; selecting an exchange type further down
		// re-enables the ones that type uses.
		exch1TextField.setEnabled(false);
		seqNoTextField.setEnabled(false);
		exch2TextField.setEnabled(false);
		String str = String.valueOf(Contest.seqNo);
		// Pads the serial to at least three digits: 7 becomes "007" and 42 becomes "042", while
		// 123 or 1234 stay as they are.
		if (str.length() == 1)
			str = "00" + str;
		else if (str.length() == 2)
			str = "0" + str;
		seqNoTextField.setText(str);

		// The blank first entry shifts every contest id down by one, hence the "- 1" when indexing
		// cabLengths and exchFormats. Adding items can fire the action listener before cabLengths
		// is set, which is why that handler checks for null.
		idComboBox.addItem("");

		ArrayList<String> contestIds = null;
		String active;
		
		// The profile holds the ids as one colon-separated string; for example "A:B" gives entries
		// A and B at combo indexes 1 and 2.
		contestIds = new ArrayList<String>(Arrays.asList(Profile.getActiveContestIds().split(":") ));
		contestIds.forEach(contest -> idComboBox.addItem(contest) );
		active = Profile.getActiveContestId();
		// An empty active id leaves the blank entry selected.
		if (active.length() > 0) {
			Contest.contestId = active;
			try {
				idComboBox.setSelectedItem(active);
			}
			catch (Exception e1) {}
		}
		idComboBox.requestFocus();
		cabLenComboBox.addItem("");
		cabLengths = new ArrayList<String>(Arrays.asList(Profile.getActiveContestIdsCabrilloLength().split(":") ));

        // Duplicates are removed and the values are sorted as strings, so "100" comes before "80".
        // The length combo is therefore not aligned with cabLengths, and lengths are matched by
        // value through setSelectedItem.
        HashSet<String> s = new HashSet<String>(cabLengths);
        TreeSet<String> t = new TreeSet<String>(s);

        for (String lenStr : t) {
        	cabLenComboBox.addItem(lenStr);
		}

		exchFormats = new ArrayList<String>(Arrays.asList(Profile.getActiveContestIdsExchFormat().split(":") ));
		// For id B at combo index 2, ix is 1, which reads cabLengths.get(1) and
		// exchFormats.get(1).
		int ix = idComboBox.getSelectedIndex() - 1;
		String ef;
		int exchType;
		if (ix >= 0) {
			String cl = "";
			try {
				cl = cabLengths.get(ix).toString();
			} catch (Exception e1) {
				// An index past the end of the length list means the lists are out of step; cl
				// stays empty, so the blank length entry is selected.
				JOptionPane.showMessageDialog(this, "Empty list. Try open/close View->Contest IDs.", getTitle(), JOptionPane.WARNING_MESSAGE);
			}
			cabLenComboBox.setSelectedItem(cl);	
			try {
				ef = exchFormats.get(ix).toString();
				
				if (ef.length() > 0) {
					exchType = Integer.valueOf(ef);
					// Selecting the exchange index fires exchangeComboBox_actionPerformed, which
					// enables the matching fields; a non-numeric or out-of-range value is silently
					// ignored.
					exchangeComboBox.setSelectedIndex(exchType);
				}
			}
			catch (Exception e1) {}
		}
		
		// if active contest id was chosen prefer saved length and exchange from profile
		if (idComboBox.getSelectedItem().equals(Profile.getActiveContestId())) {
			// When the selection matches the profile's active id, the saved length and exchange
			// index override the per-id values just applied. The handler call then recomputes the
			// element lengths.
			cabLenComboBox.setSelectedItem(Profile.getCabrilloLength());
			str = Profile.getExchangeFormatIndex();
			if (str.length() > 0)
				exchangeComboBox.setSelectedIndex(Integer.valueOf(str));
			idComboBox_actionPerformed(null);
		}
		// The fixed exchange values are shown even if their fields stay disabled.
		exch1TextField.setText(Contest.exchange1);
		exch2TextField.setText(Contest.exchange2);
	}

	/**
	 * Typing into the editor moves the selection to the blank entry, so ix becomes -1 and no
	 * stored values are applied for a typed name.
	 */
	void idComboBox_keyTyped(KeyEvent e) {
		idComboBox.setSelectedIndex(0);
	}

	/**
	 * Runs on every selection change, and once from myInit with a null event, which is never read.
	 */
	void idComboBox_actionPerformed(ActionEvent e) {
		// Guards against calls that arrive while myInit is still filling the lists.
		if (idComboBox != null && cabLenComboBox != null && cabLengths != null) {
			int ix = idComboBox.getSelectedIndex() - 1;
			String st;
			if (ix >= 0) {
				try {
					st = cabLengths.get(ix);
				}
				catch (Exception e1) {
					st = "0";
				}
				// A stored length of "0", or one missing from the list, leaves the length combo as
				// it is.
				if (!st.equals("0"))
					cabLenComboBox.setSelectedItem(st);
			}

			String ef;
			int exchType;

			// With ix at -1 or past the end, get throws and the exception is caught, so the
			// current exchange type is kept.
			if (exchangeComboBox != null && exchFormats != null) {
				try {
					// get exchange type of selected contest id
					ef = exchFormats.get(ix).toString();
					if (ef.length() > 0) {
						exchType = Integer.valueOf(ef);
						exchangeComboBox.setSelectedIndex(exchType);
					}
				}
				catch (Exception e1) {}
			}
		}

		// set Cabrillo format
		if (idComboBox != null && idComboBox.getSelectedIndex() > 0) {
			selectElementLengths();
		}
	}

	/**
	 * Selects the element lengths for the exchange format, the selected length and the id. The
	 * exchange index doubles as the Cabrillo format number, and with WW-DIGI active, index 1 maps
	 * to format 0. The test reads Profile.activeContestId, not the combo text.
	 */
	private void selectElementLengths() {
		int format = Integer.valueOf(String.valueOf(exchangeComboBox.getSelectedIndex()));
		if (format == 1 && Profile.activeContestId.equals("WW-DIGI")) {
			// special case: WW-DIGI "Exchange 1" uses format 0
			format = 0;
		}
		// The format, the selected length parsed as an integer and the id text together select
		// a row index for CabrilloDialog.eLen.
		try {
			int eLenIndex = CabrilloDialog.getCabrillolengthIndex(format,
					Integer.valueOf(cabLenComboBox.getSelectedItem().toString()), 
					idComboBox.getSelectedItem().toString());
			setSelectedElementLengths(eLenIndex);
		}
		catch (NumberFormatException e1) {
			// A blank or non-numeric length leaves the element lengths as they are.
		}
	}

	/**
	 * Saves the serial, the id, the fixed exchanges, the profile exchange index and length, and
	 * then the element lengths, before closing.
	 */
	private void okButton_actionPerformed(ActionEvent e) {
		String str = seqNoTextField.getText();
		// An empty serial field is stored as 0.
		if (str==null || str.length() == 0) str = "0";
		try {
			Contest.seqNo = Integer.valueOf(str);
		}
		catch (NumberFormatException e1) {
			JOptionPane.showMessageDialog(this, "Number Series must be a number.", getTitle(), JOptionPane.WARNING_MESSAGE);
			return;
		}

		String id = idComboBox.getSelectedItem().toString().trim().toUpperCase();
		// A blank id keeps the previous Contest.contestId and profile id; otherwise a value such
		// as " ww-digi " is stored as "WW-DIGI".
		if (id.length() > 0) {
			Contest.contestId = id;
			Profile.setActiveContestId(id);
		}

		String exch = exch1TextField.getText();
		if (exch == null) exch = "";
		Contest.exchange1 = exch;

		exch = exch2TextField.getText();
		if (exch == null) exch = "";
		Contest.exchange2 = exch;

		// Stored as the index string, the same form that myInit parses back with Integer.valueOf.
		Profile.setExchangeFormatIndex(String.valueOf(exchangeComboBox.getSelectedIndex()));
		Profile.setCabrilloLength(cabLenComboBox.getSelectedItem().toString());

		// The same selection as idComboBox_actionPerformed, so both paths choose the element
		// lengths the same way.
		selectElementLengths();

		dispose();
	}

	void cabLenComboBox_actionPerformed(ActionEvent e) {
		isChanged = true;
	}

	/**
	 * Each type enables only the fields it sends: 1 uses exch. 1, 2 the serial, 3 the serial and
	 * exch. 2, and 4 exch. 1 and exch. 2. Index 0 matches no branch and leaves the fields as they
	 * were.
	 */
	void exchangeComboBox_actionPerformed(ActionEvent e) {
		isChanged = true;
		int sel = exchangeComboBox.getSelectedIndex();
		if (sel == 1) {
			exch1TextField.setEnabled(true);
			seqNoTextField.setEnabled(false);
			exch2TextField.setEnabled(false);
		}
		else if (sel == 2) {
			seqNoTextField.setEnabled(true);
			exch1TextField.setEnabled(false);
			exch2TextField.setEnabled(false);
		}
		else if (sel == 3) {
			seqNoTextField.setEnabled(true);
			exch2TextField.setEnabled(true);
			exch1TextField.setEnabled(false);
		}
		else if (sel == 4) {
			exch1TextField.setEnabled(true);
			exch2TextField.setEnabled(true);
			seqNoTextField.setEnabled(false);
		}
	}


	/**
	 * Copies the 13 columns of row ix of CabrilloDialog.eLen into Contest.selectedElementLengths;
	 * a negative ix, such as -1, falls back to row 0.
	 */
	public static void setSelectedElementLengths(int ix) {
		if (ix < 0) ix = 0;
		Contest.selectedElementLengths[0] = CabrilloDialog.eLen[ix][0];
		Contest.selectedElementLengths[1] = CabrilloDialog.eLen[ix][1];
		Contest.selectedElementLengths[2] = CabrilloDialog.eLen[ix][2];
		Contest.selectedElementLengths[3] = CabrilloDialog.eLen[ix][3];
		Contest.selectedElementLengths[4] = CabrilloDialog.eLen[ix][4];
		Contest.selectedElementLengths[5] = CabrilloDialog.eLen[ix][5];
		Contest.selectedElementLengths[6] = CabrilloDialog.eLen[ix][6];
		Contest.selectedElementLengths[7] = CabrilloDialog.eLen[ix][7];
		Contest.selectedElementLengths[8] = CabrilloDialog.eLen[ix][8];
		Contest.selectedElementLengths[9] = CabrilloDialog.eLen[ix][9];
		Contest.selectedElementLengths[10] = CabrilloDialog.eLen[ix][10];
		Contest.selectedElementLengths[11] = CabrilloDialog.eLen[ix][11]; 
		Contest.selectedElementLengths[12] = CabrilloDialog.eLen[ix][12];
	}
	
	/**
	 * Opens the detailed length dialog for the current length combo index, which counts the blank
	 * first entry as 0.
	 */
	void cabrilloLengthsSetupButton_actionPerformed(java.awt.event.ActionEvent actionEvent) {
		try {
			CabrilloDetailedSetupDialog dialog;
			dialog = new CabrilloDetailedSetupDialog(cabLenComboBox.getSelectedIndex());
			Dimension qslDimension = ScreenManager.getCabrilloDetailsDlgSize();
			// Uses the saved size and position from ScreenManager when they exist, and otherwise
			// the dialog's own preferred size and location.
			if(qslDimension == null)
				qslDimension = dialog.getPreferredSize();
			Point qslPosition = ScreenManager.getCabrilloDetailsDlgLocation();
			if(qslPosition == null)
				qslPosition = dialog.getLocation();
			dialog.setLocation(qslPosition);
			dialog.setSize(qslDimension);
			// The dialog is modal, so setVisible blocks until it closes; any exception is
			// swallowed and no dialog appears.
			dialog.setModal(true);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			isChanged = false;
			dialog.setVisible(true);
		} catch (Exception exception) {
		}
	}
}
