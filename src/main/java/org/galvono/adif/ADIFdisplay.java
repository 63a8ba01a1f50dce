/*
 * Builds a modal Swing dialog for ADIF export. It shows a read-only fixed header above an editable
 * optional header. Below them are rows of export options, a choice of QSL column, and OK and
 * Cancel buttons. The constructor builds the whole component tree in jbInit, which ends by
 * grouping the radio buttons, and then packs the dialog to the preferred sizes set there. Cancel
 * only disposes the dialog; no OK action is wired here, and the controls are public or
 * package-visible for other code to read.
 */
package org.galvono.adif;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.galvono.common.VerticalFlowLayout;
import org.galvono.jlog.MainLogFrame;

public class ADIFdisplay extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel jPanel5 = new JPanel();
	/**
	 * Editable area for the optional header, shown in the central scroll pane. It is public so
	 * callers can fill and read it.
	 */
	public JEditorPane optionalEditorPane = new JEditorPane();
	private JScrollPane jScrollPane1 = new JScrollPane();
	private BorderLayout borderLayout2 = new BorderLayout();
	private JPanel jPanel1 = new JPanel();
	/**
	 * No listener is attached in this class; it is public so the code that creates the dialog can
	 * attach the OK action.
	 */
	public JButton okButton = new JButton();
	private JPanel jPanel2 = new JPanel();
	private JPanel jPanel3 = new JPanel();
	private JPanel jPanel4 = new JPanel();
	private JPanel topPanel = new JPanel();
	public JLabel optionalLabel = new JLabel();
	private JLabel fixedHeaderLabel = new JLabel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JScrollPane jScrollPane2 = new JScrollPane();
	/**
	 * Fixed header pane; jbInit makes it non-editable.
	 */
	public JTextPane topTextPane = new JTextPane();
	private BorderLayout borderLayout3 = new BorderLayout();
	private JPanel jPanel6 = new JPanel();
	private JPanel jPanel7 = new JPanel();
	/**
	 * The option check boxes are package-private, so other classes in org.galvono.adif can read their
	 * state. jbInit turns on Remarks, ADIF 2/3, Freq from Band, Ignore CQ/APRS/TEST and Strip
	 * /QRP, and leaves ASCII, Selection and Queue off.
	 */
	JCheckBox forceAsciiCheckBox = new JCheckBox();
	JCheckBox remarksCheckBox = new JCheckBox();
	JButton cancelButton = new JButton();
	JCheckBox selectionCheckBox = new JCheckBox();
	private JPanel jPanel11 = new JPanel();
	private JPanel jPanel8 = new JPanel();
	private FlowLayout flowLayout1 = new FlowLayout();
	JCheckBox freqCheckBox = new JCheckBox();
	JCheckBox adif2CheckBox = new JCheckBox();
	JCheckBox queueCheckBox = new JCheckBox();
	private JPanel jPanel10 = new JPanel();
	JCheckBox ignoreCqCheckBox = new JCheckBox();
	JCheckBox stripQrpCheckBox = new JCheckBox();
	private FlowLayout flowLayout2 = new FlowLayout();
	private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	private JPanel qslPanel = new JPanel();
	/**
	 * Titled etched border for qslPanel, built at the start of jbInit before qslPanel takes it.
	 */
	private Border border2;
	/**
	 * Once myInit adds them to qslButtonGroup, only one of these three can be selected; paper S/R
	 * starts selected.
	 */
	JRadioButton paperRadioButton = new JRadioButton();
	JRadioButton eqslRadioButton = new JRadioButton();
	JRadioButton lotwRadioButton = new JRadioButton();
	private FlowLayout flowLayout3 = new FlowLayout();
	private ButtonGroup qslButtonGroup = new ButtonGroup();
	/**
	 * Spacer with a preferred height of two pixels, the first item stacked in jPanel1.
	 */
	private JPanel jPanel9 = new JPanel();
	
	public ADIFdisplay(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		// pack sizes the dialog from the preferred sizes jbInit sets, so it must come after
		// jbInit.
		try {
			jbInit();
			pack();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Owned by MainLogFrame.mainLogFrame, with an empty title, and modal.
	 */
	public ADIFdisplay() {
		this(MainLogFrame.mainLogFrame, "", true);
	}
	
	private void jbInit() throws Exception {
		// Forces modality even when the three-argument constructor was given false.
		setModal(true);
		border2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(164, 164, 159)),"Store QSL S/R into column");
		// A zero preferred and minimum size leaves the visible size to the enclosing scroll pane,
		// whose preferred size is 380 by 110.
		optionalEditorPane.setPreferredSize(new Dimension(0, 0));
		optionalEditorPane.setMinimumSize(new Dimension(0, 0));
		jPanel5.setLayout(borderLayout2);
		// jPanel1 holds everything below the header area. Its vertical flow layout stacks the
		// children in the order they are added at the end of jbInit.
		jPanel1.setMinimumSize(new Dimension(500, 137));
		jPanel1.setPreferredSize(new Dimension(650, 170));
		jPanel1.setLayout(verticalFlowLayout1);
		okButton.setPreferredSize(new Dimension(100, 27));
		okButton.setMargin(new Insets(0, 0, 0, 0));
		okButton.setText("OK");
		jPanel5.setMinimumSize(new Dimension(400, 98));
		jPanel5.setOpaque(false);
		jPanel5.setPreferredSize(new Dimension(650, 210));
		jPanel5.setRequestFocusEnabled(false);
		jScrollPane1.setAutoscrolls(true);
		jScrollPane1.setMinimumSize(new Dimension(380, 100));
		jScrollPane1.setPreferredSize(new Dimension(380, 110));
		optionalLabel.setPreferredSize(new Dimension(90, 30));
		optionalLabel.setHorizontalAlignment(SwingConstants.CENTER);
		optionalLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		optionalLabel.setText("Optional header");
		jPanel4.setPreferredSize(new Dimension(450, 155));
		jPanel4.setLayout(borderLayout1);
		topPanel.setPreferredSize(new Dimension(300, 95));
		topPanel.setLayout(borderLayout3);
		fixedHeaderLabel.setPreferredSize(new Dimension(75, 17));
		fixedHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fixedHeaderLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		fixedHeaderLabel.setText("Fixed header");
		borderLayout1.setHgap(10);
		topTextPane.setPreferredSize(new Dimension(0, 0));
		topTextPane.setBorder(BorderFactory.createEtchedBorder());
		topTextPane.setEditable(false);
		topTextPane.setMinimumSize(new Dimension(0, 0));
		jScrollPane2.setPreferredSize(new Dimension(380, 80));
		forceAsciiCheckBox.setText("ASCII");
		forceAsciiCheckBox.setPreferredSize(new Dimension(95, 25));
		forceAsciiCheckBox.setToolTipText("Convert non-ASCII (non-ADIF) characters");
		forceAsciiCheckBox.setMargin(new Insets(0, 0, 0, 0));
		remarksCheckBox.setPreferredSize(new Dimension(88, 25));
		remarksCheckBox.setToolTipText("Include Remarks (Comment) field");
		remarksCheckBox.setMargin(new Insets(0, 0, 0, 0));
		remarksCheckBox.setSelected(true);
		remarksCheckBox.setText("Remarks");
		cancelButton.setPreferredSize(new Dimension(100, 27));
		cancelButton.setMargin(new Insets(0, 0, 0, 0));
		cancelButton.setText("Cancel");
		// Cancel only disposes the dialog; this class keeps nothing the user entered.
		cancelButton.addActionListener(new ActionListener() {	
			public void actionPerformed(ActionEvent e) {
            cancelButton_actionPerformed(e);
        }
		});
		selectionCheckBox.setPreferredSize(new Dimension(93, 23));
		selectionCheckBox.setToolTipText("Export selected entries only");
		selectionCheckBox.setMargin(new Insets(0, 0, 0, 0));
		selectionCheckBox.setText("Selection");
		jPanel11.setMinimumSize(new Dimension(468, 45));
		jPanel11.setPreferredSize(new Dimension(276, 25));
		jPanel11.setLayout(flowLayout1);
		jPanel8.setPreferredSize(new Dimension(155, 35));
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setHgap(7);
		flowLayout1.setVgap(3);
		adif2CheckBox.setPreferredSize(new Dimension(100, 23));
		adif2CheckBox.setToolTipText("Use ADIF 2/3, i.e. _INTL fields for international character sets");
		adif2CheckBox.setMargin(new Insets(0, 0, 0, 0));
		adif2CheckBox.setSelected(true);
		adif2CheckBox.setText("ADIF 2/3");
		queueCheckBox.setPreferredSize(new Dimension(78, 23));
		queueCheckBox.setText("Queue");
		jPanel10.setPreferredSize(new Dimension(10, 25));
		jPanel10.setLayout(flowLayout2);
		ignoreCqCheckBox.setSelected(true);
		ignoreCqCheckBox.setText("Ignore CQ/APRS/TEST");
		stripQrpCheckBox.setSelected(true);
		stripQrpCheckBox.setText("Strip /QRP");
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(7);
		flowLayout2.setVgap(3);
		qslPanel.setBorder(border2);
		qslPanel.setPreferredSize(new Dimension(321, 55));
		qslPanel.setLayout(flowLayout3);
		paperRadioButton.setPreferredSize(new Dimension(103, 23));
		paperRadioButton.setText("S/R");
		eqslRadioButton.setPreferredSize(new Dimension(103, 23));
		eqslRadioButton.setText("eQSL S/R");
		lotwRadioButton.setPreferredSize(new Dimension(103, 23));
		lotwRadioButton.setText("LoTW S/R");
		flowLayout3.setAlignment(FlowLayout.LEFT);
		flowLayout3.setHgap(7);
		flowLayout3.setVgap(0);
		verticalFlowLayout1.setVgap(4);
		jPanel9.setPreferredSize(new Dimension(10, 2));
		jPanel11.add(selectionCheckBox, null);
		jPanel11.add(queueCheckBox, null);
		jPanel11.add(remarksCheckBox, null);
		jPanel11.add(adif2CheckBox, null);
		jPanel11.add(forceAsciiCheckBox, null);
		// jPanel5 fills the centre. It has the header area (jPanel4) at the top, the optional
		// header's scroll pane in the middle, and the empty jPanel2 and jPanel3 at the sides.
		// jPanel1, holding the options, sits at the bottom.
		getContentPane().add(jPanel5, BorderLayout.CENTER);
		jPanel5.add(jScrollPane1, BorderLayout.CENTER);
		jPanel5.add(jPanel2, BorderLayout.WEST);
		jPanel5.add(jPanel3, BorderLayout.EAST);
		jPanel5.add(jPanel4, BorderLayout.NORTH);
		jPanel4.add(fixedHeaderLabel, BorderLayout.NORTH);
		jPanel4.add(topPanel, BorderLayout.CENTER);
		topPanel.add(jScrollPane2, BorderLayout.CENTER);
		topPanel.add(jPanel6, BorderLayout.WEST);
		topPanel.add(jPanel7, BorderLayout.EAST);
		jScrollPane2.setViewportView(topTextPane);
		jScrollPane2.setColumnHeaderView(topTextPane);
		jPanel4.add(optionalLabel, BorderLayout.SOUTH);
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jScrollPane1.setViewportView(optionalEditorPane);
		jPanel8.add(okButton, null);
		jPanel8.add(cancelButton, null);
		// freqCheckBox is added before its properties are set. That works because every property
		// is set before pack lays the dialog out.
		jPanel10.add(freqCheckBox);
		freqCheckBox.setPreferredSize(new Dimension(139, 23));
		freqCheckBox.setToolTipText("Convert Band to Freq if Freq is empty");
		freqCheckBox.setMargin(new Insets(0, 0, 0, 0));
		freqCheckBox.setSelected(true);
		freqCheckBox.setText("Freq from Band");
		jPanel10.add(ignoreCqCheckBox, null);
		jPanel10.add(stripQrpCheckBox, null);
		// Stacked top to bottom with a 4-pixel gap: spacer, first option row, second option row,
		// QSL panel, then the OK/Cancel row.
		jPanel1.add(jPanel9);
		jPanel1.add(jPanel11, null);
		jPanel1.add(jPanel10, null);
		jPanel1.add(qslPanel);
		qslPanel.add(paperRadioButton);
		qslPanel.add(eqslRadioButton);
		qslPanel.add(lotwRadioButton);
		jPanel1.add(jPanel8, null);
		// Must run last, after the radio buttons have been created and placed.
		myInit();
	}
	
	private void myInit() {
		// The group makes the three QSL columns mutually exclusive. Selecting paper after grouping
		// means a column is chosen from the start.
		qslButtonGroup.add(paperRadioButton);
		qslButtonGroup.add(eqslRadioButton);
		qslButtonGroup.add(lotwRadioButton);
		paperRadioButton.setSelected(true);		
	}
	
	private void cancelButton_actionPerformed(ActionEvent e) {
		// Closes and releases the dialog. For a modal dialog, this also returns control to the
		// code that called setVisible(true).
		dispose();		
	}

}
