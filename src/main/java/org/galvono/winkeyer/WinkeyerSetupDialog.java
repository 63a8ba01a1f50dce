/*
 * Presents an editable form for WinKeyer keyer settings and returns the edited values through a
 * save callback supplied by the caller. The constructor builds a mutable draft from the incoming
 * settings. jbInit builds the widget tree and loads every control from that draft, and a
 * background worker then appends discovered serial ports to the port list. Numeric fields are
 * changed by plus and minus buttons that share one clamping helper, while checkboxes and combos
 * are read only when Save is pressed. Save copies every control back into the draft, takes a
 * snapshot, checks that auto-connect has a port, and then locks the dialog until the callback runs
 * the dispose action it is given. Window position and size are restored from ScreenManager after
 * packing and written back on every dispose.
 */
package org.galvono.winkeyer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.function.BiConsumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import org.galvono.jlog.ScreenManager;
import org.galvono.radio.radioComm.Ports;

/**
 * Widgets are held as fields so that jbInit can wire and fill them and the Save handler can read
 * them back later. The only state that changes after construction is the draft contents, the Save
 * button's enabled flag and the window close behaviour.
 */
public class WinkeyerSetupDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Mutable draft built from the incoming settings. Its String fields feed the controls in
	 * jbInit and are rewritten from the controls on Save, where snapshot turns them into the
	 * WinkeyerSettings passed to save.
	 */
	private WinkeyerSettings.Draft draft;
	/**
	 * Receives the snapshot and a Runnable that disposes this dialog. Until that Runnable runs or
	 * saveFailed is called, Save stays disabled and the window close box does nothing.
	 */
	private BiConsumer<WinkeyerSettings,Runnable> save;
    /**
     * Added to the top row near the end of jbInit. When it is ticked, Save rejects a blank port
     * name before calling save.
     */
    private final JCheckBox autoConnectCheckBox = new JCheckBox("Connect at startup");
    /**
     * Becomes true only as the last step of jbInit, after every control has been loaded from the
     * draft.
     */
    private boolean isInitFinished = false;
	/**
	 * Root panel placed in the content pane. Its BorderLayout holds the port row (north), the
	 * settings area (center), the Save bar (south) and two 5-pixel spacers (west and east).
	 */
	private JPanel rootPanel = new JPanel();
	private BorderLayout rootLayout = new BorderLayout();
	private JPanel closeButtonPanel = new JPanel();
	/**
	 * Starts labelled Close but is relabelled Save near the end of jbInit. Its handler collects
	 * the whole form and calls save.
	 */
	JButton closeButton = new JButton();
	/**
	 * Layout of the top row: left aligned, with a 10-pixel horizontal gap and a 12-pixel vertical
	 * gap between the port label, port combo, status label and auto-connect box.
	 */
	private FlowLayout portLayout = new FlowLayout();
	private JPanel portPanel = new JPanel();
	private JPanel westSpacerPanel = new JPanel();
	/**
	 * East spacer, 5 pixels wide, the counterpart of westSpacerPanel on the west side.
	 */
	private final JPanel eastSpacerPanel = new JPanel();
	/**
	 * Center area. Its west side takes the Speed, Sidetone and PTT column, and its center takes
	 * the Paddle, Keying and Host panels.
	 */
	private final JPanel mainPanel = new JPanel();
	private final JPanel leftPanel = new JPanel();
	private final JPanel rightPanel = new JPanel();
	/**
	 * First of the three equal-height rows in leftPanel. It holds four label, field and button
	 * rows for minimum, maximum, Farnsworth and preferred speed.
	 */
	private final JPanel speedPanel = new JPanel();
	private final JPanel paddlePanel = new JPanel();
	private final JLabel minimumLabel = new JLabel("Minimum");
	/**
	 * Every plus and minus pair in this form steps its text field by one through step, clamped to
	 * a range that is fixed in the button's handler.
	 */
	private final JButton speedMinimumUpButton = new JButton("+");
	private final JButton speedMinimumDownButton = new JButton("-");
	/**
	 * Row for the minimum speed label, field and buttons. speedMaximumPanel, speedFarnsworthPanel
	 * and speedPreferredPanel play the same role for maximum, Farnsworth and preferred speed.
	 */
	private final JPanel speedMinimumPanel = new JPanel();
	private final JTextField speedMinimumTextField = new JTextField();
	private final JPanel speedMaximumPanel = new JPanel();
	private final JLabel maximumLabel = new JLabel("Maximum");
	private final JTextField speedMaximumTextField = new JTextField();
	private final JButton speedMaximumUpButton = new JButton("+");
	private final JButton speedMaximumDownButton = new JButton("-");
	private final JPanel speedFarnsworthPanel = new JPanel();
	private final JLabel farnsworthLabel = new JLabel("Farnsworth");
	private final JTextField speedFarnsworthTextField = new JTextField();
	private final JButton speedFarnsworthUpButton = new JButton("+");
	private final JButton speedFarnsworthDownButton = new JButton("-");
	private final JPanel speedPreferredPanel = new JPanel();
	private final JLabel preferredLabel = new JLabel("Preferred");
	private final JTextField speedPreferredTextField = new JTextField();
	private final JButton speedPreferredUpButton = new JButton("+");
	private final JButton speedPreferredDownButton = new JButton("-");
	/**
	 * Second row of leftPanel, holding the two sidetone checkboxes and the frequency row.
	 */
	private final JPanel sidetonePanel = new JPanel();
	/**
	 * Third row of leftPanel, holding the PTT enable box, the lead-in and tail rows, and the SO2R
	 * box.
	 */
	private final JPanel pttPanel = new JPanel();
	private final JCheckBox sidetoneEnableCheckBox = new JCheckBox("Enable sidetone");
	private final JCheckBox sidetonePaddleOnlyCheckBox = new JCheckBox("Paddle only");
	private final JPanel sidetoneFrequencyPanel = new JPanel();
	private final JLabel lblFrequency = new JLabel("Frequency");
	private final JCheckBox pttEnableCheckBox = new JCheckBox("Enable PTT");
	private final JPanel pttLeadInPanel = new JPanel();
	private final JLabel lblLeadIn = new JLabel("Lead in");
	private final JTextField pttLeadInTextField = new JTextField();
	private final JButton pttLeadInUpButton = new JButton("+");
	private final JButton pttLeadInDownButton = new JButton("-");
	private final JPanel pttTailPanel = new JPanel();
	private final JLabel lblRail = new JLabel("Tail");
	private final JTextField pttTailTextField = new JTextField();
	private final JButton pttTailUpButton = new JButton("+");
	private final JButton pttTailDownButton = new JButton("-");
	/**
	 * Disabled in jbInit, so the user cannot change it. Its value is loaded from the draft and
	 * written back unchanged on Save.
	 */
	private final JCheckBox pttSO2RCheckBox = new JCheckBox("SO2R mode");

	/**
	 * Uses WinkeyerSettings.defaults() and a callback that stores nothing and simply runs the
	 * dispose action. With this constructor, a Save that passes validation just closes the dialog.
	 */
	public WinkeyerSetupDialog(final Frame frame, final String title, final boolean modal) {
		this(frame, title, modal, WinkeyerSettings.defaults(), (settings, saved) -> saved.run());
	}

	/**
	 * settings seeds the draft, and save is called once per accepted Save press with the snapshot
	 * and a Runnable that closes this dialog.
	 */
	public WinkeyerSetupDialog(final Frame frame, final String title, final boolean modal,
			final WinkeyerSettings settings, final BiConsumer<WinkeyerSettings,Runnable> save) {
		super(frame, title, modal);
		// The draft must exist before jbInit, because jbInit reads every draft field to fill the
		// controls.
		draft = new WinkeyerSettings.Draft(settings);
		this.save = save;
		// Closing through the window frame disposes the dialog, which also stores its geometry.
		// Save temporarily swaps this setting for DO_NOTHING_ON_CLOSE.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Any exception from building the form is printed and swallowed, so the constructor always
		// returns. If jbInit stops partway, only the widgets added so far are present.
		try {
			setTitle("Winkeyer setup");
			jbInit();
			// pack sizes the dialog from the preferred sizes set in jbInit and also makes it
			// displayable. restoreGeometry runs afterwards, so a stored size replaces the packed
			// one.
			pack();
			restoreGeometry();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Builds an ownerless, non-modal dialog with default settings. When no location is stored,
	 * restoreGeometry centers it on the screen because the owner is null.
	 */
	public WinkeyerSetupDialog()	{
		this(null, "", false);
	}
	

    /**
     * Initialize widgets.
     */
    private void jbInit() throws Exception {
        // All layout and listeners are set up before any draft value is loaded. The combo boxes
        // fire action events while being filled and selected later in this method, but their
        // handlers are empty, so loading has no side effects.
        rootPanel.setLayout(rootLayout);
        // Each anonymous listener forwards to a package-private handler further down, so a handler
        // can be changed without touching the layout code.
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeButton_actionPerformed(e);
            }
        });
        closeButton.setText("Close");
        // This preferred size decides the packed size of the whole dialog unless restoreGeometry
        // finds a stored size.
        rootPanel.setPreferredSize(new Dimension(560, 548));
        portLayout.setAlignment(FlowLayout.LEFT);
        portLayout.setHgap(10);
        portLayout.setVgap(12);
        // BorderLayout uses only the preferred height for the north region and stretches the
        // width, so the 0 width is ignored and the top row is 45 pixels high.
        portPanel.setPreferredSize(new Dimension(0, 45));
        portPanel.setLayout(portLayout);
        // South bar for the Save button, 35 pixels high, with its width again stretched by
        // BorderLayout.
        closeButtonPanel.setPreferredSize(new Dimension(0, 35));
        // West spacer: BorderLayout uses only its 5-pixel preferred width.
        westSpacerPanel.setPreferredSize(new Dimension(5, 10));
        rootPanel.add(westSpacerPanel, BorderLayout.WEST);
        rootPanel.add(portPanel, BorderLayout.NORTH);
        portLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        portLabel.setPreferredSize(new Dimension(80, 16));
        portPanel.add(portLabel);
        // Shows up to 15 ports before the popup starts to scroll.
        portComboBox.setMaximumRowCount(15);
        portComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                portComboBox_actionPerformed(e);
            }
        });
        portComboBox.setPreferredSize(new Dimension(220, 27));
        portPanel.add(portComboBox);
        // The content pane uses BorderLayout by default, so rootPanel fills the whole dialog.
        getContentPane().add(rootPanel);
        eastSpacerPanel.setPreferredSize(new Dimension(5, 10));
        rootPanel.add(eastSpacerPanel, BorderLayout.EAST);
        rootPanel.add(closeButtonPanel, BorderLayout.SOUTH);
        closeButtonPanel.add(closeButton, null);
        
        // mainPanel sits in the center region, which receives all the space left between the top
        // row, the Save bar and the two spacers.
        mainPanel.setPreferredSize(new Dimension(200, 10));
        rootPanel.add(mainPanel, BorderLayout.CENTER);
        // The 1-pixel horizontal and 2-pixel vertical gaps separate the left column from the
        // right-hand panels.
        mainPanel.setLayout(new BorderLayout(1, 2));
        // The 195-pixel preferred width sets the width of the left column, because BorderLayout's
        // west region uses only preferred widths.
        leftPanel.setPreferredSize(new Dimension(195, 10));
        leftPanel.setBorder(new javax.swing.border.TitledBorder(null, "Speed", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, null, null));
        
        mainPanel.add(leftPanel, BorderLayout.WEST);
        // Three equal-height rows, filled in the order they are added: speed, sidetone, then PTT.
        // Adding a fourth panel would make GridLayout open a second column.
        leftPanel.setLayout(new GridLayout(3, 1, 0, 0));
        // The cast relies on JPanel's default FlowLayout. Calling setLayout on speedPanel with
        // another layout before this line would make it throw ClassCastException.
        FlowLayout fl_speedPanel = (FlowLayout) speedPanel.getLayout();
        fl_speedPanel.setVgap(3);
        fl_speedPanel.setHgap(2);
        fl_speedPanel.setAlignment(FlowLayout.LEFT);
        // The maximum width of 215 keeps the speed block from spreading wider than the column.
        speedPanel.setMaximumSize(new Dimension(215, Short.MAX_VALUE));
        speedPanel.setPreferredSize(new Dimension(100, 10));
        
        leftPanel.add(speedPanel);
        FlowLayout speedMinimumLayout = (FlowLayout) speedMinimumPanel.getLayout();
        speedMinimumLayout.setVgap(2);
        speedMinimumLayout.setHgap(2);
        
        speedPanel.add(speedMinimumPanel);
        
        speedMinimumPanel.add(minimumLabel);
        minimumLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        // An 80-pixel label width with trailing alignment lines up the four speed fields
        // vertically.
        minimumLabel.setPreferredSize(new Dimension(80, 16));
        // Pressing Enter in this field calls an empty handler. The typed value is read only by the
        // plus and minus buttons and by Save.
        speedMinimumTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                speedMinimumTextField_actionPerformed(e);
            }
        });
        // The 40-by-26 size is shared by every numeric field in the form.
        speedMinimumTextField.setPreferredSize(new Dimension(40, 26));
        
        speedMinimumPanel.add(speedMinimumTextField);
        speedMinimumUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                speedMinimumUpButton_actionPerformed(e);
            }
        });
        
        speedMinimumPanel.add(speedMinimumUpButton);
        // A preferred size set after add still takes effect, because FlowLayout reads it each time
        // the panel is laid out.
        speedMinimumUpButton.setPreferredSize(new Dimension(18, 18));
        speedMinimumDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                speedMinimumDownButton_actionPerformed(e);
            }
        });
        
        speedMinimumPanel.add(speedMinimumDownButton);
        speedMinimumDownButton.setPreferredSize(new Dimension(18, 18));
        // Same 2-pixel gaps as the minimum row, so the four speed rows align.
        FlowLayout speedMaximumLayout = (FlowLayout) speedMaximumPanel.getLayout();
        speedMaximumLayout.setVgap(2);
        speedMaximumLayout.setHgap(2);
        
        speedPanel.add(speedMaximumPanel);
        maximumLabel.setPreferredSize(new Dimension(80, 16));
        maximumLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        
        speedMaximumPanel.add(maximumLabel);
        speedMaximumTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                speedMaximumTextField_actionPerformed(e);
            }
        });
        speedMaximumTextField.setPreferredSize(new Dimension(40, 26));
        
        speedMaximumPanel.add(speedMaximumTextField);
        speedMaximumUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                speedMaximumUpButton_actionPerformed(e);
            }
        });
        speedMaximumUpButton.setPreferredSize(new Dimension(18, 18));
        
        speedMaximumPanel.add(speedMaximumUpButton);
        speedMaximumDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                speedMaximumDownButton_actionPerformed(e);
            }
        });
        speedMaximumDownButton.setPreferredSize(new Dimension(18, 18));
        
        speedMaximumPanel.add(speedMaximumDownButton);
        // Farnsworth row. Its buttons clamp to a different lower bound than the other speeds.
        FlowLayout speedFarnsworthLayout = (FlowLayout) speedFarnsworthPanel.getLayout();
        speedFarnsworthLayout.setVgap(2);
        speedFarnsworthLayout.setHgap(2);
        
        speedPanel.add(speedFarnsworthPanel);
        farnsworthLabel.setPreferredSize(new Dimension(80, 16));
        farnsworthLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        
        speedFarnsworthPanel.add(farnsworthLabel);
        speedFarnsworthTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                speedFarnsworthTextField_actionPerformed(e);
            }
        });
        speedFarnsworthTextField.setPreferredSize(new Dimension(40, 26));
        
        speedFarnsworthPanel.add(speedFarnsworthTextField);
        speedFarnsworthUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                speedFarnsworthUpButton_actionPerformed(e);
            }
        });
        speedFarnsworthUpButton.setPreferredSize(new Dimension(18, 18));
        
        speedFarnsworthPanel.add(speedFarnsworthUpButton);
        speedFarnsworthDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                speedFarnsworthDownButton_actionPerformed(e);
            }
        });
        speedFarnsworthDownButton.setPreferredSize(new Dimension(18, 18));
        
        speedFarnsworthPanel.add(speedFarnsworthDownButton);
        // The preferred speed row comes last in the panel, although its draft value is the first
        // one loaded further down.
        FlowLayout speedPreferredLayout = (FlowLayout) speedPreferredPanel.getLayout();
        speedPreferredLayout.setVgap(2);
        speedPreferredLayout.setHgap(2);
        
        speedPanel.add(speedPreferredPanel);
        preferredLabel.setPreferredSize(new Dimension(80, 16));
        preferredLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        
        speedPreferredPanel.add(preferredLabel);
        speedPreferredTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                speedPreferredTextField_actionPerformed(e);
            }
        });
        speedPreferredTextField.setPreferredSize(new Dimension(40, 26));
        
        speedPreferredPanel.add(speedPreferredTextField);
        speedPreferredUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                speedPreferredUpButton_actionPerformed(e);
            }
        });
        speedPreferredUpButton.setPreferredSize(new Dimension(18, 18));
        
        speedPreferredPanel.add(speedPreferredUpButton);
        speedPreferredDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                speedPreferredDownButton_actionPerformed(e);
            }
        });
        speedPreferredDownButton.setPreferredSize(new Dimension(18, 18));
        
        speedPreferredPanel.add(speedPreferredDownButton);
        // Sidetone rows use 2-pixel gaps, except the frequency row, which uses a 1-pixel
        // horizontal gap.
        FlowLayout sidetoneLayout = (FlowLayout) sidetonePanel.getLayout();
        sidetoneLayout.setVgap(2);
        sidetoneLayout.setHgap(2);
        sidetonePanel.setBorder(new javax.swing.border.TitledBorder(null, "Sidetone", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, null, null));
        
        leftPanel.add(sidetonePanel);
        sidetoneEnableCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sidetoneEnableCheckBox_actionPerformed(e);
            }
        });
        
        sidetonePanel.add(sidetoneEnableCheckBox);
        // 180 pixels wide, so FlowLayout gives each sidetone checkbox a line of its own in the
        // narrow column.
        sidetoneEnableCheckBox.setPreferredSize(new Dimension(180, 27));
        sidetonePaddleOnlyCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sidetonePaddleOnlyCheckBox_actionPerformed(e);
            }
        });
        
        sidetonePanel.add(sidetonePaddleOnlyCheckBox);
        sidetonePaddleOnlyCheckBox.setPreferredSize(new Dimension(180, 27));
        // Frequency row with a left-aligned label, unlike the trailing-aligned labels elsewhere in
        // the left column.
        FlowLayout sidetoneFrequencyLayout = (FlowLayout) sidetoneFrequencyPanel.getLayout();
        sidetoneFrequencyLayout.setVgap(2);
        sidetoneFrequencyLayout.setHgap(1);
        
        sidetonePanel.add(sidetoneFrequencyPanel);
        lblFrequency.setPreferredSize(new Dimension(80, 16));
        lblFrequency.setHorizontalAlignment(SwingConstants.LEFT);
        
        sidetoneFrequencyPanel.add(lblFrequency);
        sidetoneFrequencyComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sidetoneFrequencyComboBox_actionPerformed(e);
            }
        });
        // Ten frequencies are added later, so a row count of 12 shows all of them without
        // scrolling.
        sidetoneFrequencyComboBox.setMaximumRowCount(12);
        sidetoneFrequencyComboBox.setPreferredSize(new Dimension(90, 27));
        
        sidetoneFrequencyPanel.add(sidetoneFrequencyComboBox);
        // PTT panel layout, using the same 2-pixel gaps as the sidetone panel.
        FlowLayout pttLayout = (FlowLayout) pttPanel.getLayout();
        pttLayout.setVgap(2);
        pttLayout.setHgap(2);
        pttPanel.setBorder(new javax.swing.border.TitledBorder(null, "Push To Talk", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, null, null));
        
        leftPanel.add(pttPanel);
        pttEnableCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pttEnableCheckBox_actionPerformed(e);
            }
        });
        
        pttPanel.add(pttEnableCheckBox);
        pttEnableCheckBox.setPreferredSize(new Dimension(180, 23));
        FlowLayout pttLeadInLayout = (FlowLayout) pttLeadInPanel.getLayout();
        pttLeadInLayout.setVgap(2);
        pttLeadInLayout.setHgap(2);
        
        pttPanel.add(pttLeadInPanel);
        // The 60-pixel labels keep the lead-in and tail fields aligned with each other.
        lblLeadIn.setPreferredSize(new Dimension(60, 16));
        lblLeadIn.setHorizontalAlignment(SwingConstants.TRAILING);
        
        pttLeadInPanel.add(lblLeadIn);
        pttLeadInTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pttLeadInTextField_actionPerformed(e);
            }
        });
        pttLeadInTextField.setPreferredSize(new Dimension(40, 26));
        
        pttLeadInPanel.add(pttLeadInTextField);
        pttLeadInUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pttLeadInUpButton_actionPerformed(e);
            }
        });
        pttLeadInUpButton.setPreferredSize(new Dimension(18, 18));
        
        pttLeadInPanel.add(pttLeadInUpButton);
        pttLeadInDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pttLeadInDownButton_actionPerformed(e);
            }
        });
        pttLeadInDownButton.setPreferredSize(new Dimension(18, 18));
        
        pttLeadInPanel.add(pttLeadInDownButton);
        // Tail row, laid out the same way as the lead-in row above it.
        FlowLayout pttTailLayout = (FlowLayout) pttTailPanel.getLayout();
        pttTailLayout.setVgap(2);
        pttTailLayout.setHgap(2);
        
        pttPanel.add(pttTailPanel);
        lblRail.setPreferredSize(new Dimension(60, 16));
        lblRail.setHorizontalAlignment(SwingConstants.TRAILING);
        
        pttTailPanel.add(lblRail);
        // The tail field's text is read only by its plus and minus buttons and by Save.
        pttTailTextField.setPreferredSize(new Dimension(40, 26));
        
        pttTailPanel.add(pttTailTextField);
        pttTailUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pttTailUpButton_actionPerformed(e);
            }
        });
        pttTailUpButton.setPreferredSize(new Dimension(18, 18));
        
        pttTailPanel.add(pttTailUpButton);
        pttTailDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pttTailDownButton_actionPerformed(e);
            }
        });
        pttTailDownButton.setPreferredSize(new Dimension(18, 18));
        
        pttTailPanel.add(pttTailDownButton);
        // Disabled here and again after loading the draft further down, so the box stays disabled
        // whatever order the code runs in.
        pttSO2RCheckBox.setEnabled(false);
        pttSO2RCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pttSO2RCheckBox_actionPerformed(e);
            }
        });
        pttSO2RCheckBox.setPreferredSize(new Dimension(180, 23));
        
        pttPanel.add(pttSO2RCheckBox);
        
        // The center region of mainPanel gives the right-hand panels all the width the left column
        // does not use.
        mainPanel.add(rightPanel, BorderLayout.CENTER);
        
        // One column stretched by weight 1.0. Row 0 is at least 260 pixels high and keeps that
        // height because its weight is 0, while row 1 has weight 1.0 and absorbs all extra
        // vertical space when the dialog grows.
        GridBagLayout gbl_rightPanel = new GridBagLayout();
		gbl_rightPanel.columnWidths = new int[]{0, 0};
		gbl_rightPanel.rowHeights = new int[]{260, 0, 0};
		gbl_rightPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_rightPanel.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
        rightPanel.setLayout(gbl_rightPanel);
        
        GridBagConstraints gbc_paddlePanel = new GridBagConstraints();
		// The 5-pixel bottom inset separates the paddle panel from the keying and host block below
		// it.
		gbc_paddlePanel.insets = new Insets(0, 0, 5, 0);
		gbc_paddlePanel.fill = GridBagConstraints.BOTH;
		gbc_paddlePanel.gridx = 0;
		gbc_paddlePanel.gridy = 0;
        // The paddle panel flows its rows left to right and wraps them, with a 1-pixel vertical
        // gap.
        FlowLayout paddleLayout = (FlowLayout) paddlePanel.getLayout();
        paddleLayout.setAlignment(FlowLayout.LEFT);
        paddleLayout.setVgap(1);
        paddlePanel.setBorder(new javax.swing.border.TitledBorder(null, "Paddle", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, null, null));
        
        rightPanel.add(paddlePanel, gbc_paddlePanel);
        // Row for the paddle mode label and combo, using a 7-pixel horizontal gap like the
        // priority and hang rows.
        FlowLayout paddleModeLayout = (FlowLayout) paddleModePanel.getLayout();
        paddleModeLayout.setHgap(7);
        paddleModeLayout.setAlignment(FlowLayout.LEFT);
        paddleModeLayout.setVgap(2);
        
        paddlePanel.add(paddleModePanel);
        paddleModeLabel.setPreferredSize(new Dimension(55, 16));
        
        paddleModePanel.add(paddleModeLabel);
        // Four paddle modes are added later, so a row count of 4 shows them all.
        paddleModeComboBox.setMaximumRowCount(4);
        paddleModeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleModeComboBox_actionPerformed(e);
            }
        });
        paddleModeComboBox.setPreferredSize(new Dimension(260, 27));
        
        paddleModePanel.add(paddleModeComboBox);
        FlowLayout paddleUltimaticPriorityLayout = (FlowLayout) paddleUltimaticPriorityPanel.getLayout();
        paddleUltimaticPriorityLayout.setHgap(7);
        paddleUltimaticPriorityLayout.setAlignment(FlowLayout.LEFT);
        paddleUltimaticPriorityLayout.setVgap(2);
        
        paddlePanel.add(paddleUltimaticPriorityPanel);
        // The Ultimatic priority label is wider (135 pixels) than the mode and hang labels (55
        // pixels).
        ultimaticPriorityLabel.setPreferredSize(new Dimension(135, 16));
        
        paddleUltimaticPriorityPanel.add(ultimaticPriorityLabel);
        // Exactly three priorities are added later, so none are hidden.
        paddleUltimaticPriorityComboBox.setMaximumRowCount(3);
        paddleUltimaticPriorityComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleUltimaticPriorityComboBox_actionPerformed(e);
            }
        });
        paddleUltimaticPriorityComboBox.setPreferredSize(new Dimension(180, 27));
        
        paddleUltimaticPriorityPanel.add(paddleUltimaticPriorityComboBox);
        FlowLayout paddleHangLayout = (FlowLayout) paddleHangPanel.getLayout();
        paddleHangLayout.setHgap(7);
        paddleHangLayout.setAlignment(FlowLayout.LEFT);
        paddleHangLayout.setVgap(2);
        
        paddlePanel.add(paddleHangPanel);
        // The hang label carries a tooltip; the three other labels in these rows have none.
        lblHang.setToolTipText("PTT delay");
        lblHang.setPreferredSize(new Dimension(55, 16));
        
        paddleHangPanel.add(lblHang);
        // Four hang choices are added later, all visible at once.
        paddleHangComboBox.setMaximumRowCount(4);
        paddleHangComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleHangComboBox_actionPerformed(e);
            }
        });
        paddleHangComboBox.setPreferredSize(new Dimension(260, 27));
        
        paddleHangPanel.add(paddleHangComboBox);
        FlowLayout paddleSwitchpointLayout = (FlowLayout) paddleSwitchpointPanel.getLayout();
        paddleSwitchpointLayout.setHgap(1);
        paddleSwitchpointLayout.setAlignment(FlowLayout.LEFT);
        paddleSwitchpointLayout.setVgap(2);
        // The 335-by-30 preferred size makes the switchpoint row take a fixed slot in the paddle
        // panel's FlowLayout.
        paddleSwitchpointPanel.setPreferredSize(new Dimension(335, 30));
        
        paddlePanel.add(paddleSwitchpointPanel);
        lblSwitchpoint.setPreferredSize(new Dimension(82, 16));
        lblSwitchpoint.setHorizontalAlignment(SwingConstants.TRAILING);
        
        paddleSwitchpointPanel.add(lblSwitchpoint);
        // Enter calls an empty handler; the switchpoint text is read by its buttons and by Save.
        paddleSwitchpointTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleSwitchpointTextField_actionPerformed(e);
            }
        });
        paddleSwitchpointTextField.setPreferredSize(new Dimension(40, 26));
        
        paddleSwitchpointPanel.add(paddleSwitchpointTextField);
        paddleSwitchpointUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleSwitchpointUpButton_actionPerformed(e);
            }
        });
        paddleSwitchpointUpButton.setPreferredSize(new Dimension(18, 18));
        
        paddleSwitchpointPanel.add(paddleSwitchpointUpButton);
        paddleSwitchpointDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleSwitchpointDownButton_actionPerformed(e);
            }
        });
        paddleSwitchpointDownButton.setPreferredSize(new Dimension(18, 18));
        
        paddleSwitchpointPanel.add(paddleSwitchpointDownButton);
        FlowLayout paddleLetterspaceLayout = (FlowLayout) paddleLetterspacePanel.getLayout();
        paddleLetterspaceLayout.setHgap(1);
        paddleLetterspaceLayout.setAlignment(FlowLayout.LEFT);
        paddleLetterspaceLayout.setVgap(2);
        paddleLetterspacePanel.setPreferredSize(new Dimension(335, 30));
        
        paddlePanel.add(paddleLetterspacePanel);
        // FlowLayout sizes children by their preferred size, so the 82-pixel width is what appears
        // on screen.
        lblLetterspace.setMinimumSize(new Dimension(75, 16));
        lblLetterspace.setPreferredSize(new Dimension(82, 16));
        lblLetterspace.setHorizontalAlignment(SwingConstants.TRAILING);
        
        paddleLetterspacePanel.add(lblLetterspace);
        paddleLetterspaceTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleLetterspaceTextField_actionPerformed(e);
            }
        });
        // The letterspace field is 38 pixels wide, 2 pixels narrower than the other numeric
        // fields.
        paddleLetterspaceTextField.setPreferredSize(new Dimension(38, 26));
        
        paddleLetterspacePanel.add(paddleLetterspaceTextField);
        paddleLetterspaceUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleLetterspaceUpButton_actionPerformed(e);
            }
        });
        paddleLetterspaceUpButton.setPreferredSize(new Dimension(18, 18));
        
        paddleLetterspacePanel.add(paddleLetterspaceUpButton);
        paddleLetterspaceDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleLetterspaceDownButton_actionPerformed(e);
            }
        });
        paddleLetterspaceDownButton.setPreferredSize(new Dimension(18, 18));
        
        paddleLetterspacePanel.add(paddleLetterspaceDownButton);
        paddleDisableMemoryCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleDisableMemoryCheckBox_actionPerformed(e);
            }
        });
        // The six paddle checkboxes follow the switchpoint and letterspace rows in FlowLayout
        // order. Each one is loaded from, and saved to, a draft field holding 'true' or 'false'.
        paddleDisableMemoryCheckBox.setPreferredSize(new Dimension(200, 23));
        
        paddlePanel.add(paddleDisableMemoryCheckBox);
        paddleWatchDogCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleWatchDogCheckBox_actionPerformed(e);
            }
        });
        paddleWatchDogCheckBox.setPreferredSize(new Dimension(120, 23));
        
        paddlePanel.add(paddleWatchDogCheckBox);
        paddleAutoSpaceCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleAutoSpaceCheckBox_actionPerformed(e);
            }
        });
        paddleAutoSpaceCheckBox.setPreferredSize(new Dimension(200, 23));
        
        paddlePanel.add(paddleAutoSpaceCheckBox);
        paddleMuteCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleMuteCheckBox_actionPerformed(e);
            }
        });
        paddleMuteCheckBox.setPreferredSize(new Dimension(120, 23));
        
        paddlePanel.add(paddleMuteCheckBox);
        paddleSwapCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleSwapCheckBox_actionPerformed(e);
            }
        });
        paddleSwapCheckBox.setPreferredSize(new Dimension(200, 23));
        
        paddlePanel.add(paddleSwapCheckBox);
        paddleStatusCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                paddleStatusCheckBox_actionPerformed(e);
            }
        });
        paddleStatusCheckBox.setPreferredSize(new Dimension(120, 23));
        
        paddlePanel.add(paddleStatusCheckBox);
        // keyingHostPanel fills rightPanel's second row, which is the row that stretches vertically.
        GridBagConstraints gbc_keyingHostPanel = new GridBagConstraints();
        gbc_keyingHostPanel.fill = GridBagConstraints.BOTH;
    	gbc_keyingHostPanel.gridx = 0;
    	gbc_keyingHostPanel.gridy = 1;
    	
    	rightPanel.add(keyingHostPanel, gbc_keyingHostPanel);
    	// The column is at least 110 pixels wide. The keying row is at least 122 pixels and keeps
    	// that height, while the host row starts at 67 pixels and takes any extra height.
    	GridBagLayout gbl_keyingHostPanel = new GridBagLayout();
		gbl_keyingHostPanel.columnWidths = new int[]{110, 0};
		gbl_keyingHostPanel.rowHeights = new int[]{122, 67, 0};
		gbl_keyingHostPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_keyingHostPanel.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		keyingHostPanel.setLayout(gbl_keyingHostPanel);
    	
    	GridBagConstraints gbc_keyingPanel = new GridBagConstraints();
		// The 5-pixel bottom inset separates the keying panel from the host panel.
		gbc_keyingPanel.insets = new Insets(0, 0, 5, 0);
		gbc_keyingPanel.fill = GridBagConstraints.BOTH;
		gbc_keyingPanel.gridx = 0;
		gbc_keyingPanel.gridy = 0;
		// The keying panel flows its weight, compensation and ratio rows, a filler and the key
		// checkboxes in that order.
		FlowLayout keyingLayout = (FlowLayout) keyingPanel.getLayout();
		keyingLayout.setVgap(2);
		keyingLayout.setHgap(1);
        keyingPanel.setBorder(new javax.swing.border.TitledBorder(null, "Keying", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, null, null));
        
        keyingHostPanel.add(keyingPanel, gbc_keyingPanel);
        // Weight row. Its buttons clamp the value to the range 10 to 90.
        FlowLayout keyingWeightLayout = (FlowLayout) keyingWeightPanel.getLayout();
        keyingWeightLayout.setVgap(2);
        keyingWeightLayout.setHgap(2);
        
        keyingPanel.add(keyingWeightPanel);
        lblWeigth.setPreferredSize(new Dimension(60, 16));
        lblWeigth.setHorizontalAlignment(SwingConstants.TRAILING);
        
        keyingWeightPanel.add(lblWeigth);
        keyingWeightTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	keyingWeightTextField_actionPerformed(e);
            }
        });
        keyingWeightTextField.setPreferredSize(new Dimension(40, 26));
        
        keyingWeightPanel.add(keyingWeightTextField);
        keyingWeightUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	keyingWeightUpButton_actionPerformed(e);
            }
        });
        keyingWeightUpButton.setPreferredSize(new Dimension(18, 18));
        
        keyingWeightPanel.add(keyingWeightUpButton);
        keyingWeightDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	keyingWeightDownButton_actionPerformed(e);
            }
        });
        keyingWeightDownButton.setPreferredSize(new Dimension(18, 18));
        
        keyingWeightPanel.add(keyingWeightDownButton);
        FlowLayout keyingCompensationLayout = (FlowLayout) keyingCompensationPanel.getLayout();
        keyingCompensationLayout.setVgap(2);
        keyingCompensationLayout.setHgap(2);
        
        keyingPanel.add(keyingCompensationPanel);
        compLabel.setToolTipText("Compensation");
        // Wider label (105 pixels) than the other keying labels, so this row lays out differently
        // from the weight and ratio rows.
        compLabel.setPreferredSize(new Dimension(105, 16));
        compLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        
        keyingCompensationPanel.add(compLabel);
        keyingCompensationTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	keyingCompensationTextField_actionPerformed(e);
            }
        });
        keyingCompensationTextField.setPreferredSize(new Dimension(40, 26));
        
        keyingCompensationPanel.add(keyingCompensationTextField);
        keyingCompensationUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	keyingCompensationUpButton_actionPerformed(e);
            }
        });
        keyingCompensationUpButton.setPreferredSize(new Dimension(18, 18));
        
        keyingCompensationPanel.add(keyingCompensationUpButton);
        keyingCompensationDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	keyingCompensationDownButton_actionPerformed(e);
            }
        });
        keyingCompensationDownButton.setPreferredSize(new Dimension(18, 18));
        
        keyingCompensationPanel.add(keyingCompensationDownButton);
        FlowLayout keyingRatioLayout = (FlowLayout) keyingRatioPanel.getLayout();
        keyingRatioLayout.setVgap(2);
        keyingRatioLayout.setHgap(2);
        
        keyingPanel.add(keyingRatioPanel);
        // Ratio row label, 60 pixels wide like the weight label.
        ratioLabel.setPreferredSize(new Dimension(60, 16));
        ratioLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        
        keyingRatioPanel.add(ratioLabel);
        keyingRatioTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	keyingRatioTextField_actionPerformed(e);
            }
        });
        keyingRatioTextField.setPreferredSize(new Dimension(40, 26));
        
        keyingRatioPanel.add(keyingRatioTextField);
        keyingRatioUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	keyingRatioUpButton_actionPerformed(e);
            }
        });
        keyingRatioUpButton.setPreferredSize(new Dimension(18, 18));
        
        keyingRatioPanel.add(keyingRatioUpButton);
        keyingRatioDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	keyingRatioDownButton_actionPerformed(e);
            }
        });
        keyingRatioDownButton.setPreferredSize(new Dimension(18, 18));
        
        keyingRatioPanel.add(keyingRatioDownButton);
        // Empty panel that takes a 190-by-10 slot in the keying FlowLayout between the ratio row
        // and the checkbox row.
        keyingSpacerPanel.setPreferredSize(new Dimension(190, 10));
        
        keyingPanel.add(keyingSpacerPanel);
        // Only the vertical gap is changed, so the key checkboxes keep FlowLayout's default
        // horizontal gap.
        FlowLayout keyingOptionsLayout = (FlowLayout) keyingOptionsPanel.getLayout();
        keyingOptionsLayout.setVgap(2);
        
        keyingPanel.add(keyingOptionsPanel);
        // Key 1, Key 2 and CT Space are loaded from and saved to draft fields keyingKey1,
        // keyingKey2o and keyingCT_Space.
        keyingKey1CheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	keyingKey1CheckBox_actionPerformed(e);
            }
        });
        keyingKey1CheckBox.setPreferredSize(new Dimension(100, 23));
        
        keyingOptionsPanel.add(keyingKey1CheckBox);
        keyingKey2CheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	keyingKey2CheckBox_actionPerformed(e);
            }
        });
        keyingKey2CheckBox.setPreferredSize(new Dimension(100, 23));
        
        keyingOptionsPanel.add(keyingKey2CheckBox);
        keyingCT_SpaceCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	keyingCT_SpaceCheckBox_actionPerformed(e);
            }
        });
        keyingCT_SpaceCheckBox.setPreferredSize(new Dimension(105, 23));
        
        keyingOptionsPanel.add(keyingCT_SpaceCheckBox);
        // The host panel sits in keyingHostPanel's second row, which is the part that grows.
        GridBagConstraints gbc_hostPanel = new GridBagConstraints();
		gbc_hostPanel.fill = GridBagConstraints.BOTH;
		gbc_hostPanel.gridx = 0;
		gbc_hostPanel.gridy = 1;
        // A zero vertical gap packs the two echo checkboxes tightly into the host panel.
        FlowLayout hostLayout = (FlowLayout) hostPanel.getLayout();
        hostLayout.setVgap(0);
        hostLayout.setHgap(2);
        hostPanel.setBorder(new javax.swing.border.TitledBorder(null, "Host", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, null, null));
        
        keyingHostPanel.add(hostPanel, gbc_hostPanel);
        hostPaddleEchoCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	hostPaddleEchoCheckBox_actionPerformed(e);
            }
        });
        
        hostPanel.add(hostPaddleEchoCheckBox);
        hostPaddleEchoCheckBox.setPreferredSize(new Dimension(240, 23));
        hostSerialEchoCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	hostSerialEchoCheckBox_actionPerformed(e);
            }
        });
        // Disabled, so only the draft can set it. The true value set here is replaced when the
        // draft value is loaded further down.
        hostSerialEchoCheckBox.setEnabled(false);
        hostSerialEchoCheckBox.setSelected(true);
        
        hostPanel.add(hostSerialEchoCheckBox);
        hostSerialEchoCheckBox.setPreferredSize(new Dimension(240, 23));
        
        // The stored port is added first, so the empty combo model selects it and the editor shows
        // it. setEditable lets the user type a port name that discovery did not find.
        portComboBox.addItem(draft.winkeyerPort);
		portComboBox.setEditable(true);

        // The status label goes into the top row after the port combo and before the auto-connect
        // box.
        portPanel.add(restartLabel);
        restartLabel.setText("Changes apply after Save");
        // From here on the button that collects and saves the form reads Save.
        closeButton.setText("Save");

        // Only a case-insensitive 'true' ticks the box; null or any other text leaves it clear.
        // For example, a stored 'yes' shows unticked and is saved back as 'false'.
        autoConnectCheckBox.setSelected(Boolean.parseBoolean(draft.autoConnect));
        portPanel.add(autoConnectCheckBox);

		// Port discovery runs on a worker thread so a slow scan cannot block the event thread. The
		// results reach the combo only in done, which Swing runs on the event thread.
		new SwingWorker<String[], Void>() {
			@Override
			protected String[] doInBackground() {
				return new Ports(true).getSerialPortList();
			}

			@Override
			protected void done() {
				// A dialog disposed before discovery finishes is no longer displayable, so late
				// results are dropped instead of being added to a closed window.
				if (!isDisplayable()) {
					return;
				}
				try {
					// get does not block here, because done runs only after doInBackground has
					// finished. Null entries and the port already added first are skipped, so the
					// stored port never appears twice. For example, stored 'COM3' and found [COM1,
					// COM3] gives the list COM3, COM1.
					for (String port : get()) {
						if (port != null && !port.equals(draft.winkeyerPort)) {
							portComboBox.addItem(port);
						}
					}
				} catch (Exception ex) {
					// Any discovery failure surfaces from get or from the loop as an exception and
					// ends up here, including a null list, which makes the for loop throw. The
					// combo is editable, so a port can still be typed in.
					restartLabel.setText("Port discovery unavailable; enter a port name");
				}
			}
		}.execute();

        // Text fields take the draft strings exactly as stored, with no range check on load. An
        // out-of-range stored value shows unchanged until a plus or minus press clamps it.
        speedPreferredTextField.setText(draft.favouriteSpeed);
        speedMinimumTextField.setText(draft.minimumSpeed);
        speedMaximumTextField.setText(draft.maximumSpeed);
        speedFarnsworthTextField.setText(draft.farnsworthSpeed);

        // The first addItem selects 'Iambic A'. On this non-editable combo, setSelectedItem
        // changes the selection only when the draft string equals one of the four items, so an
        // unknown stored mode falls back to 'Iambic A' and is saved that way.
        paddleModeComboBox.addItem("Iambic A");
        paddleModeComboBox.addItem("Iambic B");
        paddleModeComboBox.addItem("Ultimatic");
        paddleModeComboBox.addItem("Bug Mode");
        paddleModeComboBox.setSelectedItem(draft.paddleMode);

        // The same fallback applies here: a draft priority that matches none of the three strings
        // leaves 'Normal' selected.
        paddleUltimaticPriorityComboBox.addItem("Normal");
        paddleUltimaticPriorityComboBox.addItem("Dahs priority");
        paddleUltimaticPriorityComboBox.addItem("Dits priority");
        paddleUltimaticPriorityComboBox.setSelectedItem(draft.paddleUltimaticPriority);

        // An unmatched hang value leaves 'Wordspace + 1 dit' selected, and that text is what Save
        // writes back.
        paddleHangComboBox.addItem("Wordspace + 1 dit");
        paddleHangComboBox.addItem("Wordspace + 2 dits");
        paddleHangComboBox.addItem("Wordspace + 4 dits");
        paddleHangComboBox.addItem("Wordspace + 8 dits");
        paddleHangComboBox.setSelectedItem(draft.paddleHang);

        paddleSwitchpointTextField.setText(draft.paddleSwitchpoint);
        paddleLetterspaceTextField.setText(draft.paddleLetterspace);

        // Boolean.valueOf(String) gives true only for 'true' in any letter case, so missing or
        // malformed draft values load as unticked.
        paddleDisableMemoryCheckBox.setSelected(Boolean.valueOf(draft.paddleDisableDitDahMemory));
        paddleWatchDogCheckBox.setSelected(Boolean.valueOf(draft.paddleWatchDog));
        paddleAutoSpaceCheckBox.setSelected(Boolean.valueOf(draft.paddleAutoSpace));
        paddleMuteCheckBox.setSelected(Boolean.valueOf(draft.paddleMute));
        paddleSwapCheckBox.setSelected(Boolean.valueOf(draft.paddleSwap));
        paddleStatusCheckBox.setSelected(Boolean.valueOf(draft.paddleStatus));

        sidetoneEnableCheckBox.setSelected(Boolean.valueOf(draft.sidetoneEnable));
        sidetonePaddleOnlyCheckBox.setSelected(Boolean.valueOf(draft.sidetonePaddleOnly));

        // Items are plain strings matched with equals, so the draft must hold exactly one of these
        // texts, such as '800'. A value like '800.0' or ' 800' matches nothing and leaves '4000'
        // selected.
        sidetoneFrequencyComboBox.addItem("4000");
        sidetoneFrequencyComboBox.addItem("2000");
        sidetoneFrequencyComboBox.addItem("1333");
        sidetoneFrequencyComboBox.addItem("1000");
        sidetoneFrequencyComboBox.addItem("800");
        sidetoneFrequencyComboBox.addItem("666");
        sidetoneFrequencyComboBox.addItem("571");
        sidetoneFrequencyComboBox.addItem("500");
        sidetoneFrequencyComboBox.addItem("444");
        sidetoneFrequencyComboBox.addItem("400");
        sidetoneFrequencyComboBox.setSelectedItem(draft.sidetoneFrequency);

        // Weight, compensation and ratio are shown exactly as stored; their ranges are applied
        // only when the plus or minus buttons are pressed.
        keyingWeightTextField.setText(draft.keyingWeight);
        keyingCompensationTextField.setText(draft.keyingCompensation);
        keyingRatioTextField.setText(draft.keyingRatio);
        
        keyingKey1CheckBox.setSelected(Boolean.valueOf(draft.keyingKey1));
        // The Key 2 box is bound to the draft field keyingKey2o in both directions.
        keyingKey2CheckBox.setSelected(Boolean.valueOf(draft.keyingKey2o));
        keyingCT_SpaceCheckBox.setSelected(Boolean.valueOf(draft.keyingCT_Space));

        pttEnableCheckBox.setSelected(Boolean.valueOf(draft.pttEnable));
        pttLeadInTextField.setText(draft.pttLeadIn);
        pttTailTextField.setText(draft.pttTail);
        // The SO2R box shows the stored value while staying disabled, and its tooltip tells the
        // user why it cannot be changed.
        pttSO2RCheckBox.setSelected(Boolean.valueOf(draft.pttSO2R_Mode));
        pttSO2RCheckBox.setEnabled(false);
        pttSO2RCheckBox.setToolTipText("SO2R switching is not supported");

        hostPaddleEchoCheckBox.setSelected(Boolean.valueOf(draft.hostPaddleEcho));
        // This replaces the true value set when the serial echo box was created, so the box always
        // mirrors the draft.
        hostSerialEchoCheckBox.setSelected(Boolean.valueOf(draft.hostSerialEcho));

		// Marks the end of loading; everything before this point has populated the controls.
		isInitFinished = true;
    }

    /**
     * A stored size is applied only when both sides are positive. A null location or (-1, -1)
     * counts as none stored. For example, a stored size of 0x0 keeps the size from pack, and a
     * location of (-1, -1) centers the dialog over its owner, or on the screen when the owner is
     * null.
     */
    void restoreGeometry() {
		final Point point = ScreenManager.getWinkeyerSetupDlgLocation();
		final Dimension dimension = ScreenManager.getWinkeyerSetupDlgSize();

		if (dimension != null && dimension.width > 0 && dimension.height > 0) {
			setSize(dimension);
		}
		if (point != null && !point.equals(new Point(-1, -1))) {
			setLocation(point);
		} else {
			setLocationRelativeTo(getOwner());
		}
	}

	/**
	 * Writes the current location and size, which restoreGeometry reads back the next time a
	 * dialog is built.
	 */
	void saveGeometry() {
		ScreenManager.setWinkeyerSetupDlgLocation(getLocation());
		ScreenManager.setWinkeyerSetupDlgSize(getSize());
	}

	/**
	 * Geometry is saved before super.dispose. Both ways of closing pass through here: the window
	 * close box under DISPOSE_ON_CLOSE, and the Runnable handed to save.
	 */
	@Override
	public void dispose() {
		saveGeometry();
		super.dispose();
    }

    /**
     * Copies every control into the draft, checks the auto-connect rule, and then hands a snapshot
     * to save while the dialog stays locked.
     */
    void closeButton_actionPerformed(ActionEvent e) {
        try {
			// Reads the editor text rather than the selected item, so a port that was typed but
			// not committed with Enter is still taken. trim turns ' COM4 ' into 'COM4'.
			draft.winkeyerPort = String.valueOf(portComboBox.getEditor().getItem()).trim();
			// Text fields are copied as typed, without trimming or parsing here.
			draft.favouriteSpeed = speedPreferredTextField.getText();
			draft.minimumSpeed = speedMinimumTextField.getText();
			draft.maximumSpeed = speedMaximumTextField.getText();
			draft.farnsworthSpeed = speedFarnsworthTextField.getText();
			// These combos are not editable, so the selected item is one of the strings added in
			// jbInit.
			draft.paddleMode = paddleModeComboBox.getSelectedItem().toString();
			draft.paddleUltimaticPriority = paddleUltimaticPriorityComboBox.getSelectedItem().toString();
			draft.paddleHang = paddleHangComboBox.getSelectedItem().toString();
			draft.paddleSwitchpoint = paddleSwitchpointTextField.getText();
			draft.paddleLetterspace = paddleLetterspaceTextField.getText();
			// Booleans are stored as the strings 'true' or 'false', the same form that jbInit
			// parses back.
			draft.paddleDisableDitDahMemory = Boolean.toString(paddleDisableMemoryCheckBox.isSelected());
			draft.paddleWatchDog = Boolean.toString(paddleWatchDogCheckBox.isSelected());
			draft.paddleAutoSpace = Boolean.toString(paddleAutoSpaceCheckBox.isSelected());
			draft.paddleMute = Boolean.toString(paddleMuteCheckBox.isSelected());
			draft.paddleSwap = Boolean.toString(paddleSwapCheckBox.isSelected());
			draft.paddleStatus = Boolean.toString(paddleStatusCheckBox.isSelected());
			draft.sidetoneEnable = Boolean.toString(sidetoneEnableCheckBox.isSelected());
			draft.sidetonePaddleOnly = Boolean.toString(sidetonePaddleOnlyCheckBox.isSelected());
			draft.sidetoneFrequency = sidetoneFrequencyComboBox.getSelectedItem().toString();
			draft.keyingWeight = keyingWeightTextField.getText();
			draft.keyingCompensation = keyingCompensationTextField.getText();
			draft.keyingRatio = keyingRatioTextField.getText();
			draft.keyingKey1 = Boolean.toString(keyingKey1CheckBox.isSelected());
			draft.keyingKey2o = Boolean.toString(keyingKey2CheckBox.isSelected());
			draft.keyingCT_Space = Boolean.toString(keyingCT_SpaceCheckBox.isSelected());
			draft.pttEnable = Boolean.toString(pttEnableCheckBox.isSelected());
			draft.pttLeadIn = pttLeadInTextField.getText();
			draft.pttTail = pttTailTextField.getText();
			// Written back even though the box is disabled, so its loaded value passes through
			// unchanged.
			draft.pttSO2R_Mode = Boolean.toString(pttSO2RCheckBox.isSelected());
			draft.hostPaddleEcho = Boolean.toString(hostPaddleEchoCheckBox.isSelected());
			draft.hostSerialEcho = Boolean.toString(hostSerialEchoCheckBox.isSelected());
			draft.autoConnect = Boolean.toString(autoConnectCheckBox.isSelected());
			// The snapshot is the value that is both checked and passed to save, so the check and
			// the stored settings agree.
			final WinkeyerSettings settings = draft.snapshot();
			// Only one combination is rejected here: auto-connect ticked with a blank port, such
			// as '' or '   '.
			if (settings.enabled("autoConnect") && settings.get("winkeyerPort").isBlank()) {
				throw new IllegalArgumentException("Select a port to connect at startup");
			}
			// Save is disabled and the close box switched off before save is called, so the form
			// cannot be submitted twice or closed during the save. Running the dispose Runnable
			// ends this state, and saveFailed undoes it.
			closeButton.setEnabled(false);
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			// this::dispose is passed rather than called, so the dialog closes only when the
			// callback runs it. With the default callback that happens at once, inside accept.
			save.accept(settings, this::dispose);
		} catch (IllegalArgumentException ex) {
			closeButton.setEnabled(true);
			JOptionPane.showMessageDialog(this, ex.getMessage(), "WinKeyer setup", JOptionPane.WARNING_MESSAGE);
		}
    }

	/**
	 * Reverses the lock taken before save was called: Save can be clicked again, and closing the
	 * window disposes the dialog once more.
	 */
	void saveFailed() {
		closeButton.setEnabled(true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}

	/**
	 * Adds delta to the integer in field and clamps the result to the range min to max before
	 * writing it back. For example, '20' plus 1 in 5..99 gives '21', '99' plus 1 stays '99', and
	 * '3' minus 1 becomes '5'. Surrounding spaces are trimmed. Blank or non-numeric text such as
	 * '12a' throws NumberFormatException, which beeps and leaves the text unchanged. '2147483647'
	 * plus 1 wraps to a negative int, which then clamps to min.
	 */
	private void step(final JTextField field, final int delta, final int min, final int max) {
		try {
			final int value = Integer.parseInt(field.getText().trim()) + delta;
			field.setText(Integer.toString(Math.max(min, Math.min(max, value))));
		} catch (NumberFormatException ex) {
			Toolkit.getDefaultToolkit().beep();
		}
	}
	/**
	 * Fires on each selection, including those caused by the addItem calls while the list is
	 * filled. It does nothing, so the port is read from the editor only on Save.
	 */
	void portComboBox_actionPerformed(ActionEvent e) {
	}
	/**
	 * Declared after the methods but still created before the constructor body runs, because all
	 * field initializers execute right after super; jbInit therefore finds them built.
	 */
	private final JPanel paddleModePanel = new JPanel();
	private final JLabel paddleModeLabel = new JLabel("Paddle Mode");
	/**
	 * String-typed combos, so getSelectedItem().toString() on Save returns one of the item texts.
	 */
	private final JComboBox<String> paddleModeComboBox = new JComboBox<>();
	private final JPanel paddleUltimaticPriorityPanel = new JPanel();
	private final JLabel ultimaticPriorityLabel = new JLabel("Ultimatic Priority");
	private final JComboBox<String> paddleUltimaticPriorityComboBox = new JComboBox<>();
	/**
	 * Row for the hang label and combo.
	 */
	private final JPanel paddleHangPanel = new JPanel();
	private final JLabel lblHang = new JLabel("Hang");
	private final JComboBox<String> paddleHangComboBox = new JComboBox<>();
	/**
	 * Row for the switchpoint label, field and buttons.
	 */
	private final JPanel paddleSwitchpointPanel = new JPanel();
	private final JLabel lblSwitchpoint = new JLabel("Switchpoint");
	private final JTextField paddleSwitchpointTextField = new JTextField();
	private final JButton paddleSwitchpointUpButton = new JButton("+");
	private final JButton paddleSwitchpointDownButton = new JButton("-");
	/**
	 * Row for the letterspace label, field and buttons.
	 */
	private final JPanel paddleLetterspacePanel = new JPanel();
	private final JLabel lblLetterspace = new JLabel("Letterspace");
	private final JTextField paddleLetterspaceTextField = new JTextField();
	private final JButton paddleLetterspaceUpButton = new JButton("+");
	private final JButton paddleLetterspaceDownButton = new JButton("-");
	private final JCheckBox paddleDisableMemoryCheckBox = new JCheckBox("Disable dit-dah memory");
	private final JCheckBox paddleWatchDogCheckBox = new JCheckBox("Watch Dog");
	private final JCheckBox paddleAutoSpaceCheckBox = new JCheckBox("Auto Space");
	private final JCheckBox paddleMuteCheckBox = new JCheckBox("Mute");
	private final JCheckBox paddleSwapCheckBox = new JCheckBox("Swap");
	private final JCheckBox paddleStatusCheckBox = new JCheckBox("Status");
	/**
	 * Titled Keying panel in the first row of keyingHostPanel.
	 */
	private final JPanel keyingPanel = new JPanel();
	private final JPanel keyingWeightPanel = new JPanel();
	private final JLabel lblWeigth = new JLabel("Weight");
	private final JTextField keyingWeightTextField = new JTextField();
	private final JButton keyingWeightUpButton = new JButton("+");
	private final JButton keyingWeightDownButton = new JButton("-");
	private final JPanel keyingCompensationPanel = new JPanel();
	private final JLabel compLabel = new JLabel("Compensation");
	private final JTextField keyingCompensationTextField = new JTextField();
	private final JButton keyingCompensationUpButton = new JButton("+");
	private final JButton keyingCompensationDownButton = new JButton("-");
	private final JPanel keyingRatioPanel = new JPanel();
	private final JLabel ratioLabel = new JLabel("Ratio");
	private final JTextField keyingRatioTextField = new JTextField();
	private final JButton keyingRatioUpButton = new JButton("+");
	private final JButton keyingRatioDownButton = new JButton("-");
	/**
	 * Empty filler panel inside the keying panel.
	 */
	private final JPanel keyingSpacerPanel = new JPanel();
	private final JPanel keyingOptionsPanel = new JPanel();
	private final JCheckBox keyingKey1CheckBox = new JCheckBox("Key 1");
	private final JCheckBox keyingKey2CheckBox = new JCheckBox("Key 2");
	private final JCheckBox keyingCT_SpaceCheckBox = new JCheckBox("CT Space");
	/**
	 * Titled Host panel in the second, stretchable row of keyingHostPanel.
	 */
	private final JPanel hostPanel = new JPanel();
	private final JCheckBox hostPaddleEchoCheckBox = new JCheckBox("Paddle echo");
	private final JCheckBox hostSerialEchoCheckBox = new JCheckBox("Serial echo");
	private final JLabel portLabel = new JLabel("Port");
	/**
	 * Made editable in jbInit, and the port is read from its editor text, not from its selection.
	 */
	private final JComboBox<String> portComboBox = new JComboBox<>();
	/**
	 * Filled with ten frequency strings from '4000' down to '400' in jbInit.
	 */
	private final JComboBox<String> sidetoneFrequencyComboBox = new JComboBox<>();
	/**
	 * Its initial text is replaced in jbInit, and done replaces it again when port discovery
	 * fails, so it also serves as the discovery status line.
	 */
	private final JLabel restartLabel = new JLabel("(Restart application when changed)");
	/**
	 * Groups the keying and host panels inside rightPanel's stretchable second row.
	 */
	private final JPanel keyingHostPanel = new JPanel();
	/**
	 * Pressing Enter in a speed field has no effect; the value is picked up on Save.
	 */
	void speedMinimumTextField_actionPerformed(ActionEvent e) {
	}
	/**
	 * Minimum speed steps within 5 to 99.
	 */
	void speedMinimumUpButton_actionPerformed(ActionEvent e) {
		step(speedMinimumTextField, 1, 5, 99);
	}
	void speedMinimumDownButton_actionPerformed(ActionEvent e) {
		step(speedMinimumTextField, -1, 5, 99);
	}
	void speedMaximumTextField_actionPerformed(ActionEvent e) {
	}
	/**
	 * Maximum speed uses the same 5 to 99 range. step clamps each field on its own and does not
	 * compare minimum against maximum.
	 */
	void speedMaximumUpButton_actionPerformed(ActionEvent e) {
		step(speedMaximumTextField, 1, 5, 99);
	}
	void speedMaximumDownButton_actionPerformed(ActionEvent e) {
		step(speedMaximumTextField, -1, 5, 99);
	}
	void speedFarnsworthTextField_actionPerformed(ActionEvent e) {
	}
	/**
	 * The lower bound is 10, not 5 as for the other speeds, so a stored '7' becomes '10' on the
	 * first press of either button (8 and 6 both clamp up to 10).
	 */
	void speedFarnsworthUpButton_actionPerformed(ActionEvent e) {
		step(speedFarnsworthTextField, 1, 10, 99);
	}
	void speedFarnsworthDownButton_actionPerformed(ActionEvent e) {
		step(speedFarnsworthTextField, -1, 10, 99);
	}
	void speedPreferredTextField_actionPerformed(ActionEvent e) {
	}
	/**
	 * Preferred speed steps within 5 to 99, the same as minimum and maximum.
	 */
	void speedPreferredUpButton_actionPerformed(ActionEvent e) {
		step(speedPreferredTextField, 1, 5, 99);
	}
	void speedPreferredDownButton_actionPerformed(ActionEvent e) {
		step(speedPreferredTextField, -1, 5, 99);
	}
	/**
	 * Selection changes on the paddle combos have no immediate effect; Save reads the selections.
	 */
	void paddleModeComboBox_actionPerformed(ActionEvent e) {
	}
	void paddleUltimaticPriorityComboBox_actionPerformed(ActionEvent e) {
	}
	void paddleHangComboBox_actionPerformed(ActionEvent e) {
	}
	void paddleSwitchpointTextField_actionPerformed(ActionEvent e) {
	}
	/**
	 * Switchpoint steps within 10 to 90; '90' plus 1 stays '90'.
	 */
	void paddleSwitchpointUpButton_actionPerformed(ActionEvent e) {
		step(paddleSwitchpointTextField, 1, 10, 90);
	}
	void paddleSwitchpointDownButton_actionPerformed(ActionEvent e) {
		step(paddleSwitchpointTextField, -1, 10, 90);
	}
	void paddleLetterspaceTextField_actionPerformed(ActionEvent e) {
	}
	/**
	 * Letterspace steps within 0 to 15; '0' minus 1 stays '0'.
	 */
	void paddleLetterspaceUpButton_actionPerformed(ActionEvent e) {
		step(paddleLetterspaceTextField, 1, 0, 15);
	}
	void paddleLetterspaceDownButton_actionPerformed(ActionEvent e) {
		step(paddleLetterspaceTextField, -1, 0, 15);
	}
	/**
	 * The paddle checkboxes are read only on Save, so their handlers do nothing.
	 */
	void paddleDisableMemoryCheckBox_actionPerformed(ActionEvent e) {
	}
	void paddleWatchDogCheckBox_actionPerformed(ActionEvent e) {
	}
	void paddleAutoSpaceCheckBox_actionPerformed(ActionEvent e) {
	}
	void paddleMuteCheckBox_actionPerformed(ActionEvent e) {
	}
	void paddleSwapCheckBox_actionPerformed(ActionEvent e) {
	}
	void paddleStatusCheckBox_actionPerformed(ActionEvent e) {
	}
	/**
	 * The sidetone boxes and the frequency combo are likewise read only on Save.
	 */
	void sidetoneEnableCheckBox_actionPerformed(ActionEvent e) {
	}
	void sidetonePaddleOnlyCheckBox_actionPerformed(ActionEvent e) {
	}
	void sidetoneFrequencyComboBox_actionPerformed(ActionEvent e) {
	}
	void pttEnableCheckBox_actionPerformed(ActionEvent e) {
	}
	void pttLeadInTextField_actionPerformed(ActionEvent e) {
	}
	/**
	 * Lead-in steps within 0 to 250.
	 */
	void pttLeadInUpButton_actionPerformed(ActionEvent e) {
		step(pttLeadInTextField, 1, 0, 250);
	}
	void pttLeadInDownButton_actionPerformed(ActionEvent e) {
		step(pttLeadInTextField, -1, 0, 250);
	}
	void pttLTailTextField_actionPerformed(ActionEvent e) {
	}
	/**
	 * Tail steps within 0 to 250, the same range as lead-in.
	 */
	void pttTailUpButton_actionPerformed(ActionEvent e) {
		step(pttTailTextField, 1, 0, 250);
	}
	void pttTailDownButton_actionPerformed(ActionEvent e) {
		step(pttTailTextField, -1, 0, 250);
	}
	void pttSO2RCheckBox_actionPerformed(ActionEvent e) {
	}
	void keyingWeightTextField_actionPerformed(ActionEvent e) {
	}
	/**
	 * Weight steps within 10 to 90.
	 */
	void keyingWeightUpButton_actionPerformed(ActionEvent e) {
		step(keyingWeightTextField, 1, 10, 90);
	}
	void keyingWeightDownButton_actionPerformed(ActionEvent e) {
		step(keyingWeightTextField, -1, 10, 90);
	}
	void keyingCompensationTextField_actionPerformed(ActionEvent e) {
	}
	/**
	 * Compensation steps within 0 to 250.
	 */
	void keyingCompensationUpButton_actionPerformed(ActionEvent e) {
		step(keyingCompensationTextField, 1, 0, 250);
	}
	void keyingCompensationDownButton_actionPerformed(ActionEvent e) {
		step(keyingCompensationTextField, -1, 0, 250);
	}
	void keyingRatioTextField_actionPerformed(ActionEvent e) {
	}
	/**
	 * Ratio steps within 33 to 66; '50' becomes '51', and '66' plus 1 stays '66'.
	 */
	void keyingRatioUpButton_actionPerformed(ActionEvent e) {
		step(keyingRatioTextField, 1, 33, 66);
	}
	void keyingRatioDownButton_actionPerformed(ActionEvent e) {
		step(keyingRatioTextField, -1, 33, 66);
	}
	/**
	 * The keying checkboxes take effect only through Save.
	 */
	void keyingKey1CheckBox_actionPerformed(ActionEvent e) {
	}
	void keyingKey2CheckBox_actionPerformed(ActionEvent e) {
	}
	void keyingCT_SpaceCheckBox_actionPerformed(ActionEvent e) {
	}
	void hostPaddleEchoCheckBox_actionPerformed(ActionEvent e) {
	}
	/**
	 * The serial echo box is disabled, so user clicks do not reach this handler.
	 */
	void hostSerialEchoCheckBox_actionPerformed(ActionEvent e) {
	}
}
