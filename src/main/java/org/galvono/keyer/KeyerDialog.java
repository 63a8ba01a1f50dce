/*
 * Builds and runs the Swing dialog that drives the Morse keyer held in MainLogFrame.keyer: a
 * typing field, a read-only view of the transmission buffer, speed, weight and speed-correction
 * controls, and function keys F1 to F12, where F5 to F12 each have an editable text. Every control
 * turns its action into a call on that keyer, and key events and F-key buttons both go through
 * handleKeyReleased with a KeyEvent code, so a click and a real key press take the same path.
 * Construction runs jbInit, which lays out the components and wires listeners, then myInit, which
 * loads the function key texts and the keyer's current values. The function key handler and the
 * pause flag are static, so every instance shares them. Almost every handler ends by handing focus
 * back to inputTextField, so that typing keeps reaching the keyer.
 */
package org.galvono.keyer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

import org.galvono.common.VerticalFlowLayout;
import org.galvono.jlog.FunctionKeyHandler;
import org.galvono.jlog.JLog;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Util;

/**
 * KeyerDialog - User interface for the keyboard.
 */
public class KeyerDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	JPanel keyerPanel = new JPanel();

	BorderLayout keyerLayout = new BorderLayout();

	JPanel centerPanel = new JPanel();

	JPanel speedPanel = new JPanel();

	JLabel speedLabel = new JLabel();

	JButton increaseSpeedButton = new JButton();

	JButton decreaseSpeedButton = new JButton();

	JTextField speedTextField = new JTextField();

	/**
	 * The only source of typed input for the keyer: its key listeners pass every press, release
	 * and typed character on, and most handlers give focus back to it after they act. It is
	 * public, so code outside the package can reach it as well.
	 */
	public JTextField inputTextField = new JTextField();

	JLabel inputLabel = new JLabel();

	/**
	 * Read-only view of the characters waiting to be sent; its text is replaced as a whole by
	 * setSendingText and is never edited here.
	 */
	JTextArea transmissionTextArea = new JTextArea();

	JButton f9Button = new JButton();

	JButton f10Button = new JButton();

	JButton f11Button = new JButton();

	JButton f12Button = new JButton();

	JButton f5Button = new JButton();

	JButton f6Button = new JButton();

	JButton f7Button = new JButton();

	JButton f8Button = new JButton();

	JPanel functionKeysPanel = new JPanel();

	BorderLayout centerLayout = new BorderLayout();

	JPanel keyingPanel = new JPanel();

	JPanel westSpacerPanel = new JPanel();

	BorderLayout keyingLayout = new BorderLayout();

	JPanel keyingContentPanel = new JPanel();

	/**
	 * f5TextField to f12TextField hold the texts for F5 to F12; an edit only reaches
	 * functionKeyHandler when the field loses focus, and only reaches storage when Save is
	 * confirmed.
	 */
	JTextField f5TextField = new JTextField();

	JTextField f6TextField = new JTextField();

	JTextField f7TextField = new JTextField();

	JTextField f8TextField = new JTextField();

	JTextField f9TextField = new JTextField();

	JTextField f10TextField = new JTextField();

	JTextField f11TextField = new JTextField();

	JTextField f12TextField = new JTextField();

	JLabel transmissionLabel = new JLabel();

	/**
	 * The selection of this button is mirrored by isPause, which stops repeated change events from
	 * sending more than one pause toggle per click.
	 */
	JToggleButton pauseToggleButton = new JToggleButton();

	JPanel inputPanel = new JPanel();

	FlowLayout speedLayout = new FlowLayout();

	JPanel speedButtonPanel = new JPanel();

	FlowLayout speedButtonLayout = new FlowLayout();

	JLabel weightLabel = new JLabel();

	JTextField weightTextField = new JTextField();

	FlowLayout weightButtonLayout = new FlowLayout();

	JPanel weightButtonPanel = new JPanel();

	JButton decreaseWeightButton = new JButton();

	JButton increaseWeightButton = new JButton();

	JButton autoCorrectButton = new JButton();

	JPanel weightPanel = new JPanel();

	FlowLayout weightLayout = new FlowLayout();

	FlowLayout correctionLayout = new FlowLayout();

	FlowLayout correctionButtonLayout = new FlowLayout();

	JButton decreaseCorrectionButton = new JButton();

	JButton increaseCorrectionButton = new JButton();

	JPanel correctionButtonPanel = new JPanel();

	/**
	 * Not editable, so its text only ever comes from myInit or the correction buttons; this keeps
	 * the parseDouble calls in those buttons from seeing anything but a plain decimal.
	 */
	JTextField correctionTextField = new JTextField();

	JLabel correctionLabel = new JLabel();

	JPanel correctionPanel = new JPanel();

	JLabel jLabel1 = new JLabel();

	JPanel replacePanel = new JPanel();

	JLabel replaceLabel = new JLabel();

	FlowLayout replaceLayout = new FlowLayout();

	JLabel serialNumberLabel = new JLabel();

	JLabel rstLabel = new JLabel();

	JLabel otherCallLabel = new JLabel();

	JLabel asLabel = new JLabel();

	JLabel knLabel = new JLabel();

	JLabel jLabel8 = new JLabel();

	JLabel arLabel = new JLabel();

	JButton f1Button = new JButton();

	JButton f2Button = new JButton();

	JButton f3Button = new JButton();

	JButton f4Button = new JButton();

	JLabel ownCallLabel = new JLabel();

	VerticalFlowLayout keyingContentLayout = new VerticalFlowLayout();

	JPanel f1ToF4Panel = new JPanel();

	FlowLayout f1ToF4Layout = new FlowLayout();

	JPanel f5Panel = new JPanel();

	FlowLayout f5Layout = new FlowLayout();

	JPanel f6Panel = new JPanel();

	FlowLayout f6Layout = new FlowLayout();

	JPanel f7Panel = new JPanel();

	FlowLayout f7Layout = new FlowLayout();

	JPanel f8Panel = new JPanel();

	FlowLayout f8Layout = new FlowLayout();

	JPanel f9Panel = new JPanel();

	FlowLayout f9Layout = new FlowLayout();

	JPanel f10Panel = new JPanel();

	FlowLayout f10Layout = new FlowLayout();

	JPanel f11Panel = new JPanel();

	FlowLayout f11Layout = new FlowLayout();

	JPanel f12Panel = new JPanel();

	FlowLayout f12Layout = new FlowLayout();

	VerticalFlowLayout functionKeysLayout = new VerticalFlowLayout();

	JLabel jLabel11 = new JLabel();

	JPanel saveButtonPanel = new JPanel();

	JButton saveF_KeysButton = new JButton();

	FlowLayout saveButtonLayout = new FlowLayout();

	/**
	 * Static, so every dialog instance shares it; each call to myInit replaces it with a fresh
	 * handler read from disk, and the focus-lost handlers and the Save button all work on
	 * whichever handler was created last.
	 */
	private static FunctionKeyHandler functionKeyHandler;

	/**
	 * The last pause state forwarded to the keyer, compared with the toggle's selection in
	 * pauseToggleButton_stateChanged; being static, it outlives a single dialog while the toggle
	 * of a new dialog starts unselected.
	 */
	private static boolean isPause = false;

	/**
	 * Empty 10x10 spacer placed after the correction buttons in correctionPanel.
	 */
	private final JLabel correctionSpacerLabel = new JLabel();
	/**
	 * Holds the input field and the Pause toggle side by side in the CENTER of inputPanel.
	 */
	private final JPanel inputFieldPanel = new JPanel();

	/**
	 * Construct the dialog
	 */
	public KeyerDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		// Any exception thrown while building, including a NullPointerException if
		// MainLogFrame.keyer is not yet set when myInit runs, is only printed; the dialog object
		// still exists but pack is skipped and the build may be incomplete.
		try {
			jbInit();
			// pack sizes the dialog from the preferred sizes set in jbInit, so it must come after
			// the components have been added.
			pack();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Construct the dialog
	 */
	KeyerDialog() {
		// No-owner, non-modal variant with an empty title; jbInit later sets the title to "jLog
		// Keyer" in either case.
		this(null, "", false);
	}

	/**
	 * Component initialization
	 */
	private void jbInit() throws Exception {
		// Sets up every component, then nests them: keyerPanel holds centerPanel, whose NORTH is
		// functionKeysPanel and whose CENTER is keyingPanel, which in turn puts a thin
		// gutter (westSpacerPanel) beside the vertical stack of controls (keyingContentPanel). It ends with myInit,
		// which needs all of these fields to exist.
		keyerPanel.setLayout(keyerLayout);
		speedLabel.setPreferredSize(new Dimension(60, 17));
		// setRequestFocusEnabled(false) keeps a mouse click on a label or button from taking
		// focus, so the caret tends to stay in inputTextField while the user clicks controls.
		speedLabel.setRequestFocusEnabled(false);
		speedLabel.setHorizontalAlignment(SwingConstants.LEFT);
		speedLabel.setText("Speed");

		increaseSpeedButton.setFont(Util.smallestFont);
		increaseSpeedButton.setPreferredSize(new Dimension(50, 15));
		increaseSpeedButton.setRequestFocusEnabled(false);
		increaseSpeedButton.setMargin(new Insets(0, 0, 0, 0));
		increaseSpeedButton.setText("+");
		// Method references route each button to the matching handler below; the handler does the
		// keyer call and the focus return.
		increaseSpeedButton.addActionListener(this::increaseSpeedButton_actionPerformed);
		decreaseSpeedButton.setFont(Util.smallestFont);
		decreaseSpeedButton.setPreferredSize(new Dimension(50, 15));
		decreaseSpeedButton.setRequestFocusEnabled(false);
		decreaseSpeedButton.setMargin(new Insets(0, 0, 0, 0));
		decreaseSpeedButton.setText("-");
		decreaseSpeedButton.addActionListener(this::decreaseSpeedButton_actionPerformed);
		speedTextField.setPreferredSize(new Dimension(55, 25));
		speedTextField.setRequestFocusEnabled(false);
		speedTextField.setToolTipText("WPM");
		// The speed field is display-only; its value only changes from what the keyer returns
		// after setSpeed or speedup.
		speedTextField.setEditable(false);
		centerPanel.setLayout(centerLayout);
		inputLabel.setPreferredSize(new Dimension(100, 17));
		inputLabel.setRequestFocusEnabled(false);
		inputLabel.setText("Keyboard input");
		// Together with the nested preferred sizes, this size decides the size that pack gives the
		// dialog.
		keyerPanel.setPreferredSize(new Dimension(236, 550));
		keyerPanel.setRequestFocusEnabled(false);
		transmissionTextArea.setRequestFocusEnabled(false);
		transmissionTextArea.setLineWrap(true);
		// With line wrap on, three rows at this width show a short tail of the buffer; text set
		// through setSendingText wraps rather than scrolling sideways.
		transmissionTextArea.setPreferredSize(new Dimension(140, 51));
		transmissionTextArea.setRows(3);
		transmissionTextArea.setToolTipText("Characters ready for transmission");
		transmissionTextArea.setBorder(BorderFactory.createLoweredBevelBorder());
		transmissionTextArea.setEditable(false);
		f5Button.setText("F5");
		f5Button.addActionListener(this::f5Button_actionPerformed);
		f5Button.setMargin(new Insets(0, 2, 0, 2));
		f5Button.setFont(Util.smallestFontBold);
		f5Button.setPreferredSize(new Dimension(58, 23));
		f5Button.setRequestFocusEnabled(false);
		f6Button.setText("F6");
		f6Button.addActionListener(this::f6Button_actionPerformed);
		f6Button.setMargin(new Insets(0, 2, 0, 2));
		f6Button.setFont(Util.smallestFontBold);
		f6Button.setPreferredSize(new Dimension(58, 23));
		f6Button.setRequestFocusEnabled(false);
		f7Button.setText("F7");
		f7Button.addActionListener(this::f7Button_actionPerformed);
		f7Button.setMargin(new Insets(0, 2, 0, 2));
		f7Button.setFont(Util.smallestFontBold);
		f7Button.setPreferredSize(new Dimension(58, 23));
		f7Button.setRequestFocusEnabled(false);
		f8Button.setText("F8");
		f8Button.addActionListener(this::f8Button_actionPerformed);
		f8Button.setMargin(new Insets(0, 2, 0, 2));
		f8Button.setFont(Util.smallestFontBold);
		f8Button.setPreferredSize(new Dimension(58, 23));
		f8Button.setRequestFocusEnabled(false);
		f9Button.setFont(Util.smallestFontBold);
		f9Button.addActionListener(this::f9Button_actionPerformed);
		f9Button.setPreferredSize(new Dimension(58, 23));
		f9Button.setRequestFocusEnabled(false);
		f9Button.setMargin(new Insets(0, 2, 0, 2));
		f9Button.setText("F9");
		f10Button.setFont(Util.smallestFontBold);
		// F10 alone gets a minimum size; like F11 and F12 it has zero side margins, where F5 to F9
		// keep 2 pixels each side.
		f10Button.setMinimumSize(new Dimension(25, 19));
		f10Button.setPreferredSize(new Dimension(58, 23));
		f10Button.addActionListener(this::f10Button_actionPerformed);
		f10Button.setRequestFocusEnabled(false);
		f10Button.setMargin(new Insets(0, 0, 0, 0));
		f10Button.setText("F10");
		f11Button.setFont(Util.smallestFontBold);
		f11Button.setPreferredSize(new Dimension(58, 23));
		f11Button.addActionListener(this::f11Button_actionPerformed);
		f11Button.setRequestFocusEnabled(false);
		f11Button.setMargin(new Insets(0, 0, 0, 0));
		f11Button.setText("F11");
		f12Button.setFont(Util.smallestFontBold);
		f12Button.setPreferredSize(new Dimension(58, 23));
		f12Button.addActionListener(this::f12Button_actionPerformed);
		f12Button.setRequestFocusEnabled(false);
		f12Button.setMargin(new Insets(0, 0, 0, 0));
		f12Button.setText("F12");
		// functionKeysPanel stacks the function key rows, the legend and the Save row vertically, using
		// functionKeysLayout.
		functionKeysPanel.setBorder(BorderFactory.createEtchedBorder());
		functionKeysPanel.setPreferredSize(new Dimension(168, 305));
		functionKeysPanel.setRequestFocusEnabled(false);
		functionKeysPanel.setLayout(functionKeysLayout);
		centerPanel.setPreferredSize(new Dimension(168, 380));
		centerPanel.setRequestFocusEnabled(false);
		keyingPanel.setPreferredSize(new Dimension(10, 95));
		keyingPanel.setLayout(keyingLayout);
		// Narrow 5-pixel-wide WEST gutter in keyingPanel, which indents the control stack.
		westSpacerPanel.setPreferredSize(new Dimension(5, 10));
		// keyingContentPanel stacks the speed, weight and correction rows, then the buffer label and area,
		// then the input row, top to bottom, 2 pixels apart.
		keyingContentPanel.setLayout(keyingContentLayout);
		keyingContentPanel.setPreferredSize(new Dimension(224, 195));
		transmissionLabel.setPreferredSize(new Dimension(150, 17));
		transmissionLabel.setText("Transmission buffer");
		speedPanel.setPreferredSize(new Dimension(145, 37));
		speedPanel.setLayout(speedLayout);
		f5TextField.setFont(Util.smallerFont);
		f5TextField.setPreferredSize(new Dimension(161, 25));
		f6TextField.setFont(Util.smallerFont);
		f6TextField.setPreferredSize(new Dimension(161, 25));
		f7TextField.setFont(Util.smallerFont);
		f7TextField.setPreferredSize(new Dimension(161, 25));
		f8TextField.setFont(Util.smallerFont);
		f8TextField.setPreferredSize(new Dimension(161, 25));
		f9TextField.setFont(Util.smallerFont);
		f9TextField.setPreferredSize(new Dimension(161, 25));
		f10TextField.setFont(Util.smallerFont);
		f10TextField.setPreferredSize(new Dimension(161, 25));
		f11TextField.setFont(Util.smallerFont);
		f11TextField.setPreferredSize(new Dimension(161, 25));
		f12TextField.setFont(Util.smallerFont);
		f12TextField.setPreferredSize(new Dimension(161, 25));
		speedLayout.setAlignment(FlowLayout.LEFT);
		speedLayout.setHgap(1);
		inputPanel.setPreferredSize(new Dimension(140, 50));
		inputPanel.setLayout(new BorderLayout());
		speedButtonPanel.setLayout(speedButtonLayout);
		speedButtonPanel.setPreferredSize(new Dimension(15, 28));
		speedButtonLayout.setVgap(0);
		weightLabel.setPreferredSize(new Dimension(60, 17));
		weightLabel.setText("Weight");
		weightTextField.setPreferredSize(new Dimension(55, 25));
		// Weight is shown as the keyer reports it through getWeight or moreWeight; the tooltip
		// gives its scale, where 100 means a dash three dots long.
		weightTextField.setToolTipText("Dash/Dot ratio (100% = 3x)");
		weightTextField.setEditable(false);
		weightButtonLayout.setVgap(0);
		weightButtonPanel.setPreferredSize(new Dimension(15, 28));
		weightButtonPanel.setLayout(weightButtonLayout);
		decreaseWeightButton.setFont(Util.smallestFont);
		decreaseWeightButton.setPreferredSize(new Dimension(50, 14));
		decreaseWeightButton.setRequestFocusEnabled(false);
		decreaseWeightButton.setMargin(new Insets(0, 0, 0, 0));
		decreaseWeightButton.setText("-");
		decreaseWeightButton.addActionListener(this::decreaseWeightButton_actionPerformed);
		increaseWeightButton.setFont(Util.smallestFont);
		increaseWeightButton.setPreferredSize(new Dimension(50, 14));
		increaseWeightButton.setRequestFocusEnabled(false);
		increaseWeightButton.setMargin(new Insets(0, 0, 0, 0));
		increaseWeightButton.setText("+");
		increaseWeightButton.addActionListener(this::increaseWeightButton_actionPerformed);
		correctionLabel.setPreferredSize(new Dimension(60, 17));
		correctionLabel.setToolTipText("Speed correction");
		correctionLabel.setText("Corr.");
		// Children are added to correctionPanel before its FlowLayout is set at a later step; this works
		// because a layout only arranges components when the panel is laid out.
		correctionPanel.add(correctionLabel, null);
		correctionTextField.setPreferredSize(new Dimension(55, 25));
		correctionTextField.setEditable(false);
		correctionPanel.add(correctionTextField, null);
		correctionButtonLayout.setVgap(0);
		// Unlike the speed and weight buttons, the correction buttons leave focus where it is
		// after acting.
		decreaseCorrectionButton.addActionListener(this::decreaseCorrectionButton_actionPerformed);
		decreaseCorrectionButton.setText("-");
		decreaseCorrectionButton.setMargin(new Insets(0, 0, 0, 0));
		decreaseCorrectionButton.setRequestFocusEnabled(false);
		decreaseCorrectionButton.setToolTipText("Reduce speed by 1%");
		decreaseCorrectionButton.setPreferredSize(new Dimension(50, 14));
		decreaseCorrectionButton.setFont(Util.smallestFont);
		increaseCorrectionButton.addActionListener(this::increaseCorrectionButton_actionPerformed);
		increaseCorrectionButton.setText("+");
		increaseCorrectionButton.setMargin(new Insets(0, 0, 0, 0));
		increaseCorrectionButton.setRequestFocusEnabled(false);
		increaseCorrectionButton.setToolTipText("Increase speed by 1%");
		increaseCorrectionButton.setPreferredSize(new Dimension(50, 14));
		increaseCorrectionButton.setFont(Util.smallestFont);
		correctionButtonPanel.setLayout(correctionButtonLayout);
		correctionButtonPanel.setPreferredSize(new Dimension(15, 28));
		correctionPanel.add(correctionButtonPanel, null);
		correctionButtonPanel.add(increaseCorrectionButton, null);
		correctionButtonPanel.add(decreaseCorrectionButton, null);
		// This spacer follows the correction buttons, so the Auto button, added during assembly,
		// ends up last in the row.
		correctionPanel.add(correctionSpacerLabel);
		correctionSpacerLabel.setPreferredSize(new Dimension(10, 10));
		autoCorrectButton.setFont(Util.smallestFont);
		autoCorrectButton.setMaximumSize(new Dimension(47, 19));
		autoCorrectButton.setPreferredSize(new Dimension(70, 25));
		autoCorrectButton.setToolTipText("Auto calibrate speed");
		autoCorrectButton.setText("Auto");
		autoCorrectButton.addActionListener(this::autoCorrectButton_actionPerformed);
		weightPanel.setPreferredSize(new Dimension(145, 37));
		weightPanel.setLayout(weightLayout);
		weightLayout.setAlignment(FlowLayout.LEFT);
		weightLayout.setHgap(1);
		correctionLayout.setHgap(1);
		correctionLayout.setAlignment(FlowLayout.LEFT);
		correctionPanel.setPreferredSize(new Dimension(145, 37));
		correctionPanel.setLayout(correctionLayout);
		jLabel1.setPreferredSize(new Dimension(145, 25));
		// replacePanel is a legend: each label shows a placeholder character usable in function key
		// texts, with its meaning as tooltip; nothing in this class expands those characters.
		replacePanel.setPreferredSize(new Dimension(160, 23));
		replacePanel.setRequestFocusEnabled(true);
		replacePanel.setLayout(replaceLayout);
		replaceLabel.setFont(Util.smallerFont);
		replaceLabel.setPreferredSize(new Dimension(48, 23));
		replaceLabel.setToolTipText("Replace with ...");
		replaceLabel.setText("Replace");
		replaceLayout.setAlignment(FlowLayout.LEFT);
		replaceLayout.setHgap(5);
		replaceLayout.setVgap(0);
		serialNumberLabel.setToolTipText("<Send Serial Number>");
		serialNumberLabel.setText("#");
		rstLabel.setToolTipText("<RS(T)>");
		rstLabel.setText("$");
		otherCallLabel.setToolTipText("Other station's <Callsign>");
		otherCallLabel.setText("@");
		asLabel.setToolTipText("'AS'");
		asLabel.setText("%");
		knLabel.setToolTipText("'KN'");
		knLabel.setText("&");
		// A blank label that only adds a gap between the "@" and "%" entries of the legend.
		jLabel8.setText(" ");
		arLabel.setToolTipText("'AR'");
		arLabel.setText("+");
		setTitle("jLog Keyer");
		f1Button.setText("F1");
		f1Button.setRequestFocusEnabled(false);
		f1Button.setFont(Util.smallestFontBold);
		f1Button.setPreferredSize(new Dimension(55, 21));
		f1Button.addActionListener(this::f1Button_actionPerformed);
		// F1 joins f1ToF4Panel here, before F2 to F4 are added during assembly, so it sits first in
		// the top row; F1 to F4 have no text fields.
		f1ToF4Panel.add(f1Button, null);
		f2Button.setText("F2");
		f2Button.addActionListener(this::f2Button_actionPerformed);
		f2Button.setMargin(new Insets(0, 2, 0, 2));
		f2Button.setFont(Util.smallestFontBold);
		f2Button.setPreferredSize(new Dimension(55, 21));
		f2Button.setRequestFocusEnabled(false);
		// F2 to F4 carry fixed meanings in their tooltips (halt, speed up, speed down), but here
		// they only send their key code to the keyer like every other F key.
		f2Button.setToolTipText("HALT");
		f3Button.setText("F3");
		f3Button.addActionListener(this::f3Button_actionPerformed);
		f3Button.setMargin(new Insets(0, 2, 0, 2));
		f3Button.setFont(Util.smallestFontBold);
		f3Button.setPreferredSize(new Dimension(55, 21));
		f3Button.setRequestFocusEnabled(false);
		f3Button.setToolTipText("Speed Up");
		f4Button.setText("F4");
		f4Button.addActionListener(this::f4Button_actionPerformed);
		f4Button.setMargin(new Insets(0, 2, 0, 2));
		f4Button.setFont(Util.smallestFontBold);
		f4Button.setPreferredSize(new Dimension(55, 21));
		f4Button.setRequestFocusEnabled(false);
		f4Button.setToolTipText("Speed Down");
		ownCallLabel.setText("*");
		ownCallLabel.setToolTipText("Own station's <Callsign>");
		keyingContentLayout.setVgap(2);
		f1ToF4Panel.setLayout(f1ToF4Layout);
		f1ToF4Layout.setAlignment(FlowLayout.LEFT);
		f1ToF4Layout.setHgap(1);
		f1ToF4Layout.setVgap(3);
		f5Panel.setLayout(f5Layout);
		f5Layout.setAlignment(FlowLayout.LEFT);
		f5Layout.setHgap(3);
		f5Layout.setVgap(0);
		f6Panel.setLayout(f6Layout);
		f6Layout.setAlignment(FlowLayout.LEFT);
		f6Layout.setHgap(3);
		f6Layout.setVgap(0);
		f7Panel.setLayout(f7Layout);
		f7Layout.setAlignment(FlowLayout.LEFT);
		f7Layout.setHgap(3);
		f7Layout.setVgap(0);
		f8Panel.setLayout(f8Layout);
		f8Layout.setAlignment(FlowLayout.LEFT);
		f8Layout.setHgap(3);
		f8Layout.setVgap(0);
		f9Panel.setLayout(f9Layout);
		f9Layout.setAlignment(FlowLayout.LEFT);
		f9Layout.setHgap(3);
		f9Layout.setVgap(0);
		f10Panel.setLayout(f10Layout);
		f10Layout.setAlignment(FlowLayout.LEFT);
		f10Layout.setHgap(3);
		f10Layout.setVgap(0);
		f11Panel.setLayout(f11Layout);
		f11Layout.setAlignment(FlowLayout.LEFT);
		f11Layout.setHgap(3);
		f11Layout.setVgap(0);
		f12Panel.setLayout(f12Layout);
		f12Layout.setAlignment(FlowLayout.LEFT);
		f12Layout.setHgap(3);
		f12Layout.setVgap(0);
		functionKeysLayout.setHgap(3);
		functionKeysLayout.setVgap(2);
		f1ToF4Panel.setPreferredSize(new Dimension(160, 25));
		// A 1-pixel-high empty label used as a spacer between the F8 and F9 rows.
		jLabel11.setPreferredSize(new Dimension(165, 1));
		jLabel11.setText("");
		saveF_KeysButton.setFont(Util.smallerFont);
		saveF_KeysButton.setPreferredSize(new Dimension(75, 23));
		saveF_KeysButton.setToolTipText("Save Function Key values");
		saveF_KeysButton.setText("Save");
		saveF_KeysButton.addActionListener(this::saveF_KeysButton_actionPerformed);
		saveButtonPanel.setPreferredSize(new Dimension(165, 28));
		saveButtonPanel.setLayout(saveButtonLayout);
		saveButtonLayout.setAlignment(FlowLayout.CENTER);
		saveButtonLayout.setVgap(0);
		// Assembly starts here; the order of the add calls decides the top-to-bottom and
		// left-to-right order inside each flow layout.
		getContentPane().add(keyerPanel);
		keyerPanel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(keyingPanel, BorderLayout.CENTER);
		keyingPanel.add(westSpacerPanel, BorderLayout.WEST);
		// keyingContentPanel takes the CENTER of keyingPanel, so it grows with the dialog while westSpacerPanel keeps its
		// width.
		keyingPanel.add(keyingContentPanel, BorderLayout.CENTER);
		keyingContentPanel.add(speedPanel, null);
		speedPanel.add(speedLabel, null);
		speedPanel.add(speedTextField, null);
		speedPanel.add(speedButtonPanel, null);
		speedButtonPanel.add(increaseSpeedButton, null);
		speedButtonPanel.add(decreaseSpeedButton, null);
		keyingContentPanel.add(weightPanel, null);
		weightPanel.add(weightLabel, null);
		weightPanel.add(weightTextField, null);
		weightPanel.add(weightButtonPanel, null);
		weightButtonPanel.add(increaseWeightButton, null);
		weightButtonPanel.add(decreaseWeightButton, null);
		keyingContentPanel.add(correctionPanel, null);
		correctionPanel.add(autoCorrectButton, null);
		keyingContentPanel.add(transmissionLabel, null);
		// The buffer label and area go between the correction row and the input row, so the text
		// waiting to be sent shows right above where it is typed.
		keyingContentPanel.add(transmissionTextArea, null);
		keyingContentPanel.add(inputPanel, null);
		inputPanel.add(inputLabel, BorderLayout.NORTH);
		// add without a constraint puts inputFieldPanel into the CENTER of inputPanel's BorderLayout, under the
		// label placed NORTH.
		inputPanel.add(inputFieldPanel);
		inputTextField.setFont(Util.smallerFont);
		inputFieldPanel.add(inputTextField);
		inputTextField.setPreferredSize(new Dimension(100, 25));
		inputTextField.setToolTipText("Type characters here...");
		// A green background marks that the field has focus and keystrokes go to the keyer; white
		// means they do not.
		inputTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				inputTextField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				inputTextField_focusLost(e);
			}
		});
		// All three key events are forwarded: press and release by key code (which covers F keys
		// and Pause), typed by character.
		inputTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				inputTextField_keyReleased(e);
			}

			@Override
			public void keyPressed(KeyEvent e) {
				inputTextField_keyPressed(e);
			}

			@Override
			public void keyTyped(KeyEvent e) {
				inputTextField_keyTyped(e);
			}
		});
		pauseToggleButton.setFont(Util.smallestFontBold);
		inputFieldPanel.add(pauseToggleButton);
		pauseToggleButton.setPreferredSize(new Dimension(75, 26));
		pauseToggleButton.setToolTipText("Pause output");
		pauseToggleButton.setText("Pause");
		// A ChangeListener fires on every model change of the button (rollover, arming, pressing),
		// not only on selection, so the handler must filter those events itself.
		pauseToggleButton.addChangeListener(this::pauseToggleButton_stateChanged);
		// Function keys take the NORTH of centerPanel, above the speed and input controls.
		centerPanel.add(functionKeysPanel, BorderLayout.NORTH);
		functionKeysPanel.add(f1ToF4Panel, null);
		f1ToF4Panel.add(f2Button, null);
		f1ToF4Panel.add(f3Button, null);
		f1ToF4Panel.add(f4Button, null);
		functionKeysPanel.add(f5Panel, null);
		f5Panel.add(f5Button, null);
		f5Panel.add(f5TextField, null);
		functionKeysPanel.add(f6Panel, null);
		f6Panel.add(f6Button, null);
		f6Panel.add(f6TextField, null);
		functionKeysPanel.add(f7Panel, null);
		f7Panel.add(f7Button, null);
		f7Panel.add(f7TextField, null);
		functionKeysPanel.add(f8Panel, null);
		f8Panel.add(f8Button, null);
		f8Panel.add(f8TextField, null);
		// The spacer splits F5 to F8 from F9 to F12 into two visual groups.
		functionKeysPanel.add(jLabel11, null);
		functionKeysPanel.add(f9Panel, null);
		f9Panel.add(f9Button, null);
		f9Panel.add(f9TextField, null);
		functionKeysPanel.add(f10Panel, null);
		f10Panel.add(f10Button, null);
		f10Panel.add(f10TextField, null);
		functionKeysPanel.add(f11Panel, null);
		f11Panel.add(f11Button, null);
		f11Panel.add(f11TextField, null);
		functionKeysPanel.add(f12Panel, null);
		f12Panel.add(f12Button, null);
		f12Panel.add(f12TextField, null);
		// The placeholder legend sits under F12, followed by the Save row.
		functionKeysPanel.add(replacePanel, null);
		replacePanel.add(replaceLabel, null);
		replacePanel.add(ownCallLabel, null);
		replacePanel.add(serialNumberLabel, null);
		replacePanel.add(rstLabel, null);
		replacePanel.add(otherCallLabel, null);
		replacePanel.add(jLabel8, null);
		replacePanel.add(asLabel, null);
		replacePanel.add(knLabel, null);
		replacePanel.add(arLabel, null);
		functionKeysPanel.add(saveButtonPanel, null);
		saveButtonPanel.add(saveF_KeysButton, null);
		// Each F5 to F12 text field pushes its text into functionKeyHandler when it loses focus;
		// these listeners do not touch the file.
		f5TextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				f5TextField_focusLost(e);
			}
		});
		f6TextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				f6TextField_focusLost(e);
			}
		});
		f7TextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				f7TextField_focusLost(e);
			}
		});
		f8TextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				f8TextField_focusLost(e);
			}
		});
		f9TextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				f9TextField_focusLost(e);
			}
		});
		f10TextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				f10TextField_focusLost(e);
			}
		});
		f11TextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				f11TextField_focusLost(e);
			}
		});
		f12TextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				f12TextField_focusLost(e);
			}
		});
		// Must run last: it writes into fields configured above and asks MainLogFrame.keyer for
		// values, so the keyer has to exist before any KeyerDialog is built.
		myInit();
	}

	/**
	 * My part of initialization. Reads function keys and displays them on the dialog.
	 */
	private void myInit() {
		// Reads the stored function key texts from funckeys.txt under JLog.savePath; because the
		// field is static, building a second dialog drops any unsaved edits held by the previous
		// handler.
		functionKeyHandler = new FunctionKeyHandler(JLog.savePath + "funckeys.txt");
		
		// setSpeed is called with 0 and its int result is shown as the starting speed; no speed is
		// chosen by the dialog itself here.
		final String speedText = Integer.toString(MainLogFrame.keyer.setSpeed(0));
		speedTextField.setText(speedText);

		// getWeight returns a long, hence Long.toString, the same as the moreWeight results shown
		// later.
		weightTextField.setText(Long.toString(MainLogFrame.keyer.getWeight()));

		// The correction display always starts at "1.0"; the keyer's own correction is neither
		// read nor set here, so the two only agree once a correction button has been pressed.
		correctionTextField.setText("1.0");

		// The toggle starts out showing the pause state last forwarded to the keyer.
		pauseToggleButton.setSelected(isPause);

		// Each F5 to F12 field gets its stored text, and the same text as tooltip; later edits
		// change the text but not the tooltip.
		String str = functionKeyHandler.getFunctionKey(5);
		f5TextField.setText(str);
		f5TextField.setToolTipText(str);

		str = functionKeyHandler.getFunctionKey(6);
		f6TextField.setText(str);
		f6TextField.setToolTipText(str);

		str = functionKeyHandler.getFunctionKey(7);
		f7TextField.setText(str);
		f7TextField.setToolTipText(str);

		str = functionKeyHandler.getFunctionKey(8);
		f8TextField.setText(str);
		f8TextField.setToolTipText(str);

		str = functionKeyHandler.getFunctionKey(9);
		f9TextField.setText(str);
		f9TextField.setToolTipText(str);

		str = functionKeyHandler.getFunctionKey(10);
		f10TextField.setText(str);
		f10TextField.setToolTipText(str);

		str = functionKeyHandler.getFunctionKey(11);
		f11TextField.setText(str);
		f11TextField.setToolTipText(str);

		str = functionKeyHandler.getFunctionKey(12);
		f12TextField.setText(str);
		f12TextField.setToolTipText(str);

		// Both calls ask for focus on the input field so that typing reaches the keyer as soon as
		// the dialog is shown.
		inputTextField.requestDefaultFocus();
		inputTextField.requestFocus();
	}

	/**
	 * 'increase speed' button pressed.
	 */
	private void increaseSpeedButton_actionPerformed(ActionEvent e) {
		// speedup(true) raises the keyer's speed and returns the new value, so the display always
		// shows what the keyer accepted rather than a value computed here.
		speedTextField.setText(Integer.toString(MainLogFrame.keyer.speedup(true)));
		inputTextField.requestFocus();
	}

	/**
	 * 'decrease speed' button pressed.
	 */
	private void decreaseSpeedButton_actionPerformed(ActionEvent e) {
		// Same as the increase button, with speedup(false).
		speedTextField.setText(Integer.toString(MainLogFrame.keyer.speedup(false)));
		inputTextField.requestFocus();
	}

	/**
	 * Set the contents of the transmissionTextArea.
	 * 
	 * @param str Text to set
	 */
	void setSendingText(String str) {
		// Replaces the whole buffer text; there is no appending, so the caller must pass the full
		// pending string each time.
		transmissionTextArea.setText(str);
	}

	/**
	 * Handles "key pressed" event in the {@link #inputTextField}.
	 */
	final void inputTextField_keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		// Presses are forwarded by key code only; characters arrive separately through keyTyped.
		MainLogFrame.keyer.handleKeyPressed(keyCode);
	}

	/**
	 * Handles "key released" event in the {@link #inputTextField}.
	 */
	final void inputTextField_keyReleased(KeyEvent e) {
		int keyCode = e.getKeyCode();

		// The field is cleared on every release, so it never builds up text; the keyer gets
		// characters from the events, not from the field's contents.
		inputTextField.setText("");

		// Releases are forwarded after the field is cleared; F-key and Pause buttons reuse this
		// same keyer entry point with a synthesized code.
		MainLogFrame.keyer.handleKeyReleased(keyCode);
	}

	/**
	 * Handles "key typed" event in the {@link #inputTextField}.
	 */
	final void inputTextField_keyTyped(KeyEvent e) {
		// Forwards the typed character, for example 'a' for the A key, which is the path ordinary
		// text takes into the keyer.
		MainLogFrame.keyer.handleKeyTyped(e.getKeyChar());
	}

	/**
	 * Handles a 'F1' signal
	 */
	final void f1Button_actionPerformed(ActionEvent e) {
		// Sends the F1 code through handleKeyReleased, just as releasing F1 in the input field
		// would; F2 to F12 below differ only in the code.
		int keyCode = KeyEvent.VK_F1;
		MainLogFrame.keyer.handleKeyReleased(keyCode);
		inputTextField.requestFocus();
	}

	/**
	 * Handles a 'F2' signal
	 */
	void f2Button_actionPerformed(ActionEvent e) {
		int keyCode = KeyEvent.VK_F2;
		MainLogFrame.keyer.handleKeyReleased(keyCode);
		inputTextField.requestFocus();
	}

	/**
	 * Handles a 'F3' signal
	 */
	final void f3Button_actionPerformed(ActionEvent e) {
		int keyCode = KeyEvent.VK_F3;
		MainLogFrame.keyer.handleKeyReleased(keyCode);
		inputTextField.requestFocus();
	}

	/**
	 * Handles a 'F4' signal
	 */
	final void f4Button_actionPerformed(ActionEvent e) {
		int keyCode = KeyEvent.VK_F4;
		MainLogFrame.keyer.handleKeyReleased(keyCode);
		inputTextField.requestFocus();
	}

	/**
	 * Handles a 'F5' signal
	 */
	private void f5Button_actionPerformed(ActionEvent e) {
		int keyCode = KeyEvent.VK_F5;
		MainLogFrame.keyer.handleKeyReleased(keyCode);
		inputTextField.requestFocus();
	}

	/**
	 * Handles a 'F6' signal
	 */
	private void f6Button_actionPerformed(ActionEvent e) {
		int keyCode = KeyEvent.VK_F6;
		MainLogFrame.keyer.handleKeyReleased(keyCode);
		inputTextField.requestFocus();
	}

	/**
	 * Handles a 'F7' signal
	 */
	private void f7Button_actionPerformed(ActionEvent e) {
		int keyCode = KeyEvent.VK_F7;
		MainLogFrame.keyer.handleKeyReleased(keyCode);
		inputTextField.requestFocus();
	}

	/**
	 * Handles a 'F8' signal
	 */
	private void f8Button_actionPerformed(ActionEvent e) {
		int keyCode = KeyEvent.VK_F8;
		MainLogFrame.keyer.handleKeyReleased(keyCode);
		inputTextField.requestFocus();
	}

	/**
	 * Handles a 'F9' signal
	 */
	private void f9Button_actionPerformed(ActionEvent e) {
		int keyCode = KeyEvent.VK_F9;
		MainLogFrame.keyer.handleKeyReleased(keyCode);
		inputTextField.requestFocus();
	}

	/**
	 * Handles a 'F10' signal
	 */
	private void f10Button_actionPerformed(ActionEvent e) {
		int keyCode = KeyEvent.VK_F10;
		MainLogFrame.keyer.handleKeyReleased(keyCode);
		inputTextField.requestFocus();
	}

	/**
	 * Handles a 'F11' signal
	 */
	private void f11Button_actionPerformed(ActionEvent e) {
		int keyCode = KeyEvent.VK_F11;
		MainLogFrame.keyer.handleKeyReleased(keyCode);
		inputTextField.requestFocus();
	}

	/**
	 * Handles a 'F12' signal
	 */
	private void f12Button_actionPerformed(ActionEvent e) {
		int keyCode = KeyEvent.VK_F12;
		MainLogFrame.keyer.handleKeyReleased(keyCode);
		inputTextField.requestFocus();
	}

	/**
	 * Handles the state change of the {@link #pauseToggleButton}.
	 */
	final void pauseToggleButton_stateChanged(ChangeEvent e) {
		// The state is toggled only when isPause disagrees with the selection: clicking from
		// unselected flips isPause from false to true and sends one VK_PAUSE, while the rollover
		// and arming events that follow find both sides equal and send nothing.
		if (isPause == false && pauseToggleButton.isSelected() == true || isPause == true && pauseToggleButton.isSelected() == false) {
			isPause = !isPause;
			int keyCode = KeyEvent.VK_PAUSE;
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
		inputTextField.requestFocus();
	}

	/**
	 * Saves the contents of the function key text boxes to file.
	 */
	final void saveF_KeysButton_actionPerformed(ActionEvent e) {
		// Option type 0 is YES_NO_OPTION and a result of 0 is YES_OPTION; No or closing the dialog
		// returns another value, so nothing is saved.
		int n = JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame, "Replace saved values?", "Function keys", 0);
		// Only texts already pushed into the handler by the focus-lost listeners are saved; an
		// edit in a field that still has focus is not included until it loses focus.
		if (n == 0) // YES_OPTION
			functionKeyHandler.SaveFunctionKeys();
		inputTextField.requestFocus();
	}

	/**
	 * Increases the Weight parameter.
	 */
	final void increaseWeightButton_actionPerformed(ActionEvent e) {
		// moreWeight(true) changes the weight in the keyer and returns the new value as a long,
		// which becomes the display.
		weightTextField.setText(Long.toString(MainLogFrame.keyer.moreWeight(true)));
		inputTextField.requestFocus();
	}

	/**
	 * Decreases the Weight parameter.
	 */
	final void decreaseWeightButton_actionPerformed(ActionEvent e) {
		weightTextField.setText(Long.toString(MainLogFrame.keyer.moreWeight(false)));
		inputTextField.requestFocus();
	}

	/**
	 * Starts calibration of the speed by sending the word "paris" several times at 20wpm.
	 */
	final void autoCorrectButton_actionPerformed(ActionEvent e) {
		// Send CW at 20wpm
		MainLogFrame.keyer.setSpeed(20);
		// The speed display is set to "20" directly instead of from the keyer's return value,
		// unlike the speed buttons.
		speedTextField.setText("20");
		// Calibration mode is switched on before the text is queued, so the keyer knows the
		// following output is a calibration run.
		MainLogFrame.keyer.setCalibrating(true);
		// Ten copies of "paris", the standard word for timing words per minute, then two spaces;
		// the call only queues text and returns at once.
		MainLogFrame.keyer.putstr("paris paris paris paris paris paris paris paris paris paris  ");

		inputTextField.requestFocus();
	}

	/**
	 * Decreases the 'Correction' text field by 1%.
	 */
	final void decreaseCorrectionButton_actionPerformed(ActionEvent e) {
		// Round to two decimals because of the inexactness of floating point values
		double corr = (float) Double.parseDouble(correctionTextField.getText());
		// The value is rounded to hundredths by adding 0.005 and truncating: "1.0" gives (1.0 +
		// 0.005) * 100 = 100.5, so i is 100 and corr is 1.0. The float cast above adds small
		// error, which this step absorbs. Truncation rounds correctly for values of zero or more.
		int i = (int) ((corr + 0.005) * 100.0);
		corr = i / 100.0;
		// Subtracting 0.01 in binary floating point lands near, not exactly on, a hundredth, which
		// is why it is rounded a second time.
		corr -= 0.01;
		// and round again - a previous computation can cause some error in the second decimal.
		i = (int) ((corr + 0.005) * 100.0);
		// Continuing the example: 1.0 - 0.01 = 0.99, (0.99 + 0.005) * 100 = 99.5, i = 99, corr =
		// 0.99, shown as "0.99".
		corr = i / 100.0;
		correctionTextField.setText(Double.toString(corr));
		// The keyer gets the same rounded value that is displayed, so display and keyer agree
		// after each press.
		MainLogFrame.keyer.setCorrection(corr);
	}

	/**
	 * Increases the 'Correction' text field by 1%.
	 */
	final void increaseCorrectionButton_actionPerformed(ActionEvent e) {
		// Same rounding as the decrease button: "0.99" becomes 0.99 after the first rounding, 1.0
		// after adding 0.01, and stays 1.0 after the second rounding.
		double corr = (float) Double.parseDouble(correctionTextField.getText());
		int i = (int) ((corr + 0.005) * 100.0);
		corr = i / 100.0;
		corr += 0.01;
		i = (int) ((corr + 0.005) * 100.0);
		corr = i / 100.0;
		// Double.toString writes 1.0 as "1.0" and 1.01 as "1.01", forms the next parseDouble reads
		// back without trouble.
		correctionTextField.setText(Double.toString(corr));
		MainLogFrame.keyer.setCorrection(corr);
	}

	/**
	 * Updates function key 5 after the contents of its text box are changed.
	 */
	final void f5TextField_focusLost(FocusEvent e) {
		// Updates F5 in the handler when the field loses focus, then sends focus back to the input
		// field; F6 to F12 follow the same pattern.
		functionKeyHandler.updateFunctionKey(5, f5TextField.getText());
		inputTextField.requestFocus();
	}

	/**
	 * Updates function key 6 after the contents of its text box are changed.
	 */
	final void f6TextField_focusLost(FocusEvent e) {
		functionKeyHandler.updateFunctionKey(6, f6TextField.getText());
		inputTextField.requestFocus();
	}

	/**
	 * Updates function key 7 after the contents of its text box are changed.
	 */
	final void f7TextField_focusLost(FocusEvent e) {
		functionKeyHandler.updateFunctionKey(7, f7TextField.getText());
		inputTextField.requestFocus();
	}

	/**
	 * Updates function key 8 after the contents of its text box are changed.
	 */
	final void f8TextField_focusLost(FocusEvent e) {
		functionKeyHandler.updateFunctionKey(8, f8TextField.getText());
		inputTextField.requestFocus();
	}

	/**
	 * Updates function key 9 after the contents of its text box are changed.
	 */
	void f9TextField_focusLost(FocusEvent e) {
		functionKeyHandler.updateFunctionKey(9, f9TextField.getText());
		inputTextField.requestFocus();
	}

	/**
	 * Updates function key 10 after the contents of its text box are changed.
	 */
	final void f10TextField_focusLost(FocusEvent e) {
		functionKeyHandler.updateFunctionKey(10, f10TextField.getText());
		inputTextField.requestFocus();
	}

	/**
	 * Updates function key 11 after the contents of its text box are changed.
	 */
	final void f11TextField_focusLost(FocusEvent e) {
		functionKeyHandler.updateFunctionKey(11, f11TextField.getText());
		inputTextField.requestFocus();
	}

	/**
	 * Updates function key 12 after the contents of its text box are changed.
	 */
	final void f12TextField_focusLost(FocusEvent e) {
		functionKeyHandler.updateFunctionKey(12, f12TextField.getText());
		inputTextField.requestFocus();
	}

	void inputTextField_focusGained(FocusEvent e) {
		// Paired with the focus-lost handler below, so the color always shows whether keystrokes
		// go to the keyer.
		inputTextField.setBackground(Color.green);
	}

	void inputTextField_focusLost(FocusEvent e) {
		// Any loss of focus, including to another window, sets the field back to white.
		inputTextField.setBackground(Color.white);
		MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_ALT);
	}
}
