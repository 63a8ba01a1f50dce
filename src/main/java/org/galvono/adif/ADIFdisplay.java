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
	private JPanel centerPanel = new JPanel();
	/**
	 * Editable area for the optional header, shown in the central scroll pane. It is public so
	 * callers can fill and read it.
	 */
	public JEditorPane optionalEditorPane = new JEditorPane();
	private JScrollPane optionalScrollPane = new JScrollPane();
	private BorderLayout centerLayout = new BorderLayout();
	private JPanel southPanel = new JPanel();
	/**
	 * No listener is attached in this class; it is public so the code that creates the dialog can
	 * attach the OK action.
	 */
	public JButton okButton = new JButton();
	private JPanel westSpacerPanel = new JPanel();
	private JPanel eastSpacerPanel = new JPanel();
	private JPanel headerPanel = new JPanel();
	private JPanel topPanel = new JPanel();
	public JLabel optionalLabel = new JLabel();
	private JLabel fixedHeaderLabel = new JLabel();
	private BorderLayout headerLayout = new BorderLayout();
	private JScrollPane topScrollPane = new JScrollPane();
	/**
	 * Fixed header pane; jbInit makes it non-editable.
	 */
	public JTextPane topTextPane = new JTextPane();
	private BorderLayout topLayout = new BorderLayout();
	private JPanel topWestSpacerPanel = new JPanel();
	private JPanel topEastSpacerPanel = new JPanel();
	/**
	 * The option check boxes are package-private, so other classes in org.galvono.adif can read their
	 * state. jbInit turns on Remarks, ADIF 2/3, Freq from Band, Ignore CQ/APRS/TEST and Strip
	 * /QRP, and leaves ASCII, Selection and Queue off.
	 */
	JCheckBox forceAsciiCheckBox = new JCheckBox();
	JCheckBox remarksCheckBox = new JCheckBox();
	JButton cancelButton = new JButton();
	JCheckBox selectionCheckBox = new JCheckBox();
	private JPanel exportOptionsPanel = new JPanel();
	private JPanel buttonPanel = new JPanel();
	private FlowLayout exportOptionsLayout = new FlowLayout();
	JCheckBox freqCheckBox = new JCheckBox();
	JCheckBox adif2CheckBox = new JCheckBox();
	JCheckBox queueCheckBox = new JCheckBox();
	private JPanel conversionOptionsPanel = new JPanel();
	JCheckBox ignoreCqCheckBox = new JCheckBox();
	JCheckBox stripQrpCheckBox = new JCheckBox();
	private FlowLayout conversionOptionsLayout = new FlowLayout();
	private VerticalFlowLayout southLayout = new VerticalFlowLayout();
	private JPanel qslPanel = new JPanel();
	/**
	 * Titled etched border for qslPanel, built at the start of jbInit before qslPanel takes it.
	 */
	private Border qslBorder;
	/**
	 * Once myInit adds them to qslButtonGroup, only one of these three can be selected; paper S/R
	 * starts selected.
	 */
	JRadioButton paperRadioButton = new JRadioButton();
	JRadioButton eqslRadioButton = new JRadioButton();
	JRadioButton lotwRadioButton = new JRadioButton();
	private FlowLayout qslLayout = new FlowLayout();
	private ButtonGroup qslButtonGroup = new ButtonGroup();
	/**
	 * Spacer with a preferred height of two pixels, the first item stacked in southPanel.
	 */
	private JPanel southSpacerPanel = new JPanel();
	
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
		qslBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(164, 164, 159)),"Store QSL S/R into column");
		// A zero preferred and minimum size leaves the visible size to the enclosing scroll pane,
		// whose preferred size is 380 by 110.
		optionalEditorPane.setPreferredSize(new Dimension(0, 0));
		optionalEditorPane.setMinimumSize(new Dimension(0, 0));
		centerPanel.setLayout(centerLayout);
		// southPanel holds everything below the header area. Its vertical flow layout stacks the
		// children in the order they are added at the end of jbInit.
		southPanel.setMinimumSize(new Dimension(500, 137));
		southPanel.setPreferredSize(new Dimension(650, 170));
		southPanel.setLayout(southLayout);
		okButton.setPreferredSize(new Dimension(100, 27));
		okButton.setMargin(new Insets(0, 0, 0, 0));
		okButton.setText("OK");
		centerPanel.setMinimumSize(new Dimension(400, 98));
		centerPanel.setOpaque(false);
		centerPanel.setPreferredSize(new Dimension(650, 210));
		centerPanel.setRequestFocusEnabled(false);
		optionalScrollPane.setAutoscrolls(true);
		optionalScrollPane.setMinimumSize(new Dimension(380, 100));
		optionalScrollPane.setPreferredSize(new Dimension(380, 110));
		optionalLabel.setPreferredSize(new Dimension(90, 30));
		optionalLabel.setHorizontalAlignment(SwingConstants.CENTER);
		optionalLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		optionalLabel.setText("Optional header");
		headerPanel.setPreferredSize(new Dimension(450, 155));
		headerPanel.setLayout(headerLayout);
		topPanel.setPreferredSize(new Dimension(300, 95));
		topPanel.setLayout(topLayout);
		fixedHeaderLabel.setPreferredSize(new Dimension(75, 17));
		fixedHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fixedHeaderLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		fixedHeaderLabel.setText("Fixed header");
		headerLayout.setHgap(10);
		topTextPane.setPreferredSize(new Dimension(0, 0));
		topTextPane.setBorder(BorderFactory.createEtchedBorder());
		topTextPane.setEditable(false);
		topTextPane.setMinimumSize(new Dimension(0, 0));
		topScrollPane.setPreferredSize(new Dimension(380, 80));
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
		exportOptionsPanel.setMinimumSize(new Dimension(468, 45));
		exportOptionsPanel.setPreferredSize(new Dimension(276, 25));
		exportOptionsPanel.setLayout(exportOptionsLayout);
		buttonPanel.setPreferredSize(new Dimension(155, 35));
		exportOptionsLayout.setAlignment(FlowLayout.LEFT);
		exportOptionsLayout.setHgap(7);
		exportOptionsLayout.setVgap(3);
		adif2CheckBox.setPreferredSize(new Dimension(100, 23));
		adif2CheckBox.setToolTipText("Use ADIF 2/3, i.e. _INTL fields for international character sets");
		adif2CheckBox.setMargin(new Insets(0, 0, 0, 0));
		adif2CheckBox.setSelected(true);
		adif2CheckBox.setText("ADIF 2/3");
		queueCheckBox.setPreferredSize(new Dimension(78, 23));
		queueCheckBox.setText("Queue");
		conversionOptionsPanel.setPreferredSize(new Dimension(10, 25));
		conversionOptionsPanel.setLayout(conversionOptionsLayout);
		ignoreCqCheckBox.setSelected(true);
		ignoreCqCheckBox.setText("Ignore CQ/APRS/TEST");
		stripQrpCheckBox.setSelected(true);
		stripQrpCheckBox.setText("Strip /QRP");
		conversionOptionsLayout.setAlignment(FlowLayout.LEFT);
		conversionOptionsLayout.setHgap(7);
		conversionOptionsLayout.setVgap(3);
		qslPanel.setBorder(qslBorder);
		qslPanel.setPreferredSize(new Dimension(321, 55));
		qslPanel.setLayout(qslLayout);
		paperRadioButton.setPreferredSize(new Dimension(103, 23));
		paperRadioButton.setText("S/R");
		eqslRadioButton.setPreferredSize(new Dimension(103, 23));
		eqslRadioButton.setText("eQSL S/R");
		lotwRadioButton.setPreferredSize(new Dimension(103, 23));
		lotwRadioButton.setText("LoTW S/R");
		qslLayout.setAlignment(FlowLayout.LEFT);
		qslLayout.setHgap(7);
		qslLayout.setVgap(0);
		southLayout.setVgap(4);
		southSpacerPanel.setPreferredSize(new Dimension(10, 2));
		exportOptionsPanel.add(selectionCheckBox, null);
		exportOptionsPanel.add(queueCheckBox, null);
		exportOptionsPanel.add(remarksCheckBox, null);
		exportOptionsPanel.add(adif2CheckBox, null);
		exportOptionsPanel.add(forceAsciiCheckBox, null);
		// centerPanel fills the centre. It has the header area (headerPanel) at the top, the optional
		// header's scroll pane in the middle, and the empty westSpacerPanel and eastSpacerPanel at the sides.
		// southPanel, holding the options, sits at the bottom.
		getContentPane().add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(optionalScrollPane, BorderLayout.CENTER);
		centerPanel.add(westSpacerPanel, BorderLayout.WEST);
		centerPanel.add(eastSpacerPanel, BorderLayout.EAST);
		centerPanel.add(headerPanel, BorderLayout.NORTH);
		headerPanel.add(fixedHeaderLabel, BorderLayout.NORTH);
		headerPanel.add(topPanel, BorderLayout.CENTER);
		topPanel.add(topScrollPane, BorderLayout.CENTER);
		topPanel.add(topWestSpacerPanel, BorderLayout.WEST);
		topPanel.add(topEastSpacerPanel, BorderLayout.EAST);
		topScrollPane.setViewportView(topTextPane);
		headerPanel.add(optionalLabel, BorderLayout.SOUTH);
		getContentPane().add(southPanel, BorderLayout.SOUTH);
		optionalScrollPane.setViewportView(optionalEditorPane);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		// freqCheckBox is added before its properties are set. That works because every property
		// is set before pack lays the dialog out.
		conversionOptionsPanel.add(freqCheckBox);
		freqCheckBox.setPreferredSize(new Dimension(139, 23));
		freqCheckBox.setToolTipText("Convert Band to Freq if Freq is empty");
		freqCheckBox.setMargin(new Insets(0, 0, 0, 0));
		freqCheckBox.setSelected(true);
		freqCheckBox.setText("Freq from Band");
		conversionOptionsPanel.add(ignoreCqCheckBox, null);
		conversionOptionsPanel.add(stripQrpCheckBox, null);
		// Stacked top to bottom with a 4-pixel gap: spacer, first option row, second option row,
		// QSL panel, then the OK/Cancel row.
		southPanel.add(southSpacerPanel);
		southPanel.add(exportOptionsPanel, null);
		southPanel.add(conversionOptionsPanel, null);
		southPanel.add(qslPanel);
		qslPanel.add(paperRadioButton);
		qslPanel.add(eqslRadioButton);
		qslPanel.add(lotwRadioButton);
		southPanel.add(buttonPanel, null);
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
