/*
 * Builds the Swing entry dialog in which one log record is typed, viewed and stepped through.
 * jbInit creates, sizes and places every label, field, combo box, check box and button into
 * fixed-width rows and a ten-tab pane. Little behaviour lives in jbInit itself: each input gets
 * anonymous listeners that forward its key, focus, action or change events to a handler named
 * after the component and the event. jbInit also sets an explicit Tab order between fields and
 * reads the static isContestMode flag while doing so. Its last step calls myInit, which therefore
 * sees the finished component tree with all listeners attached.
 */
package org.galvono.jlog;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps every component as a field, created when the field is initialised, so jbInit only
 * configures and places objects that already exist and handlers can reach any of them later.
 * Fields marked public or left package-private can be read and written from outside the dialog, so
 * renaming one or narrowing its access breaks those callers.
 */
public class LogDialog extends JDialog {

	/**
	 * Static, so one value is shared by every LogDialog in the program. jbInit reads it once while
	 * it builds a dialog, so setting it afterwards has no effect on a dialog that is already
	 * built.
	 */
	static boolean isContestMode = false;

    private JPanel entryPanel = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel buttonPanel = new JPanel();
    /**
     * Package-private rather than private, so other classes in org.galvono.jlog can reach this button
     * directly. The same holds for the other component fields below that have no access modifier.
     */
    JButton okButton = new JButton();
    private JPanel mainPanel = new JPanel();
    private JLabel callsignLabel = new JLabel();
    /**
     * Public text fields such as this one expose the record's main values to any class. Outside
     * code can fill or read them directly, with no setter in between, so any handler that reacts
     * to their content runs only on user events, not on programmatic setText calls that bypass key
     * listeners.
     */
    public JTextField callsignTextField = new JTextField();
    private JLabel sentLabel = new JLabel();
    private JLabel recvLabel = new JLabel();
    private JLabel nameLabel = new JLabel();
    private JLabel qthLabel = new JLabel();
    private JLabel remarksLabel = new JLabel();
    public JTextField sentTextField = new JTextField();
    public JTextField recvTextField = new JTextField();
    public JTextField nameTextField = new JTextField();
    public JTextField qthTextField = new JTextField();
    public JTextField remarksTextField = new JTextField();
	
    JButton cancelButton = new JButton();
    private JLabel dateTimeLabel = new JLabel();
    private JLabel frqLabel = new JLabel();
    private JLabel modeLabel = new JLabel();
    
    /**
     * Date and start time are separate fields, and endTimeTextField holds the end time. All three
     * forward focus gain and loss as well as keys, so their handlers run as the user tabs through
     * the time row.
     */
    JTextField dateTextField = new JTextField();
    JTextField timeTextField = new JTextField();
    
    /**
     * Typed to Object rather than String, unlike modeComboBox and the other combo boxes. Its items
     * may therefore be any objects, and code reading getSelectedItem must not assume it gets a
     * String.
     */
    JComboBox<Object> frqComboBox = new JComboBox<Object>();
    JComboBox<String> modeComboBox = new JComboBox<String>();
    /**
     * Placed at the end of the power row. It is watched through a ChangeListener rather than an
     * ActionListener; the reason this matters is explained where the listener is attached.
     */
    JCheckBox autoCheckBox = new JCheckBox();
    JRadioButton ssbRadioButton = new JRadioButton();
    JRadioButton cwRadioButton = new JRadioButton();
    JRadioButton rttyRadioButton = new JRadioButton();
    JRadioButton pktRadioButton = new JRadioButton();
    JTextField endTimeTextField = new JTextField();
    private JLabel powerLabel = new JLabel();
    JTextField pwrTextField = new JTextField();
    private JLabel jLabel2 = new JLabel();
    JRadioButton lowPwrRadioButton = new JRadioButton();
    JRadioButton highPwrRadioButton = new JRadioButton();
    JButton startTimeButton = new JButton();
    JButton endTimeButton = new JButton();
    JLabel opLocLabel = new JLabel();
    JComboBox<String> confComboBox = new JComboBox<String>();
    JButton applyButton = new JButton();
    JTextField seqRxTextField = new JTextField();
    public JTextField seqTxTextField = new JTextField();

    private JPanel jPanel1 = new JPanel();
    private JPanel jPanel2 = new JPanel();
    private JPanel modePanel = new JPanel();
    private JPanel jPanel4 = new JPanel();
    private JPanel jPanel6 = new JPanel();
    private JPanel jPanel7 = new JPanel();
    private JPanel jPanel8 = new JPanel();
    private JPanel jPanel9 = new JPanel();
    private JPanel jPanel10 = new JPanel();
    private JPanel jPanel11 = new JPanel();
    private FlowLayout flowLayout1 = new FlowLayout();
    private FlowLayout flowLayout2 = new FlowLayout();
    private FlowLayout flowLayout3 = new FlowLayout();
    private FlowLayout flowLayout4 = new FlowLayout();
    private FlowLayout flowLayout5 = new FlowLayout();
    private FlowLayout flowLayout6 = new FlowLayout();
    private FlowLayout flowLayout7 = new FlowLayout();
    private FlowLayout flowLayout9 = new FlowLayout();
    private FlowLayout flowLayout10 = new FlowLayout();
    private FlowLayout flowLayout11 = new FlowLayout();
    private FlowLayout flowLayout12 = new FlowLayout();

    private JPanel jPanel14 = new JPanel();

	private JPanel jPanel15 = new JPanel();
	private JPanel statePanel = new JPanel();
	private JLabel stateProvinceLabel = new JLabel();
	private FlowLayout flowLayout13 = new FlowLayout();

	private JLabel rxPwrLabel = new JLabel();
	JTextField rxPwrTextField = new JTextField();
	private FlowLayout flowLayout14 = new FlowLayout();
	JComboBox<String> stateProvinceComboBox = new JComboBox<String>();

	private JPanel countyPanel = new JPanel();
	private JLabel countyLabel = new JLabel();
	private FlowLayout flowLayout15 = new FlowLayout();
	JComboBox<String> countyComboBox = new JComboBox<String>();
	JRadioButton frqRadioButton1 = new JRadioButton();
	JRadioButton frqRadioButton2 = new JRadioButton();
	JRadioButton frqRadioButton3 = new JRadioButton();
	JButton nextButton = new JButton();
	JButton prevButton = new JButton();
	private JLabel ageLabel = new JLabel();
	JTextField ageTextField = new JTextField();
	private JLabel gridLabel = new JLabel();
	public JTextField gridTextField = new JTextField();
	/**
	 * Holds the ten tabs added later in jbInit. Several calls address tabs by index, so the order
	 * of the addTab and add calls decides which tab each index means.
	 */
	JTabbedPane mainTabbedPane = new JTabbedPane();
	JPanel subdivTabPanel = new JPanel();

	private JPanel notesTabPanel = new JPanel();
	private JScrollPane notesScrollPane = new JScrollPane();

	private JPanel satTabPanel = new JPanel();
	JComboBox<String> satModeComboBox = new JComboBox<String>();

	/**
	 * Created in jbInit as an empty border and later set on both QSL message scroll panes. It must
	 * be assigned before those calls, or they would receive null.
	 */
	private Border border1;

    /**
     * Works in broad stages: configure each component (text, size, font, listeners, Tab
     * successor), attach components to their row panels and tabs, then call myInit. Settings made
     * on a layout object after a panel has taken it still apply, because the panel keeps a
     * reference to that same object and lays out only when validated. The method is declared to
     * throw Exception, so its caller must catch or propagate it.
     */
    private void jbInit() throws Exception {
        this.setTitle("jLog Entry");
        // Runs first so that border1 is set before the QSL message scroll panes use it near the
        // end of jbInit.
        border1 = BorderFactory.createEmptyBorder();
        entryPanel.setLayout(borderLayout1);
        // setRequestFocusEnabled(false) is a hint that a mouse click should not move focus to the
        // component. It is applied to panels and labels throughout, and also to some radio
        // buttons, buttons and combo boxes, so clicking them leaves focus in the field being
        // edited while keyboard traversal can still reach them.
        buttonPanel.setRequestFocusEnabled(false);
        buttonPanel.setLayout(flowLayout29);
        // Only the height matters here. In the SOUTH region of entryPanel's BorderLayout the panel
        // is stretched to the full width. With the vertical gap of 3 that flowLayout29 gets
        // further down, a row of 27-high buttons needs 3 + 27 + 3 = 33 pixels, which fits in the
        // 35 given.
        buttonPanel.setPreferredSize(new Dimension(20, 35));
        okButton.setText("OK");
        // Each KeyAdapter overrides only the events it forwards, and the rest stay empty. The OK
        // button forwards both press and release, so its handlers can act on either half of a
        // keystroke.
        okButton.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                okButton_keyReleased(e);
            }

            public void keyPressed(KeyEvent e) {
                okButton_keyPressed(e);
            }
        });
        // Focus gain on OK is forwarded too. Its handler therefore runs whenever OK becomes
        // focused, including by Tab from countyComboBox or from mainTabbedPane, since both name OK
        // as their successor.
        okButton.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                okButton_focusGained(e);
            }
        });
        okButton.setPreferredSize(new Dimension(90, 27));
        // setNextFocusableComponent builds the Tab chain by hand. The main chain runs callsign,
        // sent, received, name, QTH, remarks, RX power, the tab pane, OK, Cancel, Apply, Next,
        // Prev, grid, age and the Auto check box. A second chain runs date, time, end time, Start,
        // End, frequency, mode and power, then back to callsign. Changing one successor can cut
        // off every field after it in its chain.
        okButton.setNextFocusableComponent(cancelButton);
        mainPanel.setRequestFocusEnabled(false);
        mainPanel.setNextFocusableComponent(callsignTextField);
        cancelButton.setText("Cancel");
        // Cancel forwards key press and release, like OK, but no focus events. It hands Tab to
        // Apply.
        cancelButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                cancelButton_keyPressed(e);
            }
            public void keyReleased(KeyEvent e) {
                cancelButton_keyReleased(e);
            }
        });
        cancelButton.setNextFocusableComponent(applyButton);
        cancelButton.setPreferredSize(new Dimension(90, 27));
        dateTimeLabel.setText("Date/Time");
        dateTimeLabel.setPreferredSize(new Dimension(91, 17));
        dateTimeLabel.setRequestFocusEnabled(false);
        frqLabel.setText("Frequency");
        frqLabel.setPreferredSize(new Dimension(91, 17));
        frqLabel.setRequestFocusEnabled(false);
        modeLabel.setText("Mode");
        modeLabel.setPreferredSize(new Dimension(91, 17));
        modeLabel.setRequestFocusEnabled(false);
        // The mode combo forwards typed, pressed and released keys to separate handlers. Typed
        // events carry the character, while pressed and released events carry the key code, so the
        // three handlers see different information about the same keystroke.
        modeComboBox.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                modeComboBox_keyTyped(e);
            }
            public void keyPressed(KeyEvent e) {
                modeComboBox_keyPressed(e);
            }

            public void keyReleased(KeyEvent e) {
            	modeComboBox_keyReleased(e);
            }
        });

        // The time and date fields forward typed and released keys, and the date field also
        // forwards pressed keys. Their focus listeners are attached further down; all of them are
        // active once jbInit returns.
        timeTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                timeTextField_keyTyped(e);
            }
            public void keyReleased(KeyEvent e) {
            	timeTextField_keyReleased(e);
            }
        });
        dateTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                dateTextField_keyTyped(e);
            }

            public void keyPressed(KeyEvent e) {
                dateTextField_keyPressed(e);
            }

            public void keyReleased(KeyEvent e) {
            	dateTextField_keyReleased(e);
            }
        });
        ssbRadioButton.setRequestFocusEnabled(false);
        ssbRadioButton.setPreferredSize(new Dimension(62, 23));
        // The caption comes from Profile slots 1 to 4, in the order of the ssb, cw, rtty and pkt
        // buttons. The text shown need not match the field name, but the handler tied to each
        // button follows the field, not the caption.
        ssbRadioButton.setText(Profile.getModeButton(1));
        // Util.smallerFont is shared by many small controls in this dialog, so changing that one
        // font resizes all of them at once.
        ssbRadioButton.setFont(Util.smallerFont);
        ssbRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ssbRadioButton_actionPerformed(e);
            }
        });
        cwRadioButton.setRequestFocusEnabled(false);
        cwRadioButton.setPreferredSize(new Dimension(62, 23));
        cwRadioButton.setText(Profile.getModeButton(2));
        cwRadioButton.setFont(Util.smallerFont);
        cwRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cwRadioButton_actionPerformed(e);
            }
        });
        rttyRadioButton.setRequestFocusEnabled(false);
        rttyRadioButton.setText(Profile.getModeButton(3));
        rttyRadioButton.setFont(Util.smallerFont);
        rttyRadioButton.setPreferredSize(new Dimension(64, 23));
        rttyRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                rttyRadioButton_actionPerformed(e);
            }
        });
        pktRadioButton.setRequestFocusEnabled(false);
        pktRadioButton.setText(Profile.getModeButton(4));
        pktRadioButton.setFont(Util.smallerFont);
        pktRadioButton.setPreferredSize(new Dimension(60, 23));
        pktRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pktRadioButton_actionPerformed(e);
            }
        });

        endTimeTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
                endTimeTextField_keyTyped(e);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				endTimeTextField_keyReleased(e);
			}
        });
        powerLabel.setText("Power");
        powerLabel.setPreferredSize(new Dimension(91, 17));
        powerLabel.setRequestFocusEnabled(false);
        // Power closes the upper chain by sending Tab back to callsignTextField. A user starting
        // at the date field therefore reaches the callsign right after entering the power.
        pwrTextField.setNextFocusableComponent(callsignTextField);
        pwrTextField.setPreferredSize(new Dimension(59, 27));
        pwrTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                pwrTextField_keyTyped(e);
            }

            public void keyPressed(KeyEvent e) {
                pwrTextField_keyPressed(e);
            }

            public void keyReleased(KeyEvent e) {
            	pwrTextField_keyReleased(e);
            }
        });
        jLabel2.setText("to");
        jLabel2.setPreferredSize(new Dimension(16, 15));
        jLabel2.setRequestFocusEnabled(false);
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        // The Low and High buttons carry fixed texts and forward clicks to their own handlers.
        // jbInit puts none of the radio buttons into a ButtonGroup, so any mutual exclusion
        // between them has to come from their handlers or from myInit.
        lowPwrRadioButton.setRequestFocusEnabled(false);
        lowPwrRadioButton.setPreferredSize(new Dimension(60, 23));
        lowPwrRadioButton.setText("Low");
        lowPwrRadioButton.setFont(Util.smallerFont);
        lowPwrRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                lowPwrRadioButton_actionPerformed(e);
            }
        });
        highPwrRadioButton.setRequestFocusEnabled(false);
        highPwrRadioButton.setPreferredSize(new Dimension(63, 23));
        highPwrRadioButton.setText("High");
        highPwrRadioButton.setFont(Util.smallerFont);
        highPwrRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                highPwrRadioButton_actionPerformed(e);
            }
        });
        // Start and End forward both key presses and clicks. Because of
        // setRequestFocusEnabled(false), a mouse click fires the action without taking focus from
        // the field being edited, while Tab from endTimeTextField still lands on Start.
        startTimeButton.setText("Start");
        startTimeButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                startTimeButton_keyPressed(e);
            }
        });
        startTimeButton.setFont(Util.smallerFont);
        startTimeButton.setNextFocusableComponent(endTimeButton);
        startTimeButton.setPreferredSize(new Dimension(77, 27));
        startTimeButton.setRequestFocusEnabled(false);
        startTimeButton.setToolTipText("Set to current date/time");
        startTimeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                startTimeButton_actionPerformed(e);
            }
        });
        endTimeButton.setText("End");
        endTimeButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                endTimeButton_keyPressed(e);
            }
        });
        endTimeButton.setFont(Util.smallerFont);
        // End hands Tab to frqComboBox, which links the time row to the frequency and mode rows of
        // the upper chain.
        endTimeButton.setNextFocusableComponent(frqComboBox);
        endTimeButton.setPreferredSize(new Dimension(77, 27));
        endTimeButton.setRequestFocusEnabled(false);
        endTimeButton.setToolTipText("Set to current time");
        // Right-aligned within its 56-pixel width, so the short caption sits against confComboBox,
        // which follows it in the power row.
        opLocLabel.setPreferredSize(new Dimension(56, 17));
        opLocLabel.setRequestFocusEnabled(false);
        opLocLabel.setToolTipText("Location/(Operator)");
        opLocLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        opLocLabel.setText("Loc.");
        // The End button's action listener is registered here, after opLocLabel is configured.
        // Order matters only among listeners on the same component, so where this call sits among
        // other components' setup changes nothing.
        endTimeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                endTimeButton_actionPerformed(e);
            }
        });
        // A horizontal gap of zero, and the zero vertical gap set further down, pack mainPanel's
        // row panels tightly together. Each row keeps its own inner gaps through its own layout.
        mainPanel.setLayout(flowLayout1);
        flowLayout1.setHgap(0);
        callsignLabel.setText("Callsign");
        callsignLabel.setPreferredSize(new Dimension(91, 17));
        callsignLabel.setRequestFocusEnabled(false);
        // Only the callsign field uses Util.largestFontBold, and it is 29 high instead of 27. With
        // a vertical gap of 1 above and below, its row jPanel6 needs 1 + 29 + 1 = 31 pixels,
        // inside the row's 32.
        callsignTextField.setFont(Util.largestFontBold);
        callsignTextField.setNextFocusableComponent(sentTextField);
        callsignTextField.setPreferredSize(new Dimension(165, 29));
        // Focus loss and gain on the callsign are both forwarded. Leaving the field by Tab or by a
        // click elsewhere runs its focusLost handler before the next component's focusGained
        // handler, since lost focus is delivered first.
        callsignTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                callsignTextField_focusLost(e);
            }

            public void focusGained(FocusEvent e) {
                callsignTextField_focusGained(e);
            }
        });
        // All three key events are forwarded, so the callsign handlers can act on each character
        // typed as well as on key codes at press and release.
        callsignTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                callsignTextField_keyTyped(e);
            }

            public void keyReleased(KeyEvent e) {
                callsignTextField_keyReleased(e);
            }

            public void keyPressed(KeyEvent e) {
                callsignTextField_keyPressed(e);
            }
        });

        // The sent and received labels are 103 wide, against 91 for the other main-row labels. The
        // report fields in jPanel7 and jPanel8 therefore start a little further right than the
        // name and QTH fields.
        sentLabel.setHorizontalAlignment(SwingConstants.CENTER);
        sentLabel.setText("Sent RS(T) / dB");
        sentLabel.setPreferredSize(new Dimension(103, 17));
        sentLabel.setRequestFocusEnabled(false);
        recvLabel.setHorizontalAlignment(SwingConstants.CENTER);
        recvLabel.setText("Rcvd RS(T) / dB");
        recvLabel.setPreferredSize(new Dimension(103, 17));
        recvLabel.setRequestFocusEnabled(false);
        nameLabel.setText("Name");
        nameLabel.setPreferredSize(new Dimension(91, 17));
        nameLabel.setRequestFocusEnabled(false);
        qthLabel.setText("QTH");
        qthLabel.setPreferredSize(new Dimension(91, 17));
        qthLabel.setRequestFocusEnabled(false);
        remarksLabel.setText("Remarks");
        remarksLabel.setPreferredSize(new Dimension(91, 17));
        remarksLabel.setRequestFocusEnabled(false);
        sentTextField.setNextFocusableComponent(recvTextField);
        sentTextField.setPreferredSize(new Dimension(100, 27));
        // Focus gain on the sent report is forwarded. Because callsign's Tab successor is
        // sentTextField, leaving the callsign by Tab runs the callsign focusLost handler and then
        // this one.
        sentTextField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                sentTextField_focusGained(e);
            }
        });
        sentTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	sentTextField_keyTyped(e);
            }
            public void keyReleased(KeyEvent e) {
            	sentTextField_keyReleased(e);
            }

            public void keyPressed(KeyEvent e) {
            	sentTextField_keyPressed(e);
            }
        });
        if (isContestMode) {
        	recvTextField.setNextFocusableComponent(seqRxTextField);
        } else {
            recvTextField.setNextFocusableComponent(nameTextField);
        }
        recvTextField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                recvTextField_focusGained(e);
            }
        });
        recvTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	recvTextField_keyTyped(e);
            }
            public void keyReleased(KeyEvent e) {
            	recvTextField_keyReleased(e);
            }
            public void keyPressed(KeyEvent e) {
            	recvTextField_keyPressed(e);
            }
        });
        // Name passes Tab to QTH, and QTH passes it to remarks, keeping the personal details in
        // reading order in the main chain.
        nameTextField.setNextFocusableComponent(qthTextField);
        nameTextField.setPreferredSize(new Dimension(165, 27));
        nameTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	nameTextField_keyTyped(e);
            }
            public void keyReleased(KeyEvent e) {
            	nameTextField_keyReleased(e);
            }
            public void keyPressed(KeyEvent e) {
            	nameTextField_keyPressed(e);
            }
        });
        qthTextField.setNextFocusableComponent(remarksTextField);
        qthTextField.setPreferredSize(new Dimension(165, 27));
        qthTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	qthTextField_keyTyped(e);
            }
            public void keyReleased(KeyEvent e) {
            	qthTextField_keyReleased(e);
            }
            public void keyPressed(KeyEvent e) {
            	qthTextField_keyPressed(e);
            }
        });
        // Remarks hands Tab to rxPwrTextField, which hands it to mainTabbedPane and then to OK.
        // The tab pane therefore sits between the typed fields and the buttons in the chain.
        remarksTextField.setNextFocusableComponent(rxPwrTextField);
        // At 428 wide this is the widest text field in the main rows. With the 91-wide label and
        // jPanel11's gap of 3, the row needs 3 + 91 + 3 + 428 + 3 = 528 pixels, inside the row's
        // 533.
        remarksTextField.setPreferredSize(new Dimension(428, 27));
        remarksTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	remarksTextField_keyTyped(e);
            }
            public void keyReleased(KeyEvent e) {
            	remarksTextField_keyReleased(e);
            }
            public void keyPressed(KeyEvent e) {
            	remarksTextField_keyPressed(e);
            }
        });
        // Apply continues the button part of the chain to Next and Prev, then to gridTextField, so
        // after the buttons Tab cycles back into the record.
        applyButton.setNextFocusableComponent(nextButton);
        applyButton.setPreferredSize(new Dimension(90, 27));
        applyButton.setText("Apply");
        applyButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
            	applyButton_keyPressed(e);
            }
            public void keyReleased(KeyEvent e) {
            	applyButton_keyReleased(e);
            }
        });
        // Unlike OK, Apply forwards both focus gain and focus loss, so its handlers can react both
        // when the button is entered and when it is left.
        applyButton.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
            	applyButton_focusGained(e);
            }

            public void focusLost(FocusEvent e) {
            	applyButton_focusLost(e);
            }
        });
        // The received and sent sequence fields forward all three key events, like the report
        // fields they sit beside.
        seqRxTextField.addKeyListener(new KeyAdapter() {
		public void keyTyped(KeyEvent e) {
		    	seqRxTextField_keyTyped(e);
		}

		public void keyReleased(KeyEvent e) {
		    	seqRxTextField_keyReleased(e);
		}

		public void keyPressed(KeyEvent e) {
		    	seqRxTextField_keyPressed(e);
		}
        });
        seqTxTextField.addKeyListener(new KeyAdapter() {
		public void keyTyped(KeyEvent e) {
		    	seqTxTextField_keyTyped(e);
		}

		public void keyReleased(KeyEvent e) {
		    	seqTxTextField_keyReleased(e);
		}

		public void keyPressed(KeyEvent e) {
		    	seqTxTextField_keyPressed(e);
		}
        });
        // seqTxTextField sends Tab on to recvTextField, and seqRxTextField sends it to Apply.
        // These fields join a chain only when some other field names them as its successor.
        seqTxTextField.setNextFocusableComponent(recvTextField);
        seqTxTextField.setPreferredSize(new Dimension(80, 27));
        seqRxTextField.setNextFocusableComponent(applyButton);
        seqRxTextField.setPreferredSize(new Dimension(80, 27));
        // 539 by 565 is the preferred size of the whole entry area. The WEST spacer jPanel14 takes
        // 3 of the 539 pixels, leaving 536 for mainPanel. That is why the row panels are 528 to
        // 535 wide and the tab pane is exactly 536.
        entryPanel.setNextFocusableComponent(callsignTextField);
        entryPanel.setPreferredSize(new Dimension(539, 565));
        entryPanel.setRequestFocusEnabled(false);
        // Each row panel has its own FlowLayout instance. If rows shared one instance, changing a
        // gap for one row would also move the others.
        jPanel1.setPreferredSize(new Dimension(528, 30));
        jPanel1.setRequestFocusEnabled(false);
        jPanel1.setLayout(flowLayout12);
        flowLayout12.setHgap(3);
        flowLayout12.setVgap(2);
        jPanel2.setPreferredSize(new Dimension(533, 29));
        jPanel2.setRequestFocusEnabled(false);
        jPanel2.setLayout(flowLayout11);
        flowLayout11.setHgap(2);
        flowLayout11.setVgap(1);
        modePanel.setPreferredSize(new Dimension(535, 29));
        modePanel.setRequestFocusEnabled(false);
        modePanel.setLayout(flowLayout10);
        flowLayout10.setHgap(2);
        flowLayout10.setVgap(1);
        jPanel4.setPreferredSize(new Dimension(533, 29));
        jPanel4.setRequestFocusEnabled(false);
        jPanel4.setLayout(flowLayout9);
        flowLayout9.setHgap(3);
        flowLayout9.setVgap(1);
        jPanel6.setNextFocusableComponent(callsignTextField);
        jPanel6.setPreferredSize(new Dimension(533, 32));
        jPanel6.setLayout(flowLayout7);
        flowLayout7.setHgap(3);
        flowLayout7.setVgap(1);
        jPanel7.setPreferredSize(new Dimension(533, 28));
        jPanel7.setRequestFocusEnabled(false);
        jPanel7.setLayout(flowLayout6);
        flowLayout6.setHgap(1);
        flowLayout6.setVgap(1);
        jPanel8.setPreferredSize(new Dimension(533, 28));
        jPanel8.setRequestFocusEnabled(false);
        jPanel8.setLayout(flowLayout2);
        flowLayout2.setHgap(1);
        flowLayout2.setVgap(1);
        jPanel9.setPreferredSize(new Dimension(533, 28));
        jPanel9.setRequestFocusEnabled(false);
        jPanel9.setLayout(flowLayout5);
        flowLayout5.setHgap(3);
        flowLayout5.setVgap(1);
        jPanel10.setPreferredSize(new Dimension(533, 28));
        jPanel10.setRequestFocusEnabled(false);
        jPanel10.setLayout(flowLayout4);
        flowLayout4.setHgap(3);
        flowLayout4.setVgap(1);
        jPanel11.setPreferredSize(new Dimension(533, 28));
        jPanel11.setRequestFocusEnabled(false);
        jPanel11.setLayout(flowLayout3);
        flowLayout3.setHgap(3);
        flowLayout3.setVgap(1);
        recvTextField.setNextFocusableComponent(nameTextField);
        recvTextField.setPreferredSize(new Dimension(100, 27));
        confComboBox.setPreferredSize(new Dimension(110, 27));
        modeComboBox.setAutoscrolls(true);
        modeComboBox.setNextFocusableComponent(pwrTextField);
        modeComboBox.setPreferredSize(new Dimension(122, 27));
        // 22 visible rows let a long mode list open without scrolling. The frequency list shows 15
        // rows, and the state and contest lists show 6.
        modeComboBox.setMaximumRowCount(22);
        // Choosing a mode fires this action in addition to the key listeners above, so a mode
        // change made with the mouse also reaches modeComboBox_actionPerformed.
        modeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                modeComboBox_actionPerformed(e);
            }
        });

        frqComboBox.setNextFocusableComponent(modeComboBox);
        frqComboBox.setPreferredSize(new Dimension(122, 27));
        frqComboBox.setToolTipText("Frequency (Band)");
        frqComboBox.setMaximumRowCount(15);
        // Two separate KeyAdapters are registered on frqComboBox. The first forwards press and
        // release, and the second forwards typed keys. Both stay attached and both receive every
        // key event, so together they cover all three kinds.
        frqComboBox.addKeyListener(new KeyAdapter() {
	        public void keyPressed(KeyEvent e) {
	            frqComboBox_keyPressed(e);
	        }
	        public void keyReleased(KeyEvent e) {
	        	frqComboBox_keyReleased(e);
	        }
        });
        frqComboBox.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                frqComboBox_keyTyped(e);
            }
        });
        // Action events from the frequency combo, fired whenever its selection changes, go to
        // frqComboBox_actionPerformed.
        frqComboBox.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    	frqComboBox_actionPerformed(e);
		}
        });
        // Date, time and end time start the upper chain. Focus gain and loss on all three are
        // forwarded, so their handlers run in turn as the user tabs along the row.
        dateTextField.setNextFocusableComponent(timeTextField);
        dateTextField.setPreferredSize(new Dimension(100, 27));
        dateTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				dateTextField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				dateTextField_focusLost(e);
			}
        });

        timeTextField.setNextFocusableComponent(endTimeTextField);
        timeTextField.setPreferredSize(new Dimension(73, 27));
        timeTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				timeTextField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				timeTextField_focusLost(e);
			}
        });
        // End time hands Tab to the Start button, which passes it to End and then to the frequency
        // combo.
        endTimeTextField.setNextFocusableComponent(startTimeButton);
        endTimeTextField.setPreferredSize(new Dimension(73, 27));
        endTimeTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				endTimeTextField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				endTimeTextField_focusLost(e);
			}
        });

        // All row layouts are switched to left alignment here, after the panels have taken them.
        // Rows whose components do not fill the width line up at the left edge instead of being
        // centred, which is FlowLayout's default.
        flowLayout2.setAlignment(FlowLayout.LEFT);
        flowLayout3.setAlignment(FlowLayout.LEFT);
        flowLayout4.setAlignment(FlowLayout.LEFT);
        flowLayout5.setAlignment(FlowLayout.LEFT);
        flowLayout6.setAlignment(FlowLayout.LEFT);
        flowLayout7.setAlignment(FlowLayout.LEFT);
        flowLayout9.setAlignment(FlowLayout.LEFT);
        flowLayout10.setAlignment(FlowLayout.LEFT);
        flowLayout11.setAlignment(FlowLayout.LEFT);
        flowLayout12.setAlignment(FlowLayout.LEFT);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setVgap(0);
        jPanel15.setPreferredSize(new Dimension(533, 28));
        jPanel15.setRequestFocusEnabled(false);
        jPanel15.setLayout(flowLayout14);
        panel_8.setPreferredSize(new Dimension(20, 10));

        flowLayout14.setHgap(3);
        flowLayout14.setVgap(1);
        statePanel.setPreferredSize(new Dimension(430, 29));
        statePanel.setRequestFocusEnabled(false);
        flowLayout13.setVgap(1);
        statePanel.setLayout(flowLayout13);
        // The subdivision labels carry the generic texts Primary and Secondary, and the tooltips
        // on the combos and panels give the examples.
        stateProvinceLabel.setPreferredSize(new Dimension(130, 17));
        stateProvinceLabel.setRequestFocusEnabled(false);
        stateProvinceLabel.setText("Primary");
        flowLayout13.setAlignment(FlowLayout.LEFT);
        rxPwrLabel.setPreferredSize(new Dimension(91, 17));
        rxPwrLabel.setRequestFocusEnabled(false);
        rxPwrLabel.setText("RX Power");
        flowLayout14.setAlignment(FlowLayout.LEFT);
        rxPwrTextField.setNextFocusableComponent(mainTabbedPane);
        // A Font built from a family name the system lacks falls back to a default family, so the
        // tabs still render where Lucida Grande is absent. A style of 0 is Font.PLAIN.
        mainTabbedPane.setFont(new Font("Lucida Grande", 0, 12));
        // 1 is JTabbedPane.SCROLL_TAB_LAYOUT. The ten tabs therefore stay on one row with scroll
        // arrows instead of wrapping onto several rows and shrinking the content area.
        mainTabbedPane.setTabLayoutPolicy(1);
        mainTabbedPane.setPreferredSize(new Dimension(536, 212));

        rxPwrTextField.setPreferredSize(new Dimension(50, 27));
        // RX power forwards all three key events. It is the last text field in the main chain
        // before the tab pane.
        rxPwrTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
            	rxPwrTextField_keyReleased(e);
            }

            public void keyTyped(KeyEvent e) {
                rxPwrTextField_keyTyped(e);
            }

            public void keyPressed(KeyEvent e) {
            	rxPwrTextField_keyPressed(e);
            }
        });
        // The state combo hands Tab to the county combo, and the county combo hands it to OK.
        // Tabbing from qslViaTextField therefore runs through the two subdivision choices on the
        // Subd. tab and on to the buttons.
        stateProvinceComboBox.setNextFocusableComponent(countyComboBox);
        stateProvinceComboBox.setPreferredSize(new Dimension(250, 27));
        stateProvinceComboBox.setRequestFocusEnabled(false);
        stateProvinceComboBox.setToolTipText("US State, Canadian Province, etc.");
        stateProvinceComboBox.setMaximumRowCount(6);
        stateProvinceComboBox.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                stateProvinceComboBox_keyPressed(e);
            }
            public void keyReleased(KeyEvent e) {
            	stateProvinceComboBox_keyReleased(e);
            }
        });
        // Choosing a state fires stateProvinceComboBox_actionPerformed, and the county combo below
        // has its own action handler. JComboBox also fires action events when the selection is set
        // from code, so filling or selecting these combos programmatically runs their handlers
        // too.
        stateProvinceComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stateProvinceComboBox_actionPerformed(e);
            }
        });
        countyPanel.setToolTipText("Secondary Administrative domain (e.g. US County)");
        countyPanel.setPreferredSize(new Dimension(430, 29));
        countyPanel.setRequestFocusEnabled(false);
        flowLayout15.setVgap(1);
        countyPanel.setLayout(flowLayout15);
        countyLabel.setPreferredSize(new Dimension(130, 17));
        countyLabel.setRequestFocusEnabled(false);
        countyLabel.setText("Secondary");
        flowLayout15.setAlignment(FlowLayout.LEFT);
        // The county combo is the last subdivision stop before OK in the Tab chain.
        countyComboBox.setNextFocusableComponent(okButton);
        countyComboBox.setPreferredSize(new Dimension(315, 27));
        countyComboBox.setRequestFocusEnabled(false);
        countyComboBox.setToolTipText("Secondary Administrative domain (e.g. US County)");
        countyComboBox.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                countyComboBox_keyPressed(e);
            }
            public void keyReleased(KeyEvent e) {
            	countyComboBox_keyReleased(e);
            }
        });
        countyComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                countyComboBox_actionPerformed(e);
            }
        });

        // Listeners for usacaComboBox are attached here, but the combo is sized and placed on
        // panel_7 much later. Listeners do not depend on the component being inside a container,
        // so splitting the setup this way changes nothing at run time.
        usacaComboBox.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
            	usacaComboBox_keyPressed(e);
            }
            public void keyReleased(KeyEvent e) {
            	usacaComboBox_keyReleased(e);
            }
        });
        usacaComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                usacaComboBox_actionPerformed(e);
            }
        });
        // The three quick frequency buttons carry the fixed texts 14, 21 and 28, and each forwards
        // clicks to its own action handler.
        frqRadioButton1.setPreferredSize(new Dimension(62, 25));
        frqRadioButton1.setText("14");
        frqRadioButton1.setFont(Util.smallerFont);
        frqRadioButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                frqRadioButton1_actionPerformed(e);
            }
        });
        frqRadioButton2.setPreferredSize(new Dimension(62, 25));
        frqRadioButton2.setText("21");
        frqRadioButton2.setFont(Util.smallerFont);
        frqRadioButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                frqRadioButton2_actionPerformed(e);
            }
        });
        // frqRadioButton3 gets its preferred size later, next to the On Top setup, at 64 by 25.
        // That makes it two pixels wider than the other two frequency buttons.
        frqRadioButton3.setText("28");
        frqRadioButton3.setFont(Util.smallerFont);
        frqRadioButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                frqRadioButton3_actionPerformed(e);
            }
        });
        // Next and Prev forward key presses to their handlers. Next hands Tab to Prev, and Prev
        // hands it to gridTextField.
        nextButton.setFont(Util.smallerFont);
        nextButton.setNextFocusableComponent(prevButton);
        nextButton.setPreferredSize(new Dimension(70, 27));
        nextButton.setToolTipText("Display the next entry");
        nextButton.setText("Next");
        nextButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                nextButton_keyPressed(e);
            }
        });
        prevButton.setFont(Util.smallerFont);
        prevButton.setNextFocusableComponent(gridTextField);
        prevButton.setPreferredSize(new Dimension(70, 27));
        prevButton.setToolTipText("Display the previous entry");
        prevButton.setText("Prev");
        prevButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                prevButton_keyPressed(e);
            }
        });
        ageLabel.setPreferredSize(new Dimension(51, 17));
        ageLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        ageLabel.setText("Age");
        ageTextField.setPreferredSize(new Dimension(35, 27));
        ageTextField.addKeyListener(new KeyAdapter() {
	        public void keyTyped(KeyEvent e) {
                ageTextField_keyTyped(e);
            }
        });
        gridLabel.setPreferredSize(new Dimension(55, 23));
        gridLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        gridLabel.setText("Grid");
        gridTextField.setNextFocusableComponent(ageTextField);
        gridTextField.setPreferredSize(new Dimension(91, 27));
        // Grid forwards focus loss and typed keys. Leaving it by Tab moves focus to ageTextField,
        // whose successor is the Auto check box.
        gridTextField.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				gridTextField_focusLost(e);
			}
        });
        gridTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				gridTextField_keyTyped(e);
			}

        });
        // A 3-wide spacer placed WEST of mainPanel. Its width is what leaves 536 of the 539-wide
        // entry panel for the rows.
        jPanel14.setPreferredSize(new Dimension(3, 10));
        mainTabbedPane.setNextFocusableComponent(okButton);
        // The UD tab gets four rows, each with two label and field pairs, plus the titled
        // Non-standard fields group. The first three rows are built here, and the fourth row and
        // the group are built near the end of jbInit. Their add order decides the order in which
        // they appear.
        FlowLayout fl_userDefTabPanel = new FlowLayout();
        fl_userDefTabPanel.setAlignment(FlowLayout.LEFT);
        fl_userDefTabPanel.setVgap(0);
        userDefTabPanel.setToolTipText("User Defined");
        userDefTabPanel.setLayout(fl_userDefTabPanel);
        userDefTabPanel.add(jPanel17);
        FlowLayout flowLayout = new FlowLayout();
        flowLayout.setVgap(1);
        flowLayout.setAlignment(FlowLayout.LEFT);
        jPanel17.setLayout(flowLayout);
        jPanel17.setPreferredSize(new Dimension(505, 29));
        // FlowLayout ignores constraints, so adding with a null constraint is the same as a plain
        // add. The same form appears throughout jbInit.
        jPanel17.add(userDefLabel1, null);
        userDefLabel1.setPreferredSize(new Dimension(105, 17));
        userDefLabel1.setText("UserDef #1");
        jPanel17.add(userDefTextField1, null);
        userDefTextField1.setPreferredSize(new Dimension(147, 27));
        userDefTextField1.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField1_keyTyped(e);
			}

        });
        jPanel17.add(userDefLabel2, null);
        userDefLabel2.setPreferredSize(new Dimension(85, 17));
        // The second label in each user-defined row is right-aligned and narrower, 85 against 105,
        // so it sits close to the field it names.
        userDefLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        userDefLabel2.setText("UserDef #2");
        jPanel17.add(userDefTextField2, null);
        userDefTextField2.setPreferredSize(new Dimension(147, 27));
        userDefTextField2.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField2_keyTyped(e);
			}

        });
        userDefTabPanel.add(jPanel17_1);
        FlowLayout flowLayout_1 = new FlowLayout();
        flowLayout_1.setVgap(1);
        flowLayout_1.setAlignment(FlowLayout.LEFT);
        jPanel17_1.setLayout(flowLayout_1);
        jPanel17_1.setPreferredSize(new Dimension(505, 29));
        jPanel17_1.add(userDefLabel3, null);
        userDefLabel3.setPreferredSize(new Dimension(105, 17));
        userDefLabel3.setText("UserDef #3");
        jPanel17_1.add(userDefTextField3, null);
        userDefTextField3.setPreferredSize(new Dimension(147, 27));
        userDefTextField3.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField3_keyTyped(e);
			}

        });
        jPanel17_1.add(userDefLabel4, null);
        userDefLabel4.setPreferredSize(new Dimension(85, 17));
        userDefLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        userDefLabel4.setText("UserDef #4");
        jPanel17_1.add(userDefTextField4, null);
        userDefTextField4.setPreferredSize(new Dimension(147, 27));
        userDefTextField4.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField4_keyTyped(e);
			}

        });
        userDefTabPanel.add(jPanel17_2);
        FlowLayout flowLayout_2 = new FlowLayout();
        flowLayout_2.setVgap(1);
        flowLayout_2.setAlignment(FlowLayout.LEFT);
        jPanel17_2.setLayout(flowLayout_2);
        jPanel17_2.setPreferredSize(new Dimension(505, 29));
        jPanel17_2.add(userDefLabel5, null);
        userDefLabel5.setPreferredSize(new Dimension(105, 17));
        userDefLabel5.setText("UserDef #5");
        jPanel17_2.add(userDefTextField5, null);
        userDefTextField5.setPreferredSize(new Dimension(147, 27));
        userDefTextField5.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField5_keyTyped(e);
			}

        });
        jPanel17_2.add(userDefLabel6, null);
        userDefLabel6.setPreferredSize(new Dimension(85, 17));
        userDefLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        userDefLabel6.setText("UserDef #6");
        jPanel17_2.add(userDefTextField6, null);
        userDefTextField6.setPreferredSize(new Dimension(147, 27));
        userDefTextField6.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField6_keyTyped(e);
			}

        });
        // The contest tab takes rows jPanel18, panel_3, panel_4 and panel_5 in that add order.
        // Each row's own FlowLayout keeps a gap of 3 and left alignment.
        VerticalFlowLayout vfl_contestTabPanel = new VerticalFlowLayout();
        vfl_contestTabPanel.setVgap(1);
        contestTabPanel.setLayout(vfl_contestTabPanel);
        contestTabPanel.add(jPanel18);
        FlowLayout flowLayout_6 = new FlowLayout();
        flowLayout_6.setHgap(3);
        flowLayout_6.setVgap(1);
        flowLayout_6.setAlignment(FlowLayout.LEFT);
        jPanel18.setLayout(flowLayout_6);
        jPanel18.add(contestIdLabel, null);
        contestIdLabel.setPreferredSize(new Dimension(121, 17));
        contestIdLabel.setText("Contest ID");
        jPanel18.add(contestIdComboBox, null);
        contestIdComboBox.setPreferredSize(new Dimension(150, 27));
        contestIdComboBox.setMaximumRowCount(6);
        // Choosing a contest ID fires contestIdComboBox_actionPerformed, and so does setting the
        // selection from code.
        contestIdComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                contestIdComboBox_actionPerformed(e);
            }
        });
        jPanel18.add(tenTenLabel, null);
        tenTenLabel.setPreferredSize(new Dimension(95, 17));
        tenTenLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        tenTenLabel.setText("10-10");
        jPanel18.add(tenTenTextField, null);
        tenTenTextField.setToolTipText("10-10 number");
        tenTenTextField.setPreferredSize(new Dimension(70, 27));
        tenTenTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				tenTenTextField_keyTyped(e);
			}

        });
        contestTabPanel.add(panel_3);
        FlowLayout flowLayout_7 = new FlowLayout();
        flowLayout_7.setHgap(3);
        flowLayout_7.setAlignment(FlowLayout.LEFT);
        flowLayout_7.setVgap(1);
        panel_3.setLayout(flowLayout_7);
        panel_3.add(creditSubmittedLabel);
        creditSubmittedLabel.setPreferredSize(new Dimension(121, 17));
        creditSubmittedLabel.setText("Credit Submitted");
        panel_3.add(creditSubmittedTextField);
        creditSubmittedTextField.setPreferredSize(new Dimension(130, 27));
        creditSubmittedTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				creditSubmittedTextField_keyTyped(e);
			}

        });
        panel_3.add(creditGrantedLabel);
        creditGrantedLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        creditGrantedLabel.setPreferredSize(new Dimension(115, 23));
        creditGrantedLabel.setText("Credit Granted");
        panel_3.add(creditGrantedTextField);
        creditGrantedTextField.setPreferredSize(new Dimension(125, 27));
        creditGrantedTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				creditGrantedTextField_keyTyped(e);
			}

        });
        contestTabPanel.add(panel_4);
        FlowLayout flowLayout_8 = new FlowLayout();
        flowLayout_8.setHgap(3);
        flowLayout_8.setAlignment(FlowLayout.LEFT);
        flowLayout_8.setVgap(1);
        panel_4.setLayout(flowLayout_8);
        panel_4.add(checkLabel);
        checkLabel.setPreferredSize(new Dimension(121, 17));
        checkLabel.setText("Check");
        panel_4.add(checkTextField);
        checkTextField.setPreferredSize(new Dimension(130, 27));
        checkTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				checkTextField_keyTyped(e);
			}

        });
        panel_4.add(classLabel);
        classLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        classLabel.setPreferredSize(new Dimension(115, 17));
        classLabel.setText("Class");
        panel_4.add(classTextField);
        classTextField.setPreferredSize(new Dimension(125, 27));
        classTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				classTextField_keyTyped(e);
			}

        });
        contestTabPanel.add(panel_5);
        FlowLayout flowLayout_9 = new FlowLayout();
        flowLayout_9.setHgap(3);
        flowLayout_9.setAlignment(FlowLayout.LEFT);
        flowLayout_9.setVgap(1);
        panel_5.setLayout(flowLayout_9);
        panel_5.add(precedenceLabel);
        precedenceLabel.setPreferredSize(new Dimension(121, 17));
        precedenceLabel.setText("Precedence");
        panel_5.add(precedenceTextField);
        precedenceTextField.setPreferredSize(new Dimension(130, 27));
        precedenceTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				precedenceTextField_keyTyped(e);
			}

        });
        subdivTabPanel.setToolTipText("");
        subdivTabPanel.setLayout(vfl_subdivTabPanel);
        satModeComboBox.setMaximumRowCount(14);
        satModeComboBox.setPreferredSize(new Dimension(115, 27));
        satModeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                satModeComboBox_actionPerformed(e);
            }
        });
        jLabel5.setPreferredSize(new Dimension(85, 17));
        jLabel5.setText("SAT Mode");
        satNameTextField.setPreferredSize(new Dimension(115, 27));
        // Most tab fields, like the satellite name, forward only typed keys. Their handlers see
        // characters, not key codes or focus changes.
        satNameTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				satNameTextField_keyTyped(e);
			}

        });
        jLabel6.setPreferredSize(new Dimension(85, 17));
        jLabel6.setText("SAT Name");
        notesTabPanel.setToolTipText("");
        notesTabPanel.setPreferredSize(new Dimension(10, 10));
        notesTabPanel.setRequestFocusEnabled(false);
        vfl_notesTabPanel.setVgap(1);
        notesTabPanel.setLayout(vfl_notesTabPanel);
        propModeComboBox.setPreferredSize(new Dimension(115, 27));
        propModeComboBox.setToolTipText("Propagation mode");
        propModeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                propModeComboBox_actionPerformed(e);
            }
        });
        // QSL via hands Tab to the state combo on the Subd. tab. It forwards key press, release
        // and typed events, plus focus loss.
        qslViaTextField.setNextFocusableComponent(stateProvinceComboBox);
        qslViaTextField.setPreferredSize(new Dimension(91, 27));
        qslViaTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {
				qslViaTextField_keyPressed(e);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				qslViaTextField_keyReleased(e);
			}

			@Override
			public void keyTyped(KeyEvent e) {
				qslViaTextField_keyTyped(e);
			}

        });
        qslViaTextField.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				qslViaTextField_focusLost(e);
			}

        });
        // Right-aligned in 55 pixels, so the caption sits against qslViaTextField in the QTH row.
        qslViaLabel.setPreferredSize(new Dimension(55, 17));
        qslViaLabel.setRequestFocusEnabled(false);
        qslViaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        qslViaLabel.setText("QSL via");
        jLabel15.setPreferredSize(new Dimension(50, 17));
        jLabel15.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel15.setText("Prefix");
        prefixTextField.setPreferredSize(new Dimension(75, 27));
        prefixTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				prefixTextField_keyTyped(e);
			}

        });
        // A detailed frequency field beside the frequency combo. It forwards focus loss and typed
        // and pressed keys, so both editing the field and leaving it reach handlers.
        frequencyTextField.setFont(Util.smallerFont);
        frequencyTextField.setPreferredSize(new Dimension(108, 27));
        frequencyTextField.setToolTipText("Detailed frequency (MHz)");
        frequencyTextField.setEditable(true);
        frequencyTextField.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				frequencyTextField_focusLost(e);
			}

        });
        frequencyTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				frequencyTextField_keyTyped(e);
			}

			@Override
			public void keyPressed(KeyEvent e) {
				frequencyTextField_keyPressed(e);
			}

        });
        satTabPanel.setToolTipText("");
        satTabPanel.setLayout(vfl_satTabPanel);
        // Sets the vertical gap of flowLayout29, the layout buttonPanel took at the start of
        // jbInit. Because the panel keeps that same object, the gap applies there even though it
        // is set much later.
        flowLayout29.setVgap(3);
        jLabel20.setPreferredSize(new Dimension(85, 17));
        jLabel20.setText("RX Freq");
        rxFrqComboBox.setPreferredSize(new Dimension(115, 27));
        rxFrqComboBox.setToolTipText("Frequency (Band)");
        rxFrqComboBox.setMaximumRowCount(15);
        // The RX frequency combo on the SAT tab forwards selections to its own handler, separately
        // from the main frequency combo.
        rxFrqComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                rxFrqComboBox_actionPerformed(e);
            }
        });
        // Zero margins let the QRP caption fit inside its 60-pixel width.
        qrpCheckBox.setPreferredSize(new Dimension(60, 25));
        qrpCheckBox.setMargin(new Insets(0, 0, 0, 0));
        qrpCheckBox.setText("QRP");
        qrpCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	qrpCheckBox_actionPerformed(e);
            }
        });
        swlCheckBox.setText("SWL");
        swlCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	swlCheckBox_actionPerformed(e);
            }
        });
        // The short caption Cpl. and its 29-pixel width keep the completion combo in the sent row,
        // whose components must fit in 533 pixels.
        completeLabel.setToolTipText("QSO Complete");
        completeLabel.setPreferredSize(new Dimension(29, 17));
        completeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        completeLabel.setText("Cpl.");
        completeComboBox.setPreferredSize(new Dimension(75, 27));
        completeComboBox.setToolTipText("QSO Complete? (Yes/No/Nil/?)");
        completeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                completeComboBox_actionPerformed(e);
            }
        });
        allStatesCheckBox.setToolTipText("Show all states");
        allStatesCheckBox.setText("All");
        allStatesCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                allStatesCheckBox_actionPerformed(e);
            }
        });
        // Both lookup buttons forward clicks and key presses, so they work by mouse or keyboard.
        // HamQTH uses Util.smallestFont so that its longer caption fits in 75 pixels.
        qrzLookupButton.setFont(Util.smallerFont);
        qrzLookupButton.setPreferredSize(new Dimension(71, 27));
        qrzLookupButton.setText("QRZ");
        qrzLookupButton.setToolTipText("QRZ");
        qrzLookupButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
            	qrzLookupButton_keyPressed(e);
            }
        });
        qrzLookupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                qrzLookupButton_actionPerformed(e);
            }
        });
        hamqthLookupButton.setFont(Util.smallestFont);
        hamqthLookupButton.setPreferredSize(new Dimension(75, 27));
        hamqthLookupButton.setText("HamQTH");
        hamqthLookupButton.setToolTipText("HamQTH");
        hamqthLookupButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
            	hamqthLookupButton_keyPressed(e);
            }
        });
        hamqthLookupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                hamqthLookupButton_actionPerformed(e);
            }
        });
        refreshButton.setPreferredSize(new Dimension(58, 28));
        refreshButton.setText("Ref");
        refreshButton.setToolTipText("Refresh frequency and mode from Radio");
        refreshButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
            	refreshButton_keyPressed(e);
            }
        });
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refreshButton_actionPerformed(e);
            }
        });
        // Fixed-size empty panels used as spacers. dummyPanel pushes Prev and Next right in
        // jPanel15, panel_9 sits before the Net check box in the sent row, and jPanel43 sits
        // before the SWL check box in the received row.
        dummyPanel.setPreferredSize(new Dimension(12, 10));
        panel_9.setPreferredSize(new Dimension(1, 10));
        netCheckBox.setText("Net");
        netCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                netCheckBox_actionPerformed(e);
            }
        });
        jPanel43.setPreferredSize(new Dimension(19, 10));
        vfl_subdivTabPanel.setVgap(2);
        jLabel22.setPreferredSize(new Dimension(85, 15));
        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setText("Ant azimuth");
        jLabel23.setPreferredSize(new Dimension(85, 17));
        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel23.setText("Ant Elev.");
        jLabel24.setPreferredSize(new Dimension(85, 17));
        jLabel24.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel24.setText("Force init");
        antennaAzimutTextField.setPreferredSize(new Dimension(50, 27));
        antennaAzimutTextField.setToolTipText("Own Antenna Asimuth (degrees)");
        antennaAzimutTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				antennaAzimutTextField_keyTyped(e);
			}

        });
        antennaElevationTextField.setPreferredSize(new Dimension(50, 27));
        antennaElevationTextField.setToolTipText("Own Antenna Elevation (degrees)");
        antennaElevationTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				antennaElevationTextField_keyTyped(e);
			}

        });
        jLabel25.setPreferredSize(new Dimension(85, 15));
        jLabel25.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel25.setText("Pings");
        jLabel26.setPreferredSize(new Dimension(85, 17));
        jLabel26.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel26.setText("Bursts");
        jLabel27.setPreferredSize(new Dimension(85, 17));
        jLabel27.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel27.setText("Max. Bursts");
        pingsTextField.setPreferredSize(new Dimension(50, 27));
        pingsTextField.setToolTipText("Number of MS Pings heard");
        pingsTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				pingsTextField_keyTyped(e);
			}

        });
        burstsTextField.setPreferredSize(new Dimension(50, 27));
        burstsTextField.setToolTipText("Number of MS Bursts heard");
        burstsTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				burstsTextField_keyTyped(e);
			}

        });
        maxBurstsTextField.setPreferredSize(new Dimension(50, 27));
        maxBurstsTextField.setToolTipText("Max number of Bursts heard");
        maxBurstsTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				maxBurstsTextField_keyTyped(e);
			}

        });
        jLabel28.setMaximumSize(new Dimension(75, 15));
        jLabel28.setPreferredSize(new Dimension(85, 17));
        jLabel28.setHorizontalAlignment(SwingConstants.LEADING);
        jLabel28.setText("Prop Mode");
        msShowerTextField.setPreferredSize(new Dimension(50, 27));
        msShowerTextField.setToolTipText("Name of MS Shower in progress");
        msShowerTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				msShowerTextField_keyTyped(e);
			}

        });
        forceInitCheckBox.setToolTipText("New EME \"initial\"");
        jLabel29.setPreferredSize(new Dimension(85, 17));
        jLabel29.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel29.setText("MS Shower");
        // A 410-wide header label that is the only content of jPanel26, the first row of the Subd.
        // tab.
        jLabel11.setPreferredSize(new Dimension(410, 17));
        jLabel11.setHorizontalAlignment(SwingConstants.LEADING);
        jLabel11.setText("Administrative subdivisions");
        submodeNoteLabel.setFont(Util.smallerFontBold);
        submodeNoteLabel.setPreferredSize(new Dimension(235, 15));
        submodeNoteLabel.setHorizontalAlignment(SwingConstants.LEFT);
        submodeNoteLabel.setText("Convert Submode to Mode and clear");
        fl_submodePanel.setVgap(3);
        fl_submodePanel.setAlignment(FlowLayout.LEFT);
        vfl_satTabPanel.setVgap(1);
        // The four SAT rows are 507 wide, narrower than the 536-wide tab pane, and use
        // flowLayout37 to flowLayout40. The first row has a vertical gap of 2 and the others 1,
        // all with a horizontal gap of 2.
        jPanel49.setPreferredSize(new Dimension(507, 28));
        jPanel49.setLayout(flowLayout37);
        flowLayout37.setAlignment(FlowLayout.LEFT);
        flowLayout37.setAlignment(FlowLayout.LEFT);
        jPanel50.setPreferredSize(new Dimension(507, 28));
        jPanel50.setLayout(flowLayout38);
        jPanel51.setPreferredSize(new Dimension(507, 28));
        jPanel51.setLayout(flowLayout39);
        jPanel52.setPreferredSize(new Dimension(507, 28));
        jPanel52.setLayout(flowLayout40);
        flowLayout37.setAlignment(FlowLayout.LEFT);
        flowLayout37.setHgap(2);
        flowLayout37.setVgap(2);
        flowLayout38.setAlignment(FlowLayout.LEFT);
        flowLayout38.setHgap(2);
        flowLayout38.setVgap(1);
        flowLayout39.setAlignment(FlowLayout.LEFT);
        flowLayout39.setHgap(2);
        flowLayout39.setVgap(1);
        flowLayout40.setAlignment(FlowLayout.LEFT);
        flowLayout40.setHgap(2);
        flowLayout40.setVgap(1);
        flowLayout41.setVgap(1);
        jPanel26.setLayout(flowLayout41);
        flowLayout41.setAlignment(FlowLayout.LEFT);
        onTopCheckBox.setPreferredSize(new Dimension(90, 23));
        onTopCheckBox.setToolTipText("Keep window On-Top (requires Java 5)");
        onTopCheckBox.setHorizontalAlignment(SwingConstants.TRAILING);
        onTopCheckBox.setText("On Top");
        // The On Top check box forwards clicks to onTopCheckBox_actionPerformed. It is the last
        // control in buttonPanel.
        onTopCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onTopCheckBox_actionPerformed(e);
            }
        });

        // dummyLabel has no text and is 90 wide. Placed first in buttonPanel, it shifts OK, Cancel
        // and Apply right by about one button width.
        dummyLabel.setPreferredSize(new Dimension(90, 14));
        frqRadioButton3.setPreferredSize(new Dimension(64, 25));
        sfiLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        sfiLabel.setToolTipText("Solar Flux Index");
        sfiLabel.setPreferredSize(new Dimension(85, 17));
        sfiLabel.setText("SFI");
        sfiTextField.setPreferredSize(new Dimension(50, 27));
        sfiTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				sfiTextField_keyTyped(e);
			}

        });



        // Configuring individual components ends here and placing them begins. entryPanel goes
        // into the content pane, then each row and tab receives its children in the order they
        // should appear.
        this.getContentPane().add(entryPanel);

        // BorderLayout regions: the buttons along the bottom, the 3-wide spacer on the left, and
        // the stacked rows filling the centre.
        entryPanel.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(dummyLabel);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        buttonPanel.add(applyButton, null);
        buttonPanel.add(onTopCheckBox);
        entryPanel.add(jPanel14, BorderLayout.WEST);
        entryPanel.add(mainPanel, BorderLayout.CENTER);
        // mainPanel's rows in visual order are date and time, frequency, mode, power, callsign,
        // sent, received, name, QTH, remarks and RX power, with the tab pane last. FlowLayout puts
        // each row on its own line because, with 536 pixels available, no two rows of 528 or more
        // fit side by side.
        mainPanel.add(jPanel1, null);
        jPanel1.add(dateTimeLabel, null);
        jPanel1.add(dateTextField, null);
        jPanel1.add(timeTextField, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(endTimeTextField, null);
        jPanel1.add(startTimeButton, null);
        jPanel1.add(endTimeButton, null);
        mainPanel.add(jPanel2, null);
        jPanel2.add(frqLabel, null);
        jPanel2.add(frqComboBox, null);
        jPanel2.add(frqRadioButton1, null);
        jPanel2.add(frqRadioButton2, null);
        jPanel2.add(frqRadioButton3, null);
        jPanel2.add(frequencyTextField, null);
        mainPanel.add(modePanel, null);
        modePanel.add(modeLabel, null);
        modePanel.add(modeComboBox, null);
        modePanel.add(ssbRadioButton, null);
        modePanel.add(cwRadioButton, null);
        modePanel.add(rttyRadioButton, null);
        modePanel.add(pktRadioButton, null);
        modePanel.add(refreshButton, null);
        mainPanel.add(jPanel4, null);
        jPanel4.add(powerLabel, null);
        jPanel4.add(pwrTextField, null);
        jPanel4.add(lowPwrRadioButton, null);
        jPanel4.add(highPwrRadioButton, null);
        jPanel4.add(opLocLabel, null);
        jPanel4.add(confComboBox, null);
        autoCheckBox.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanel4.add(autoCheckBox);
        autoCheckBox.setRequestFocusEnabled(false);
        autoCheckBox.setPreferredSize(new Dimension(68, 25));
        autoCheckBox.setText("Auto");
        autoCheckBox.setToolTipText("Enable/disable manual editing of freq and mode");
        // A ChangeListener on a button fires on every model change, such as armed and pressed and,
        // where rollover is enabled, rollover, not only when the box is ticked.
        // autoCheckBox_stateChanged can therefore run several times for a single click.
        autoCheckBox.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				autoCheckBox_stateChanged(e);
			}
        });
        // The configuration combo and the age field both send Tab to the Auto check box, which is
        // where the main chain ends.
        confComboBox.setNextFocusableComponent(autoCheckBox);
        ageTextField.setNextFocusableComponent(autoCheckBox);
        ageTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                ageTextField_keyTyped(e);
            }
        });
        mainPanel.add(jPanel6, null);
        jPanel6.add(callsignLabel, null);
        jPanel6.add(callsignTextField, null);
        jPanel6.add(qrzLookupButton, null);
        jPanel6.add(hamqthLookupButton, null);

        qSpacerPanel.setPreferredSize(new Dimension(46, 10));
        jPanel6.add(qSpacerPanel);
        queueCheckBox.setToolTipText("Queue entry");
        jPanel6.add(queueCheckBox);
        queueCheckBox.setText("Q");
        mainPanel.add(jPanel7, null);
        jPanel7.add(sentLabel, null);
        jPanel7.add(sentTextField, null);
        jPanel7.add(seqTxTextField, null);
        // The exchange fields are added to the sent and received rows right after the sequence
        // fields. Like the report fields, they forward all three key events.
        jPanel7.add(exchSentTextField);
        exchSentTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				exchSentTextField_keyTyped(e);
			}

			@Override
			public void keyPressed(KeyEvent e) {
				exchSentTextField_keyPressed(e);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				exchSentTextField_keyReleased(e);
			}
        });
        exchSentTextField.setToolTipText("For contest exchange2");
        exchSentTextField.setPreferredSize(new Dimension(80, 27));
        jPanel7.add(completeLabel, null);
        jPanel7.add(completeComboBox, null);
        jPanel7.add(panel_9);
        jPanel7.add(netCheckBox, null);
        mainPanel.add(jPanel8, null);
        jPanel8.add(recvLabel, null);
        jPanel8.add(recvTextField, null);
        jPanel8.add(seqRxTextField, null);
        jPanel8.add(exchRecTextField);
        exchRecTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				exchRecTextField_keyTyped(e);
			}

			@Override
			public void keyPressed(KeyEvent e) {
				exchRecTextField_keyPressed(e);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				exchRecTextField_keyReleased(e);
			}
        });
        exchRecTextField.setToolTipText("For contest exchange2");
        exchRecTextField.setPreferredSize(new Dimension(80, 27));
        jPanel8.add(ageLabel, null);
        jPanel8.add(ageTextField, null);
        jPanel8.add(jPanel43, null);
        jPanel8.add(swlCheckBox, null);
        mainPanel.add(jPanel9, null);
        jPanel9.add(nameLabel, null);
        jPanel9.add(nameTextField, null);
        jPanel9.add(gridLabel, null);
        jPanel9.add(gridTextField, null);
        schedCheckBox.setHorizontalAlignment(SwingConstants.TRAILING);
        schedCheckBox.setPreferredSize(new Dimension(110, 23));
        jPanel9.add(schedCheckBox);
        schedCheckBox.setText("Sked");
        schedCheckBox.setToolTipText("Scheduled; i.e. not Random");
        schedCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	schedCheckBox_actionPerformed(e);
	        }
        });
        mainPanel.add(jPanel10, null);
        // The QTH row also holds QSL via and altitude, so its label, field and extras must fit
        // together in 533 pixels.
        jPanel10.add(qthLabel, null);
        jPanel10.add(qthTextField, null);
        jPanel10.add(qslViaLabel, null);
        jPanel10.add(qslViaTextField, null);

        altitudeLabel.setPreferredSize(new Dimension(47, 16));
        altitudeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        altitudeLabel.setToolTipText("Altitude (meters)");
        jPanel10.add(altitudeLabel);
        jPanel10.add(altitudeTextField);
        mainPanel.add(jPanel11, null);
        jPanel11.add(remarksLabel, null);
        jPanel11.add(remarksTextField, null);
        mainPanel.add(jPanel15, null);
        jPanel15.add(rxPwrLabel, null);
        jPanel15.add(rxPwrTextField, null);
        jPanel15.add(panel_8);
        jPanel15.add(qrpCheckBox, null);
        jPanel15.add(jLabel15, null);
        jPanel15.add(prefixTextField, null);
        jPanel15.add(dummyPanel, null);
        jPanel15.add(prevButton, null);
        jPanel15.add(nextButton, null);
        // The Subd. tab's rows in order are the header, the primary subdivision, the secondary
        // subdivision, and then panel_7 and panel_10, which are added after the tab itself is
        // registered.
        subdivTabPanel.add(jPanel26, null);
        jPanel26.add(jLabel11, null);
        subdivTabPanel.add(statePanel, null);
        statePanel.add(stateProvinceLabel, null);
        statePanel.add(stateProvinceComboBox, null);
        statePanel.add(allStatesCheckBox, null);
        subdivTabPanel.add(countyPanel, null);
        countyPanel.add(countyLabel, null);
        countyPanel.add(countyComboBox, null);

        // operations
        notesTabPanel.add(operationsPanel);
        // The operations row holds the POTA and WWFF reference fields and the silent-key check
        // box. It becomes the first row of the Note tab because it is added before notesMainPanel.
        FlowLayout fl_operationsPanel = new FlowLayout();
        fl_operationsPanel.setVgap(0);
        fl_operationsPanel.setHgap(3);
        fl_operationsPanel.setAlignment(FlowLayout.LEFT);
        operationsPanel.setLayout(fl_operationsPanel);
        potaRefLabel.setText("POTA Ref.");
        potaRefLabel.setPreferredSize(new Dimension(80, 17));
        operationsPanel.add(potaRefLabel);
        potaRefTextField.setPreferredSize(new Dimension(130, 27));
        operationsPanel.add(potaRefTextField);
        operationsPanel.add(wwffRefLabel);
        wwffRefLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        wwffRefLabel.setText("WWFF Ref.");
        wwffRefLabel.setPreferredSize(new Dimension(80, 17));
        operationsPanel.add(wwffRefTextField);
        wwffRefTextField.setPreferredSize(new Dimension(130, 27));
        silentKeyCheckBox.setToolTipText("Silent Key");
        operationsPanel.add(silentKeyCheckBox);

        // notes panel
        FlowLayout fl_notesMainPanel = (FlowLayout) notesMainPanel.getLayout();
        fl_notesMainPanel.setHgap(0);
        fl_notesMainPanel.setVgap(0);
        fl_notesMainPanel.setAlignment(FlowLayout.LEFT);
        notesTabPanel.add(notesMainPanel);
        notesPanel.setPreferredSize(new Dimension(505, 24));
        notesMainPanel.add(notesPanel);
        // notesPanel puts its label panel WEST and the scrolling notes area in the CENTER, so any
        // extra width goes to the text area.
        notesPanel.setLayout(new BorderLayout(0, 0));
        FlowLayout fl_notesLabelPanel = (FlowLayout) notesLabelPanel.getLayout();
        fl_notesLabelPanel.setAlignment(FlowLayout.LEFT);
        notesPanel.add(notesLabelPanel, BorderLayout.WEST);
        notesLabel.setPreferredSize(new Dimension(80, 16));
        notesLabelPanel.add(notesLabel);
        notesPanel.add(notesScrollPane, BorderLayout.CENTER);
        notesScrollPane.setAutoscrolls(true);
        notesScrollPane.setPreferredSize(new Dimension(330, 40));
        notesScrollPane.setRequestFocusEnabled(false);
        // The text area becomes the scroll pane's view. The scroll pane's preferred size of 330 by
        // 40, not the text area's, bounds how much of the text is visible.
        notesScrollPane.setViewportView(notesTextArea);
        notesTextArea.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	notesTextAreprefixTextField_keyTyped(e);
            }
        });
        // SAT tab rows: RX frequency, azimuth and pings; satellite mode, elevation and bursts;
        // satellite name, SFI and max bursts; propagation mode, MS shower and force init. panel_6,
        // with the antenna path and the A and K indices, is added after the tab is registered.
        satTabPanel.add(jPanel49, null);
        jPanel49.add(jLabel20, null);
        jPanel49.add(rxFrqComboBox, null);
        jPanel49.add(jLabel22, null);
        jPanel49.add(antennaAzimutTextField, null);
        jPanel49.add(jLabel25, null);
        jPanel49.add(pingsTextField, null);
        satTabPanel.add(jPanel50, null);
        jPanel50.add(jLabel5, null);
        jPanel50.add(satModeComboBox, null);
        jPanel50.add(jLabel23, null);
        jPanel50.add(antennaElevationTextField, null);
        jPanel50.add(jLabel26, null);
        jPanel50.add(burstsTextField, null);
        satTabPanel.add(jPanel51, null);
        jPanel51.add(jLabel6, null);
        jPanel51.add(satNameTextField, null);
        jPanel51.add(sfiLabel);
        jPanel51.add(sfiTextField);
        jPanel51.add(jLabel27, null);
        jPanel51.add(maxBurstsTextField, null);
        satTabPanel.add(jPanel52, null);
        jPanel52.add(jLabel28, null);
        jPanel52.add(propModeComboBox, null);
        jPanel52.add(jLabel29, null);
        jPanel52.add(msShowerTextField, null);
        jPanel52.add(jLabel24, null);
        jPanel52.add(forceInitCheckBox, null);

		// The tab pane is added last, below the RX power row. Its tabs are attached afterwards,
		// which still works because layout happens only when the dialog is validated.
		mainPanel.add(mainTabbedPane, null);

		// This tab gets index 0. The later setToolTipTextAt calls depend on the add order that
		// follows: QSL 1, R/P 2, Note 3, SAT 4, Cont 5, Misc 6, UD 7, S1 8 and S2 9.
		mainTabbedPane.addTab("Subd.", null, subdivTabPanel, "Subdivisions (e.g. US State, County)");

		panel_7.setToolTipText("Additional county for USA CA award");
		panel_7.setRequestFocusEnabled(false);
		panel_7.setPreferredSize(new Dimension(430, 29));
		subdivTabPanel.add(panel_7);
		FlowLayout fl_panel_7 = new FlowLayout();
		fl_panel_7.setVgap(1);
		fl_panel_7.setAlignment(FlowLayout.LEFT);
		panel_7.setLayout(fl_panel_7);
		usacaLabel.setToolTipText("Additional county for USA CA award");
		usacaLabel.setText("Secondary add.");
        usacaLabel.setRequestFocusEnabled(false);
		usacaLabel.setPreferredSize(new Dimension(130, 17));
		panel_7.add(usacaLabel);
		usacaComboBox.setToolTipText("Additional county for USA CA award");
		usacaComboBox.setRequestFocusEnabled(false);
		usacaComboBox.setPreferredSize(new Dimension(315, 27));
		panel_7.add(usacaComboBox);

		panel_10.setPreferredSize(new Dimension(430, 29));
		subdivTabPanel.add(panel_10);
		FlowLayout fl_panel_10 = new FlowLayout();
		fl_panel_10.setVgap(1);
		fl_panel_10.setAlignment(FlowLayout.LEFT);
		panel_10.setLayout(fl_panel_10);

		label_1.setText("ARRL section");
		label_1.setPreferredSize(new Dimension(130, 17));
		panel_10.add(label_1);
		arrlSectionComboBox.setToolTipText("ARRL Section (abbr.)");
		arrlSectionComboBox.setPreferredSize(new Dimension(315, 27));
		arrlSectionComboBox.setAutoscrolls(true);
		panel_10.add(arrlSectionComboBox);

		// QSL tab rows: jPanel33 column headers, jPanel46 sub-headers, jPanel47 for sent, jPanel48
		// for received, and then jPanel46_1 for DCL, which is added after the tab is registered.
		qslMiscTabPanel.setLayout(vfl_qslMiscTabPanel);
		qslReceivedTextField.setFont(Util.smallerFont);
		qslReceivedTextField.setPreferredSize(new Dimension(88, 27));
		// The yyyymmdd format appears only in the tooltip. jbInit enforces nothing, so any check
		// is left to the key handler or to the code that reads the field.
		qslReceivedTextField.setToolTipText("Received date (yyyymmdd)");
		qslReceivedTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				qslReceivedTextField_keyTyped(e);
			}
		});
		qslReceivedLabel.setPreferredSize(new Dimension(77, 17));
		qslReceivedLabel.setText("Received");
		qslSentTextField.setFont(Util.smallerFont);
		qslSentTextField.setPreferredSize(new Dimension(88, 27));
		qslSentTextField.setToolTipText("Sent date (yyyymmdd)");
		qslSentTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				qslSentTextField_keyTyped(e);
			}
		});
		qslSentLabel.setPreferredSize(new Dimension(77, 17));
		qslSentLabel.setText("Sent");
		jLabel4.setPreferredSize(new Dimension(110, 15));
		jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel4.setText("Buro/Direct");
		qslSentCheckBox.setToolTipText("QSL has been sent via Buro or Direct");
		// Each of the six QSL check boxes, sent and received for card, eQSL and LoTW, forwards
		// clicks to its own handler.
		qslSentCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				qslSentCheckBox_actionPerformed(e);
			}
		});
		qslReceivedCheckBox.setToolTipText("QSL has been received via Buro or Direct");
		qslReceivedCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				qslReceivedCheckBox_actionPerformed(e);
			}
		});
		eqslSentCheckBox.setToolTipText("QSL has been sent via eQSL.cc");
		eqslSentCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				eQslSentCheckBox_actionPerformed(e);
			}
		});
		eqslRcvdCheckBox.setToolTipText("QSL has been received via eQSL.cc");
		eqslRcvdCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				eQslReceivedCheckBox_actionPerformed(e);
			}
		});
		lotwSentCheckBox.setToolTipText("QSL has been sent via LoTW");
		lotwSentCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lotwSentCheckBox_actionPerformed(e);
			}
		});
		lotwRcvdCheckBox.setToolTipText("QSL has been received via Buro or Direct");
		lotwRcvdCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lotwReceivedCheckBox_actionPerformed(e);
			}
		});
		qslMiscTabPanel.setPreferredSize(new Dimension(535, 112));
		qslMiscTabPanel.setToolTipText("");
		eqslSentTextField.setFont(Util.smallerFont);
		eqslSentTextField.setPreferredSize(new Dimension(88, 27));
		eqslSentTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				eqslSentTextField_keyTyped(e);
			}

        });
		lotwSentTextField.setFont(Util.smallerFont);
		lotwSentTextField.setPreferredSize(new Dimension(88, 27));
		lotwSentTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				lotwSentTextField_keyTyped(e);
			}

        });
		jLabel13.setToolTipText("Authenticity Guarantied (Y, N or U)");
		jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel13.setPreferredSize(new Dimension(85, 15));
		jLabel13.setText("eQSL      AG");
		jLabel33.setPreferredSize(new Dimension(115, 15));
		jLabel33.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel33.setText("LoTW");
		eDateLabel.setFont(Util.smallerFont);
		eDateLabel.setPreferredSize(new Dimension(83, 14));
		eDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
		eDateLabel.setText("Date");
		bDateLabel.setFont(Util.smallerFont);
		bDateLabel.setPreferredSize(new Dimension(79, 14));
		bDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
		bDateLabel.setText("Date");
		lDateLabel.setFont(Util.smallerFont);
		lDateLabel.setPreferredSize(new Dimension(73, 14));
		lDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
		lDateLabel.setText("Date");
        jLabel37.setToolTipText("QSL Sent/Rcvd vis BUro or Direct");
		jLabel37.setFont(Util.smallerFont);
		jLabel37.setPreferredSize(new Dimension(35, 14));
		jLabel37.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel37.setText("QSL");
		jLabel38.setToolTipText("Checkboxes for QSL Sent/Rcvd via eQSL.cc");
		jLabel38.setFont(Util.smallerFont);
		jLabel38.setPreferredSize(new Dimension(35, 14));
		jLabel38.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel38.setText("QSL");
		jLabel39.setFont(Util.smallerFont);
		jLabel39.setPreferredSize(new Dimension(35, 14));
		jLabel39.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel39.setText("QSL");
		eqslRcvdTextField.setFont(Util.smallerFont);
		eqslRcvdTextField.setPreferredSize(new Dimension(88, 27));
		eqslRcvdTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				eqslRcvdTextField_keyTyped(e);
			}

        });
		lotwRcvdTextField.setFont(Util.smallerFont);
		lotwRcvdTextField.setPreferredSize(new Dimension(88, 27));
		lotwRcvdTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				lotwRcvdTextField_keyTyped(e);
			}

        });
		jLabel47.setPreferredSize(new Dimension(50, 15));
		jLabel47.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel47.setText("Via");
		qslSentViaComboBox.setPreferredSize(new Dimension(62, 27));
		qslSentViaComboBox.setToolTipText("QSL Sent via {Bureau, Direct, Electronic, Manager}");
		qslSentViaComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				qslSentViaComboBox_actionPerformed(e);
			}
		});
		qslRcvdViaComboBox.setPreferredSize(new Dimension(62, 27));
		qslRcvdViaComboBox.setToolTipText("QSL Received via {Bureau, Direct, Electronic, Manager}");
		qslRcvdViaComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				qslRcvdViaComboBox_actionPerformed(e);
			}
		});
		vfl_qslMiscTabPanel.setHgap(3);
		vfl_qslMiscTabPanel.setVgap(0);
		jPanel46.setLayout(flowLayout33);
		flowLayout33.setAlignment(FlowLayout.LEFT);
		flowLayout33.setHgap(2);
		flowLayout33.setVgap(3);
		// qslLabel10 and hdrLabel42 set no visible text. Their preferred widths hold the first
		// column open so that the headers line up above the check boxes.
		qslLabel10.setPreferredSize(new Dimension(74, 15));
		qslLabel10.setText("");
		jPanel48.setLayout(flowLayout34);
		jPanel48.setPreferredSize(new Dimension(533, 32));
		flowLayout34.setAlignment(FlowLayout.LEFT);
		flowLayout34.setHgap(2);
		flowLayout34.setVgap(1);
		jPanel47.setLayout(flowLayout35);
		jPanel47.setPreferredSize(new Dimension(533, 32));
		flowLayout35.setAlignment(FlowLayout.LEFT);
		flowLayout35.setHgap(2);
		flowLayout35.setVgap(1);
		jPanel33.setPreferredSize(new Dimension(533, 28));
		flowLayout36.setVgap(1);
		jPanel33.setLayout(flowLayout36);
		flowLayout36.setAlignment(FlowLayout.LEFT);
		jPanel46.setPreferredSize(new Dimension(533, 21));
		hdrLabel42.setPreferredSize(new Dimension(68, 15));
		hdrLabel42.setText("");
		qslMiscTabPanel.add(jPanel33, null);
		jPanel33.add(hdrLabel42, null);
		jPanel33.add(jLabel4, null);
		jPanel33.add(jLabel13, null);
		jPanel33.add(eqslAgTextField);
		jPanel33.add(jLabel33, null);
		jPanel33.add(jLabel47, null);
		qslMiscTabPanel.add(jPanel46, null);
		jPanel46.add(qslLabel10, null);
		jPanel46.add(jLabel37, null);
		jPanel46.add(bDateLabel, null);
		jPanel46.add(jLabel38, null);
		jPanel46.add(eDateLabel, null);
		jPanel46.add(jLabel39, null);
		jPanel46.add(lDateLabel, null);
		qslMiscTabPanel.add(jPanel47, null);
        jPanel47.add(qslSentLabel, null);
		jPanel47.add(qslSentCheckBox, null);
		jPanel47.add(qslSentTextField, null);
		jPanel47.add(eqslSentCheckBox, null);
		jPanel47.add(eqslSentTextField, null);
		jPanel47.add(lotwSentCheckBox, null);
		jPanel47.add(lotwSentTextField, null);
        jPanel47.add(qslSentViaComboBox, null);
		qslMiscTabPanel.add(jPanel48, null);
        jPanel48.add(qslReceivedLabel, null);
        jPanel48.add(qslReceivedCheckBox, null);
		jPanel48.add(qslReceivedTextField, null);
		jPanel48.add(eqslRcvdCheckBox, null);
		jPanel48.add(eqslRcvdTextField, null);
		jPanel48.add(lotwRcvdCheckBox, null);
		jPanel48.add(lotwRcvdTextField, null);
        jPanel48.add(qslRcvdViaComboBox, null);
        // JTabbedPane.add with a String constraint uses that string as the tab title, so this adds
        // the QSL tab at index 1 just as addTab would.
        mainTabbedPane.add(qslMiscTabPanel, "QSL");

        jPanel46_1.setPreferredSize(new Dimension(27, 28));
        qslMiscTabPanel.add(jPanel46_1);
        FlowLayout fl_jPanel46_1 = new FlowLayout();
        fl_jPanel46_1.setVgap(1);
        fl_jPanel46_1.setHgap(2);
        fl_jPanel46_1.setAlignment(FlowLayout.LEFT);
        jPanel46_1.setLayout(fl_jPanel46_1);

        lblDclQsl.setToolTipText("DARC Community Logbook");
        lblDclQsl.setText("DCL Sent");
        lblDclQsl.setPreferredSize(new Dimension(80, 15));
        jPanel46_1.add(lblDclQsl);
        jPanel46_1.add(dclQslSentStatusTextField);
        // Both setColumns and setPreferredSize are called. An explicit preferred size takes
        // precedence, so the field is 88 wide whatever the 10 columns would give.
        // dclQslReceivedStatusTextField has no preferred size, so its single column sets its
        // width.
        dclQslSentDateTextField.setColumns(10);
        dclQslSentDateTextField.setToolTipText("Sent date (yyyymmdd)");
        dclQslSentDateTextField.setPreferredSize(new Dimension(88, 27));
        dclQslSentDateTextField.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
        jPanel46_1.add(dclQslSentDateTextField);
        lblDclQsl_1.setHorizontalAlignment(SwingConstants.TRAILING);
        lblDclQsl_1.setText("DCL Rcvd");
        lblDclQsl_1.setPreferredSize(new Dimension(103, 15));
        jPanel46_1.add(lblDclQsl_1);
        dclQslReceivedStatusTextField.setToolTipText("Received status (Y, N, R, Q, I)");

        dclQslReceivedStatusTextField.setColumns(1);
        jPanel46_1.add(dclQslReceivedStatusTextField);
        dclQslReceivedDateTextField.setColumns(10);
        dclQslReceivedDateTextField.setToolTipText("Received date (yyyymmdd)");
        dclQslReceivedDateTextField.setPreferredSize(new Dimension(88, 27));
        dclQslReceivedDateTextField.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
        jPanel46_1.add(dclQslReceivedDateTextField);

		rigPosTabPanel.setToolTipText("");
		rigPosTabPanel.setLayout(vfl_rigPosTabPanel);
		vfl_rigPosTabPanel.setVgap(1);
		rigPosTabPanel.setPreferredSize(new Dimension(10, 10));
		// R/P becomes tab index 2. Its rows are added to rigPosTabPanel afterwards.
		mainTabbedPane.addTab("R/P", null, rigPosTabPanel, "Rig/Position");

		latLabel.setPreferredSize(new Dimension(76, 15));
		latLabel.setText("Latitude");
		latTextField.setPreferredSize(new Dimension(140, 27));
		latTextField.setToolTipText("Decimal Degrees");
		latTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				latTextField_keyTyped(e);
			}

        });
		lonTextField.setPreferredSize(new Dimension(193, 27));
		lonTextField.setToolTipText("Decimal Degrees");
		lonTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				lonTextField_keyTyped(e);
			}

        });

        FlowLayout flowLayout_12 = (FlowLayout) panel.getLayout();
        flowLayout_12.setAlignment(FlowLayout.LEFT);
        flowLayout_12.setHgap(0);
        flowLayout_12.setVgap(2);
        panel.setPreferredSize(new Dimension(10, 28));
        rigPosTabPanel.add(panel);

        panel_13.setPreferredSize(new Dimension(502, 28));
        panel.add(panel_13);
        // panel_13 puts the label panel WEST and the rig text scroll pane in the CENTER. Adding a
        // component to a BorderLayout without a constraint places it in CENTER.
        panel_13.setLayout(new BorderLayout(5, 1));

        FlowLayout flowLayout_14 = (FlowLayout) panel_14.getLayout();
        flowLayout_14.setAlignment(FlowLayout.LEFT);
        panel_14.setPreferredSize(new Dimension(84, 17));
        panel_13.add(panel_14, BorderLayout.WEST);

        lblNewLabel_1.setPreferredSize(new Dimension(65, 17));
        panel_14.add(lblNewLabel_1);
        panel_13.add(scrollPane);
        scrollPane.setAutoscrolls(true);
        scrollPane.setPreferredSize(new Dimension(378, 10));
        scrollPane.setRequestFocusEnabled(false);
        scrollPane.setViewportView(rigTextArea);
        rigTextArea.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	rigTextArea_keyTyped(e);
            }
        });

        rigPosTabPanel.add(panel_15);
        // panel_15 places panel_17, which holds the key type and key info fields, in its CENTER,
        // so the row stretches across the tab.
        panel_15.setLayout(new BorderLayout(0, 0));

        FlowLayout flowLayout_4 = (FlowLayout) panel_17.getLayout();
        flowLayout_4.setVgap(1);
        flowLayout_4.setAlignment(FlowLayout.LEADING);
        panel_15.add(panel_17, BorderLayout.CENTER);
        panel_17.add(lblNewLabel_2);

        lblNewLabel_2.setVerticalAlignment(SwingConstants.BOTTOM);
        lblNewLabel_2.setToolTipText("Morse Key Type");
        lblNewLabel_2.setPreferredSize(new Dimension(76, 16));
        keyTypeTextField.setPreferredSize(new Dimension(140, 26));
        panel_17.add(keyTypeTextField);
        lblNewLabel_3.setHorizontalAlignment(SwingConstants.TRAILING);

        lblNewLabel_3.setPreferredSize(new Dimension(75, 16));
        lblNewLabel_3.setToolTipText("Morse Key Info");
        panel_17.add(lblNewLabel_3);
        keyInfoTextField.setPreferredSize(new Dimension(193, 26));
        panel_17.add(keyInfoTextField);


		lonLabel.setPreferredSize(new Dimension(75, 15));
		lonLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		lonLabel.setText("Longitude");
		jPanel27.setLayout(flowLayout26);
		rigPosTabPanel.add(jPanel27);
		flowLayout26.setAlignment(FlowLayout.LEFT);
		flowLayout26.setVgap(1);
		jPanel27.setPreferredSize(new Dimension(507, 29));
		jPanel27.add(latLabel, null);
		jPanel27.add(latTextField, null);
		jPanel27.add(lonLabel, null);
		jPanel27.add(lonTextField, null);
		jPanel31.setLayout(flowLayout31);
		flowLayout31.setAlignment(FlowLayout.LEFT);
		flowLayout31.setVgap(1);
		jPanel31.setPreferredSize(new Dimension(507, 29));
		rigPosTabPanel.add(jPanel31, null);
		jPanel31.add(distanceLabel);
		distanceLabel.setPreferredSize(new Dimension(76, 15));
		distanceLabel.setText("Distance");
		distanceTextField.setToolTipText("!LogDialog.distanceTextField.toolTipText!");
		jPanel31.add(distanceTextField);
		distanceTextField.setPreferredSize(new Dimension(140, 27));
		distanceTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				distanceTextField_keyTyped(e);
			}

        });
		measurementUnitLabel.setPreferredSize(new Dimension(117, 15));
		jPanel31.add(measurementUnitLabel);
		measurementUnitLabel.setText("km");
		lblNewLabel_6.setHorizontalAlignment(SwingConstants.TRAILING);
		lblNewLabel_6.setPreferredSize(new Dimension(45, 16));
		lblNewLabel_6.setToolTipText("WAE or CQ entity contained within a DXCC entity");
		jPanel31.add(lblNewLabel_6);
		// A fixed eight-entry model. A DefaultComboBoxModel built from an array selects its first
		// entry, the single space, so the combo starts on that blank-looking choice until code
		// selects another.
		regionComboBox.setModel(new DefaultComboBoxModel<>(new String[] {" ", "NONE", "IV", "AI", "SY", "BI", "KO", "ET"}));
		regionComboBox.setPreferredSize(new Dimension(102, 27));
		jPanel31.add(regionComboBox);
		emailLabel.setPreferredSize(new Dimension(76, 15));
		emailLabel.setText("E-mail/Web");
		emailTextField.setPreferredSize(new Dimension(140, 27));
		emailTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				emailTextField_keyTyped(e);
			}

        });
		jPanel30.setLayout(flowLayout32);
		flowLayout32.setAlignment(FlowLayout.LEFT);
		flowLayout32.setVgap(1);
		jPanel30.setPreferredSize(new Dimension(507, 29));
		rigPosTabPanel.add(jPanel30, null);
		jPanel30.add(emailLabel, null);
		jPanel30.add(emailTextField, null);
		jPanel30.add(webTextField);
		webTextField.setPreferredSize(new Dimension(274, 27));
		webTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				webTextField_keyTyped(e);
			}

        });

		// Note is tab 3, which is why the next line addresses index 3. Inserting a tab before it
		// would move that tooltip onto the wrong tab.
		mainTabbedPane.addTab("Note", notesTabPanel);
		mainTabbedPane.setToolTipTextAt(3, "Notes, QSL Msg, Address, POTA/WWFF");

		notesTabPanel.add(qslMsgRecMainPanel);

		qslMsgRecMainPanel.setLayout(new BorderLayout(0, 0));
		qslMsgRecPanel.setPreferredSize(new Dimension(495, 24));
		qslMsgRecMainPanel.add(qslMsgRecPanel);

		qslMsgRecPanel.setLayout(new BorderLayout(0, 0));
		qslMsgRecScrollPane.setRequestFocusEnabled(false);
		// border1 is the empty border created at the top of jbInit, so this scroll pane shows no
		// frame of its own.
		qslMsgRecScrollPane.setBorder(border1);
		qslMsgRecScrollPane.setAutoscrolls(true);
		qslMsgRecPanel.add(qslMsgRecScrollPane, BorderLayout.CENTER);

		qslMsgReceivedTextArea.setBorder(border3);
		qslMsgRecScrollPane.setViewportView(qslMsgReceivedTextArea);

		jLabel40_1.setToolTipText("QSL Message Received");
		jLabel40_1.setText("QSL M. Rec.");
		jLabel40_1.setPreferredSize(new Dimension(80, 16));
		qslMsgRecPanel.add(qslMsgRecLabelPanel, BorderLayout.WEST);
		qslMsgRecLabelPanel.add(jLabel40_1);

		notesTabPanel.add(qslMsgMainPanel);

		qslMsgMainPanel.setPreferredSize(new Dimension(475, 24));
		qslMsgMainPanel.setLayout(new BorderLayout(0, 0));

		qslMsgLabel.setToolTipText("QSL Message");
		qslMsgLabel.setPreferredSize(new Dimension(80, 16));
		qslMsgLabel.setText("QSL Msg");
        FlowLayout fl_qslMsgLabelPanel = (FlowLayout) qslMsgLabelPanel.getLayout();
		fl_qslMsgLabelPanel.setVgap(1);
		fl_qslMsgLabelPanel.setAlignment(FlowLayout.LEFT);

		qslMsgMainPanel.add(qslMsgLabelPanel, BorderLayout.WEST);
		qslMsgLabelPanel.add(qslMsgLabel);
		qslMsgMainPanel.add(qslMsgScrollPane);

		qslMsgScrollPane.setAutoscrolls(true);
		qslMsgScrollPane.setBorder(border1);
		qslMsgScrollPane.setRequestFocusEnabled(false);

		qslMsgTextArea.setBorder(border3);
		// Unlike the other notes areas, the QSL message area forwards typed, pressed and released
		// keys.
		qslMsgTextArea.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				qslMsgTextArea_keyTyped(e);
			}

			@Override
			public void keyPressed(KeyEvent e) {
				qslMsgTextArea_keyPressed(e);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				qslMsgTextArea_keyReleased(e);
			}
        });
		qslMsgScrollPane.setViewportView(qslMsgTextArea);

        // AddressMainPanel's layout is fetched and cast, which relies on it still being a
        // FlowLayout. The address row then places its label panel WEST and the scroll pane in the
        // CENTER, like the notes row.
        FlowLayout fl_addressMainPanel = (FlowLayout) AddressMainPanel.getLayout();
        fl_addressMainPanel.setHgap(0);
        fl_addressMainPanel.setAlignment(FlowLayout.LEFT);
        fl_addressMainPanel.setVgap(0);
        notesTabPanel.add(AddressMainPanel);
        addressPanel.setPreferredSize(new Dimension(505, 43));
        AddressMainPanel.add(addressPanel);
        addressPanel.setLayout(new BorderLayout(0, 0));
        addressScrollPane.setRequestFocusEnabled(false);
        addressScrollPane.setAutoscrolls(true);
        addressPanel.add(addressScrollPane);
        addressScrollPane.setViewportView(addressTextArea);
        FlowLayout fl_addressLabelPanel = (FlowLayout) addressLabelPanel.getLayout();
        fl_addressLabelPanel.setVgap(1);
        addressPanel.add(addressLabelPanel, BorderLayout.WEST);
        addressLabel.setPreferredSize(new Dimension(80, 16));
        addressLabelPanel.add(addressLabel);

        // SAT is tab 4, matching the index used on the next line.
        mainTabbedPane.add(satTabPanel, "SAT");
        mainTabbedPane.setToolTipTextAt(4, "Satellite Mode and Name");
        satTabPanel.add(panel_6);

        FlowLayout flowLayout_11 = new FlowLayout();
        flowLayout_11.setHgap(2);
        flowLayout_11.setVgap(1);
        flowLayout_11.setAlignment(FlowLayout.LEFT);
        panel_6.setLayout(flowLayout_11);
        panel_6.add(antPathLabel);
        antPathLabel.setPreferredSize(new Dimension(85, 17));
        antPathLabel.setText("Ant Path");
        panel_6.add(antPathComboBox);
        antPathComboBox.setPreferredSize(new Dimension(115, 27));
        antPathComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                antPathComboBox_actionPerformed(e);
            }
        });
        panel_6.add(a_indexLabel);
        a_indexLabel.setHorizontalAlignment(SwingConstants.TRAILING);

        a_indexLabel.setPreferredSize(new Dimension(85, 17));
        a_indexLabel.setText("A_Index");
        panel_6.add(a_indexTextField);
        a_indexTextField.setPreferredSize(new Dimension(50, 27));
        a_indexTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	a_indexTextField_keyTyped(e);
            }

        });
        panel_6.add(k_indexLabel);
        k_indexLabel.setHorizontalAlignment(SwingConstants.TRAILING);

        k_indexLabel.setPreferredSize(new Dimension(85, 17));
        k_indexLabel.setText("K_Index");
        panel_6.add(k_indexTextField);
        k_indexTextField.setPreferredSize(new Dimension(50, 27));
        k_indexTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	k_indexTextField_keyTyped(e);
            }

        });

        // Cont lands at index 5, so the Misc tab that follows is added with add and addressed as
        // index 6.
        mainTabbedPane.addTab("Cont", null, contestTabPanel, "Contest");
		miscTabPanel.setLayout(vfl_miscTabPanel);
		miscTabPanel.setPreferredSize(new Dimension(10, 10));
		miscTabPanel.setToolTipText("");
		vfl_miscTabPanel.setVgap(0);
		miscTabPanel.setLayout(vfl_miscTabPanel);
		miscTabPanel.setPreferredSize(new Dimension(10, 10));
		miscTabPanel.setToolTipText("Miscelleaneous");
		iotaComboBox.setPreferredSize(new Dimension(320, 27));
		iotaComboBox.setMaximumRowCount(7);
		iotaComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				iotaComboBox_actionPerformed(e);
			}
        });
		// Misc rows in order: contacted operator and owner callsign, SIG, IOTA, SOTA and VUCC,
		// then SKCC and FISTS in panel_11, which is added after the tab.
		miscTabPanel.add(panel_1);
		FlowLayout flowLayout_13 = new FlowLayout();
		flowLayout_13.setVgap(1);
		flowLayout_13.setAlignment(FlowLayout.LEFT);
		panel_1.setLayout(flowLayout_13);
		lblNewLabel.setToolTipText("Contacted Operator");
		lblNewLabel.setPreferredSize(new Dimension(110, 16));
		panel_1.add(lblNewLabel);
		panel_1.add(contactedOpTextField);
        eqcallLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		panel_1.add(eqcallLabel);
		eqcallLabel.setToolTipText("Station Owner's Callsign (if different from 'callsign')");
		eqcallLabel.setPreferredSize(new Dimension(165, 17));
		eqcallLabel.setText("Owner's Callsign");
		panel_1.add(eqCallTextField);
		eqCallTextField.setPreferredSize(new Dimension(100, 28));
		eqCallTextField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				eqCallTextField_keyTyped(e);
			}
		});
		miscTabPanel.add(panel_12);
		FlowLayout fl_panel_12 = new FlowLayout();
		fl_panel_12.setVgap(1);
		fl_panel_12.setAlignment(FlowLayout.LEFT);
		panel_12.setLayout(fl_panel_12);
		label_2.setToolTipText("Special Interest Group");
		label_2.setText("SIG");
		label_2.setPreferredSize(new Dimension(110, 15));
        panel_12.add(label_2);
		sigTextField.setToolTipText("Name of Special activity or interest group");
		sigTextField.setPreferredSize(new Dimension(100, 27));
		panel_12.add(sigTextField);
		sigInfoTextField.setToolTipText("Additional information related to the SIG");
		sigInfoTextField.setPreferredSize(new Dimension(270, 27));
		panel_12.add(sigInfoTextField);
		jPanel29.setPreferredSize(new Dimension(430, 29));
		jPanel29.setLayout(flowLayout22);
		jLabel9.setPreferredSize(new Dimension(110, 17));
		jLabel9.setText("IOTA");
		flowLayout22.setAlignment(FlowLayout.LEFT);
		flowLayout22.setVgap(1);
		miscTabPanel.add(jPanel29, null);
        jPanel29.add(jLabel9, null);
        jPanel29.add(iotaComboBox, null);
        iotaAllCheckBox.setPreferredSize(new Dimension(60, 25));
        iotaAllCheckBox.setText("All");
        iotaAllCheckBox.setToolTipText("Show all IOTA numbers for the continent");
        // The IOTA All box forwards clicks to iotaAllCheckBox_actionPerformed, separately from the
        // IOTA combo's own action handler.
        iotaAllCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                iotaAllCheckBox_actionPerformed(e);
            }
        });
        jPanel29.add(iotaAllCheckBox, null);
        miscTabPanel.add(panel_2);
        panel_2.setPreferredSize(new Dimension(430, 29));
        FlowLayout flowLayout_5 = new FlowLayout();
        flowLayout_5.setVgap(1);
        flowLayout_5.setAlignment(FlowLayout.LEFT);
        panel_2.setLayout(flowLayout_5);
        lblNewLabel_5.setPreferredSize(new Dimension(110, 16));
        panel_2.add(lblNewLabel_5);
        panel_2.add(sotaRefTextField);
        lblNewLabel_4.setHorizontalAlignment(SwingConstants.RIGHT);
        lblNewLabel_4.setToolTipText("VHF/UHF Century Club");
        lblNewLabel_4.setPreferredSize(new Dimension(110, 16));
        panel_2.add(lblNewLabel_4);
        panel_2.add(vuccTextField);
        vfl_miscTabPanel.setVgap(0);
        mainTabbedPane.add(miscTabPanel, "Misc");
        mainTabbedPane.setToolTipTextAt(6, "Miscelleaneous");
        miscTabPanel.add(panel_11);
        FlowLayout fl_panel_11 = new FlowLayout();
        fl_panel_11.setVgap(1);
        fl_panel_11.setAlignment(FlowLayout.LEFT);
        panel_11.setLayout(fl_panel_11);
        lblSkcc.setToolTipText("Straight Key Century Club");
        lblSkcc.setPreferredSize(new Dimension(110, 16));
        panel_11.add(lblSkcc);
        skccTextField.setToolTipText("Straight Key Century Club");
        skccTextField.setText("");
        skccTextField.setPreferredSize(new Dimension(100, 28));
        skccTextField.addKeyListener(new KeyAdapter() {
        	public void keyTyped(KeyEvent e) {
        		skccTextField_keyTyped(e);
			}
        });
        panel_11.add(skccTextField);
        lblFists.setToolTipText("FISTS CW Club - The International Morse Preservation Society");
        lblFists.setText("FISTS");
        lblFists.setPreferredSize(new Dimension(60, 17));
        lblFists.setHorizontalAlignment(SwingConstants.RIGHT);
        panel_11.add(lblFists);
        fistsTextField.setToolTipText("FISTS CW Club number");
        fistsTextField.setPreferredSize(new Dimension(60, 28));
        fistsTextField.addKeyListener(new KeyAdapter() {
        	public void keyTyped(KeyEvent e) {
        		fistsTextField_keyTyped(e);
        	}
        });
        panel_11.add(fistsTextField);
        lblFistsCc.setToolTipText("FISTS Country Club");
        lblFistsCc.setText("FISTS CC");
        lblFistsCc.setPreferredSize(new Dimension(75, 17));
        lblFistsCc.setHorizontalAlignment(SwingConstants.RIGHT);
        panel_11.add(lblFistsCc);
        fistsCcTextField.setToolTipText("FISTS Country Club number");
        fistsCcTextField.setPreferredSize(new Dimension(60, 28));
        fistsCcTextField.addKeyListener(new KeyAdapter() {
        	public void keyTyped(KeyEvent e) {
        		fistsCcTextField_keyTyped(e);
        	}
        });
        panel_11.add(fistsCcTextField);
        // Preferred sizes set after these fields are already in their panels still count, because
        // the sizes are read only when the layout is computed.
        sotaRefTextField.setPreferredSize(new Dimension(100, 28));
        // The format of two or four comma-separated grid squares appears only in the tooltip;
        // nothing in jbInit checks it.
        vuccTextField.setToolTipText("Two or four comma separated gridsquares (each 4 chars)");
        vuccTextField.setPreferredSize(new Dimension(155, 28));
        contactedOpTextField.setPreferredSize(new Dimension(100, 28));

        // UD is tab 7. Its fourth row and the Non-standard fields group are appended here, after
        // the first three rows built near the top of jbInit.
        mainTabbedPane.addTab("UD", null, userDefTabPanel, "User Defined fields");
        userDefTabPanel.add(jPanel17_3);
        FlowLayout flowLayout_10 = new FlowLayout();
        flowLayout_10.setVgap(1);
        flowLayout_10.setAlignment(FlowLayout.LEFT);
        jPanel17_3.setLayout(flowLayout_10);
        jPanel17_3.setPreferredSize(new Dimension(505, 29));

        jPanel17_3.add(userDefLabel7, null);
        userDefLabel7.setPreferredSize(new Dimension(105, 17));
        userDefLabel7.setText("UserDef #7");
        jPanel17_3.add(userDefTextField7, null);
        userDefTextField7.setPreferredSize(new Dimension(147, 27));
        userDefTextField7.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField7_keyTyped(e);
			}

        });
        jPanel17_3.add(userDefLabel8, null);
        userDefLabel8.setPreferredSize(new Dimension(85, 17));
        userDefLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
        userDefLabel8.setText("UserDef #8");

        jPanel17_3.add(userDefTextField8, null);
        userDefTextField8.setPreferredSize(new Dimension(147, 27));

        // A TitledBorder given a null border uses the look and feel's default titled border, so
        // only the title text and its position are fixed here.
        udObsPanel.setBorder(new TitledBorder(null, "Non-standard fields", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        udObsPanel.setPreferredSize(new Dimension(505, 50));
        userDefTabPanel.add(udObsPanel);
        FlowLayout fl_udObsPanel = new FlowLayout();
        fl_udObsPanel.setVgap(0);
        fl_udObsPanel.setAlignment(FlowLayout.LEFT);
        udObsPanel.setLayout(fl_udObsPanel);

        userDefTextField8.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField8_keyTyped(e);
			}

        });
        sig1TabPanel.setToolTipText("");
		sig1TabPanel.setLayout(vfl_sig1TabPanel);
        jPanel45.setPreferredSize(new Dimension(505, 29));

		flowLayout21.setHgap(0);
        flowLayout21.setVgap(0);
        jPanel45.setLayout(flowLayout21);
        flowLayout21.setAlignment(FlowLayout.LEFT);
		sig1TabPanel.setPreferredSize(new Dimension(10, 10));

        sig1TabPanel.add(jPanel45, null);
        qrzLogStatusLabel.setToolTipText("QRZ Log Upload Status");
        qrzLogStatusLabel.setPreferredSize(new Dimension(109, 17));
        jPanel45.add(qrzLogStatusLabel);
        // The 145-wide preferred size overrides setColumns(1). Column counts set the width only
        // for fields without a preferred size, such as qrzLogIndexTextField with its 11 columns.
        qrzStatusTextField.setColumns(1);
        qrzStatusTextField.setPreferredSize(new Dimension(145, 27));
        qrzStatusTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				qrzStatusTextField_keyTyped(e);
			}

        });
        jPanel45.add(qrzStatusTextField);
        qrzLogIndexLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        qrzLogIndexLabel.setPreferredSize(new Dimension(47, 17));
        jPanel45.add(qrzLogIndexLabel);
        qrzLogIndexTextField.setToolTipText("QRZlog index");
        qrzLogIndexTextField.setColumns(11);
        jPanel45.add(qrzLogIndexTextField);
        qrzLogDateLabel.setToolTipText("QRZlog Upload date");
        qrzLogDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        qrzLogDateLabel.setPreferredSize(new Dimension(60, 17));
        jPanel45.add(qrzLogDateLabel);
        qrzDateTextField.setPreferredSize(new Dimension(125, 27));
        qrzDateTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				qrzDateTextField_keyTyped(e);
			}

        });
        jPanel45.add(qrzDateTextField);
        // S1 is tab 8. Its QRZ row is already in place, and the Club Log, HRD log and award rows
        // follow.
        mainTabbedPane.addTab("S1", null, sig1TabPanel, "Submission/Upload 1");
        FlowLayout flowLayout_20 = (FlowLayout) panel_23.getLayout();
        flowLayout_20.setVgap(0);
        flowLayout_20.setHgap(0);
        flowLayout_20.setAlignment(FlowLayout.LEFT);
        panel_23.setPreferredSize(new Dimension(505, 29));
        sig1TabPanel.add(panel_23);
        clubLogStatusLabel.setToolTipText("Clublog upload status");
        clubLogStatusLabel.setPreferredSize(new Dimension(109, 17));
        panel_23.add(clubLogStatusLabel);
        clublogStatusTextField.setPreferredSize(new Dimension(145, 27));
        clublogStatusTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				clubLogStatusTextField_keyTyped(e);
			}

        });
        panel_23.add(clublogStatusTextField);
        ClubLogDateLabel.setToolTipText("Clublog upload date");
        ClubLogDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);

        ClubLogDateLabel.setPreferredSize(new Dimension(109, 17));
        panel_23.add(ClubLogDateLabel);
        clublogDateTextField.setPreferredSize(new Dimension(140, 27));
        clublogDateTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				clubLogDateTextField_keyTyped(e);
			}

        });
        panel_23.add(clublogDateTextField);
        FlowLayout flowLayout_21 = (FlowLayout) panel_24.getLayout();
        flowLayout_21.setVgap(0);
        flowLayout_21.setHgap(0);
        flowLayout_21.setAlignment(FlowLayout.LEFT);
        panel_24.setPreferredSize(new Dimension(507, 29));
        sig1TabPanel.add(panel_24);
        hrdLogStatusLabel.setToolTipText("HRDlog upload status");
        hrdLogStatusLabel.setPreferredSize(new Dimension(108, 17));
        panel_24.add(hrdLogStatusLabel);
        hrdlogStatusTextField.setPreferredSize(new Dimension(145, 27));
        hrdlogStatusTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				hrdLogStatusTextField_keyTyped(e);
			}

        });
        panel_24.add(hrdlogStatusTextField);
        hrdLogDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        hrdLogDateLabel.setToolTipText("HRDLog upload date");
        hrdLogDateLabel.setPreferredSize(new Dimension(109, 17));
        panel_24.add(hrdLogDateLabel);
        hrdlogDateTextField.setPreferredSize(new Dimension(140, 27));
        hrdlogDateTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				hrdLogDateTextField_keyTyped(e);
			}

        });
        panel_24.add(hrdlogDateTextField);

        FlowLayout flowLayout_22 = (FlowLayout) panel_25.getLayout();
        flowLayout_22.setVgap(0);
        flowLayout_22.setHgap(0);
        flowLayout_22.setAlignment(FlowLayout.LEFT);
        panel_25.setPreferredSize(new Dimension(505, 29));
        sig1TabPanel.add(panel_25);
        awardSubmittedLabel.setToolTipText("Award submitted");
        awardSubmittedLabel.setText("Award Subm.");
        awardSubmittedLabel.setPreferredSize(new Dimension(109, 17));
        panel_25.add(awardSubmittedLabel);
        // The award fields are both non-editable and disabled and get no listeners, so they only
        // display values that code puts there.
        awardSubmittedTextField.setEditable(false);
        awardSubmittedTextField.setEnabled(false);
        awardSubmittedTextField.setPreferredSize(new Dimension(145, 27));
        panel_25.add(awardSubmittedTextField);
        awardGrantedLabel.setHorizontalAlignment(SwingConstants.TRAILING);

        awardGrantedLabel.setText("Award Granted");
        awardGrantedLabel.setPreferredSize(new Dimension(109, 17));
        panel_25.add(awardGrantedLabel);
        awardGrantedTextField.setEditable(false);
        awardGrantedTextField.setEnabled(false);
        awardGrantedTextField.setPreferredSize(new Dimension(140, 27));
        panel_25.add(awardGrantedTextField);

        sig2TabPanel.setToolTipText("");
        sig2TabPanel.setPreferredSize(new Dimension(10, 10));
        // S2 is tab 9, the last. Its layout is set just after addTab, which works because layout
        // is computed later.
        mainTabbedPane.addTab("S2", null, sig2TabPanel, "Submission/Upload 2");
        sig2TabPanel.setLayout(new VerticalFlowLayout());

        FlowLayout fl_hamLogEuPanel = (FlowLayout) hamLogEuPanel.getLayout();
        fl_hamLogEuPanel.setVgap(1);
        fl_hamLogEuPanel.setHgap(2);
        fl_hamLogEuPanel.setAlignment(FlowLayout.LEADING);
        hamLogEuPanel.setPreferredSize(new Dimension(505, 29));
		sig2TabPanel.add(hamLogEuPanel);
        hamLogEuUploadStatusLabel.setToolTipText("HamLogEU upload status");
        hamLogEuUploadStatusLabel.setPreferredSize(new Dimension(115, 17));
        hamLogEuPanel.add(hamLogEuUploadStatusLabel);
        hamLogEuUploadStatusTextField.setColumns(1);
        hamLogEuUploadStatusTextField.setPreferredSize(new Dimension(145, 27));
        hamLogEuPanel.add(hamLogEuUploadStatusTextField);
        hamLogEuUploadDateLabel.setToolTipText("HamLogEU upload date");
        hamLogEuUploadDateLabel.setPreferredSize(new Dimension(100, 17));
        hamLogEuUploadDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        hamLogEuPanel.add(hamLogEuUploadDateLabel);
        hamLogEuUploadDateTextField.setColumns(20);
        hamLogEuUploadDateTextField.setPreferredSize(new Dimension(140, 27));
        hamLogEuPanel.add(hamLogEuUploadDateTextField);

        FlowLayout fl_hamQthPanel = (FlowLayout) hamQthPanel.getLayout();
        fl_hamQthPanel.setVgap(1);
        fl_hamQthPanel.setHgap(2);
        fl_hamQthPanel.setAlignment(FlowLayout.LEADING);
        hamQthPanel.setPreferredSize(new Dimension(507, 29));
        sig2TabPanel.add(hamQthPanel);
        hamQthUploadStatusLabel.setToolTipText("HamQTH upload status");
        hamQthUploadStatusLabel.setPreferredSize(new Dimension(115, 17));
        hamQthPanel.add(hamQthUploadStatusLabel);
        hamQthUploadStatusTextField.setColumns(1);
        hamQthUploadStatusTextField.setPreferredSize(new Dimension(145, 27));
        hamQthPanel.add(hamQthUploadStatusTextField);
        hamQthUploadDateLabel.setToolTipText("HamQTH upload date");
        hamQthUploadDateLabel.setPreferredSize(new Dimension(100, 17));
        hamQthUploadDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        hamQthPanel.add(hamQthUploadDateLabel);
        hamQthUploadDateTextField.setColumns(20);
        hamQthUploadDateTextField.setPreferredSize(new Dimension(140, 27));
        hamQthPanel.add(hamQthUploadDateTextField);

        FlowLayout flowLayout_3 = (FlowLayout) hamQthPanel_1.getLayout();
        flowLayout_3.setVgap(1);
        flowLayout_3.setHgap(2);
        flowLayout_3.setAlignment(FlowLayout.LEADING);
        hamQthPanel_1.setPreferredSize(new Dimension(507, 29));
        sig2TabPanel.add(hamQthPanel_1);

        // hamQthPanel_1 holds the QRZCOM download status and date fields, whatever its name
        // suggests. It is the third row of the S2 tab.
        lblQrzUplSt.setToolTipText("QRZCOM download status");
        lblQrzUplSt.setPreferredSize(new Dimension(115, 17));

        hamQthPanel_1.add(lblQrzUplSt);
        qrzcomDownloadStatusTextField.setPreferredSize(new Dimension(145, 27));
        qrzcomDownloadStatusTextField.setColumns(1);
        hamQthPanel_1.add(qrzcomDownloadStatusTextField);
        lblDownloadDate.setToolTipText("QRZCOM download date");
        lblDownloadDate.setPreferredSize(new Dimension(100, 17));
        lblDownloadDate.setHorizontalAlignment(SwingConstants.TRAILING);
        hamQthPanel_1.add(lblDownloadDate);
        qrzcomDownloadDateTextField.setPreferredSize(new Dimension(140, 27));
        qrzcomDownloadDateTextField.setColumns(20);
        hamQthPanel_1.add(qrzcomDownloadDateTextField);

        // The DOK, OBL, JCC and JCG fields are configured here and placed just below into the
        // Non-standard fields group of the UD tab.
        jLabel3.setPreferredSize(new Dimension(40, 17));
        jLabel3.setToolTipText("German DARC DOK");
        jLabel3.setText("DOK");
        dokTextField.setColumns(5);
        dokTextField.setPreferredSize(new Dimension(100, 27));
        dokTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				dokTextField_keyTyped(e);
			}

        });
        jLabel16.setPreferredSize(new Dimension(40, 17));
        jLabel16.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel16.setToolTipText("Russian Oblast");
        jLabel16.setText("OBL");
        oblTextField.setPreferredSize(new Dimension(60, 27));
        oblTextField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				oblTextField_keyTyped(e);
			}
		});
        jLabel17.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel17.setPreferredSize(new Dimension(40, 17));
        jLabel17.setText("JCC");
        jccTextField.setPreferredSize(new Dimension(60, 27));
        jccTextField.setToolTipText("Japanese JCC");
		jccTextField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				jccTextField_keyTyped(e);
			}
		});
        jLabel18.setPreferredSize(new Dimension(40, 17));
        jLabel18.setHorizontalAlignment(SwingConstants.TRAILING);

        jLabel18.setToolTipText("Japanese JCG");
        jLabel18.setText("JCG");
        jcgTextField.setPreferredSize(new Dimension(60, 27));

		jcgTextField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				jcgTextField_keyTyped(e);
			}
		});
        // These label and field pairs fill udObsPanel in this order. Its FlowLayout wraps them
        // within the group's 505-pixel width.
        udObsPanel.add(jLabel3, null);
        udObsPanel.add(dokTextField, null);
        udObsPanel.add(jLabel16, null);
        udObsPanel.add(oblTextField, null);
        udObsPanel.add(jLabel17, null);
        udObsPanel.add(jccTextField, null);
        udObsPanel.add(jLabel18, null);
        udObsPanel.add(jcgTextField, null);

        // Called last so that myInit finds every component created, sized, placed and wired.
        // Moving the call earlier would run it before the later rows, tabs or listeners exist.
        myInit();
    }


}
