/*
 * Builds a dialog of filter rows for callsign, frequency, mode, location and date, plus OK and
 * Cancel buttons, and sets up its starting state. The constructor calls initComponents, which
 * sizes the components, nests each row inside the center panel and attaches listener objects built
 * with this dialog. It then calls populateFields to fill the combos and radio labels from
 * SettingsDialog.frqs, ModeConfig and MainLogFrame.profile. The package-private on... methods take
 * the events: the operator handlers enable one or two value inputs, the location handlers copy a
 * profile locator into the text field, and onCancel disposes the dialog.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Dialog window for entering filter criteria (callsign, frequency, mode,
 * location and date).
 *
 */

public class FilterDialog extends JDialog {
    /**
     * Loaded once when the class initializes; each setText and tooltip call with a key below reads
     * this bundle, so a missing key throws MissingResourceException while the components are
     * built.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");
    JPanel dialogPanel = new JPanel();
    BorderLayout borderLayout = new BorderLayout();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JPanel centerPanel = new JPanel();
    JPanel callsignPanel = new JPanel();
    JTextField callsignField = new JTextField();
    JLabel callsignLabel = new JLabel();
    JPanel frequencyPanel = new JPanel();
    JLabel frequencyLabel = new JLabel();
    FlowLayout callsignLayout = new FlowLayout();
    FlowLayout frequencyLayout = new FlowLayout();
    /**
     * Operator choice for the frequency filter; its selection decides which of frequencyCombo and
     * frequencyCombo2 are enabled.
     */
    JComboBox frequencyOpCombo = new JComboBox();
    JComboBox frequencyCombo = new JComboBox();
    JPanel modePanel = new JPanel();
    JLabel modeLabel = new JLabel();
    JComboBox modeCombo = new JComboBox();
    JPanel locationPanel = new JPanel();
    JLabel locationLabel = new JLabel();
    JRadioButton location1Radio = new JRadioButton();
    JRadioButton location2Radio = new JRadioButton();
    FlowLayout locationLayout = new FlowLayout();
    FlowLayout modeLayout = new FlowLayout();
    /**
     * Upper value of a frequency range, enabled only for the "><" operator.
     */
    JComboBox frequencyCombo2 = new JComboBox();
    JPanel dateRowPanel = new JPanel();
    /**
     * Makes the two location radios mutually exclusive once populateFields adds them; neither is
     * selected at first.
     */
    ButtonGroup locationGroup = new ButtonGroup();
    JTextField locationField = new JTextField();
    JLabel locationSpacer = new JLabel();
    JPanel separatorPanel = new JPanel();
    JLabel dateLabel = new JLabel();
    FlowLayout dateLayout = new FlowLayout();
    JTextField dateField1 = new JTextField();
    /**
     * Operator choice for the date filter; its selection decides which of dateField1 and
     * dateField2 are enabled.
     */
    JComboBox dateOpCombo = new JComboBox();
    /**
     * Second date, used only with the "><" operator and disabled until it is chosen.
     */
    JTextField dateField2 = new JTextField();
    JLabel frequencySpacer = new JLabel();
    JPanel callsignSpacer = new JPanel();
    JPanel modeSpacer = new JPanel();
    JPanel locationFillPanel = new JPanel();
    VerticalFlowLayout centerLayout = new VerticalFlowLayout();
    JLabel dateSpacer = new JLabel();

    /**
     * An exception thrown while building the components is printed and swallowed; since pack sits
     * in the same try block, it is then skipped and the dialog is left unsized.
     */
    public FilterDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            initComponents();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a non-modal dialog with no owner and an empty title.
     */
    public FilterDialog() {
        this(null, "", false);
    }

    /**
     * Configures and assembles every component; filling in values through populateFields is the
     * last step, once each combo and radio exists and has its listener.
     */
    private void initComponents() {
        //Layouts
        dialogPanel.setLayout(borderLayout);

        //ButtonsPanel, OK & Cancel buttons
        okButton.setNextFocusableComponent(cancelButton);
        okButton.setPreferredSize(new Dimension(85, 27));
        okButton.setText(bundle.getString("okButton_T"));
        cancelButton.setPreferredSize(new Dimension(85, 27));
        cancelButton.setText(bundle.getString("cancelButton_T"));
        cancelButton.addActionListener(new FilterDialogRelay(this));

        centerPanel.setLayout(centerLayout);
        // The fixed preferred sizes give pack a predictable result, with the main panel asking for
        // 415 by 270 pixels and the button strip for 45 pixels of height.
        dialogPanel.setPreferredSize(new Dimension(415, 270));
        // With request-focus disabled, clicking these panels and labels does not pull keyboard
        // focus away from the input fields.
        dialogPanel.setRequestFocusEnabled(false);
        buttonPanel.setPreferredSize(new Dimension(161, 45));
        buttonPanel.setRequestFocusEnabled(false);
        centerPanel.setRequestFocusEnabled(false);
        callsignLabel.setPreferredSize(new Dimension(85, 21));
        callsignLabel.setRequestFocusEnabled(false);
        callsignLabel.setText(bundle.getString("callsignLab_T"));
        callsignField.setPreferredSize(new Dimension(200, 21));
        callsignField.setToolTipText(bundle.getString("callsignTextField_TT"));
        // The callsign starts as "*"; onCallsignFocusGained selects it, so typing replaces it.
        callsignField.setText("*");
        callsignField.addFocusListener(new MainFocusGainedListener(this));
        frequencyPanel.setPreferredSize(new Dimension(390, 30));
        frequencyPanel.setLayout(frequencyLayout);
        frequencyLabel.setPreferredSize(new Dimension(85, 17));
        frequencyLabel.setText(bundle.getString("Frequency"));
        callsignPanel.setPreferredSize(new Dimension(375, 30));
        callsignPanel.setLayout(callsignLayout);
        frequencyOpCombo.setPreferredSize(new Dimension(70, 21));
        frequencyOpCombo.addActionListener(new MenuActionListener(this));
        // Each row is left-aligned with 10 pixel gaps between components.
        callsignLayout.setAlignment(FlowLayout.LEFT);
        callsignLayout.setHgap(10);
        frequencyLayout.setAlignment(FlowLayout.LEFT);
        frequencyLayout.setHgap(10);
        frequencyCombo.setPreferredSize(new Dimension(85, 21));
        modeLabel.setPreferredSize(new Dimension(85, 17));
        modeLabel.setText(bundle.getString("Mode"));
        locationLabel.setPreferredSize(new Dimension(85, 17));
        locationLabel.setText(bundle.getString("locationRB_T"));
        location1Radio.setPreferredSize(new Dimension(55, 25));
        location1Radio.setText(bundle.getString("locRadioButton1_T"));
        location2Radio.setPreferredSize(new Dimension(60, 25));
        location2Radio.setText(bundle.getString("locRadioButton2_T"));
        locationPanel.setPreferredSize(new Dimension(375, 35));
        locationPanel.setLayout(locationLayout);
        modePanel.setPreferredSize(new Dimension(375, 31));
        modePanel.setLayout(modeLayout);
        locationLayout.setAlignment(FlowLayout.LEFT);
        locationLayout.setHgap(10);
        modeLayout.setAlignment(FlowLayout.LEFT);
        modeLayout.setHgap(10);
        modeCombo.setPreferredSize(new Dimension(85, 21));
        // The second frequency applies only to the "><" range operator, so it starts disabled, as
        // dateField2 does.
        frequencyCombo2.setEnabled(false);
        frequencyCombo2.setPreferredSize(new Dimension(85, 21));
        dateRowPanel.setPreferredSize(new Dimension(375, 30));
        dateRowPanel.setLayout(dateLayout);
        locationField.setPreferredSize(new Dimension(45, 21));
        locationSpacer.setPreferredSize(new Dimension(1, 20));
        separatorPanel.setPreferredSize(new Dimension(330, 2));
        dateLabel.setPreferredSize(new Dimension(85, 17));
        dateLabel.setText(bundle.getString("Date"));
        dateLayout.setAlignment(FlowLayout.LEFT);
        dateLayout.setHgap(10);
        dateField1.setPreferredSize(new Dimension(85, 21));
        dateOpCombo.setPreferredSize(new Dimension(70, 21));
        dateOpCombo.addActionListener(new EventRelay(this));
        dateField2.setEnabled(false);
        dateField2.setPreferredSize(new Dimension(85, 21));
        // The 10-pixel spacers in the frequency and date rows sit between the first and second
        // value inputs.
        frequencySpacer.setPreferredSize(new Dimension(10, 17));
        // These three 70-pixel fillers, with a 45-pixel minimum, sit between label and input in
        // the callsign, mode and location rows. They match the 70-pixel operator combos of the
        // frequency and date rows. Example: 85 label + 10 gap + 70 filler + 10 gap puts each input
        // at the same x offset as the first value input in those rows.
        callsignSpacer.setMinimumSize(new Dimension(45, 17));
        callsignSpacer.setPreferredSize(new Dimension(70, 17));
        modeSpacer.setMinimumSize(new Dimension(45, 17));
        modeSpacer.setPreferredSize(new Dimension(70, 17));
        locationFillPanel.setMinimumSize(new Dimension(45, 17));
        locationFillPanel.setPreferredSize(new Dimension(70, 17));
        centerLayout.setHgap(10);
        centerLayout.setVgap(10);
        dateSpacer.setPreferredSize(new Dimension(10, 17));
        // The separator and date row are added to centerPanel before the callsign, frequency, mode
        // and location rows, so they come first in its component order.
        centerPanel.add(separatorPanel, null);
        centerPanel.add(dateRowPanel, null);
        dateRowPanel.add(dateLabel, null);
        dateRowPanel.add(dateOpCombo, null);
        dateRowPanel.add(dateField1, null);
        dateRowPanel.add(dateSpacer, null);
        // Added without a constraint, dialogPanel fills the center of the content pane's default
        // BorderLayout.
        getContentPane().add(dialogPanel);
        dialogPanel.add(centerPanel, BorderLayout.CENTER);
        centerPanel.add(callsignPanel, null);
        callsignPanel.add(callsignLabel, null);
        callsignPanel.add(callsignSpacer, null);
        callsignPanel.add(callsignField, null);
        centerPanel.add(frequencyPanel, null);
        frequencyPanel.add(frequencyLabel, null);
        frequencyPanel.add(frequencyOpCombo, null);
        frequencyPanel.add(frequencyCombo, null);
        frequencyPanel.add(frequencySpacer, null);
        frequencyPanel.add(frequencyCombo2, null);
        centerPanel.add(modePanel, null);
        modePanel.add(modeLabel, null);
        modePanel.add(modeSpacer, null);
        modePanel.add(modeCombo, null);
        centerPanel.add(locationPanel, null);
        locationPanel.add(locationLabel, null);
        locationPanel.add(locationFillPanel, null);
        locationPanel.add(locationField, null);
        locationPanel.add(locationSpacer, null);
        locationPanel.add(location1Radio, null);
        locationPanel.add(location2Radio, null);
        dialogPanel.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        // Added last, dateField2 follows dateSpacer, so the date row runs label, operator, value,
        // spacer, second value, like the frequency row.
        dateRowPanel.add(dateField2, null);
        location1Radio.addActionListener(new FilterActionForwarder(this));
        location2Radio.addActionListener(new Location2ActionForwarder(this));

        // Listeners are attached before the combos are filled, so any action event fired while
        // items are added already reaches them.
        populateFields();
    }

    /**
     * populates various GUI components with values
     */
    private void populateFields() {

        //populate operators
        String[] operators = {"", "=", ">=", "<=", "><"};
        // The same five operators serve both filters: the blank entry means no condition, and "><"
        // is the two-value range handled by onDateOpChanged and onFrequencyOpChanged.
        for (int i = 0; i < operators.length; i++) {
            dateOpCombo.addItem(operators[i]);
            frequencyOpCombo.addItem(operators[i]);
        }

        // populate frequencies
        for (int i = 0; i < SettingsDialog.frqs.length; i++) {
            // Both frequency combos receive the full SettingsDialog.frqs list in the same order,
            // so either one can hold a range bound.
            frequencyCombo.addItem(SettingsDialog.frqs[i]);
        }

        for (int i = 0; i < SettingsDialog.frqs.length; i++) {
            frequencyCombo2.addItem(SettingsDialog.frqs[i]);
        }

        // For a non-editable JComboBox, a profile frequency that is not among the items leaves the
        // current selection unchanged.
        frequencyCombo.setSelectedItem(MainLogFrame.profile.getFreq1());
        frequencyCombo2.setSelectedItem(MainLogFrame.profile.getFreq2());

        // populate modes
        ModeConfig modeConfig = MainLogFrame.modeConfig;
        Object[] modes = ModeConfig.getActiveModes();

        for (int i = 0; i < modes.length; i++) {
            // Each active mode is cast to String, so a non-String entry throws ClassCastException
            // here.
            modeCombo.addItem((String) modes[i]);
        }

        // populate locations
        location1Radio.setText(MainLogFrame.profile.getLoc1Id());
        // The profile's location ids replace the bundle texts set in initComponents.
        location2Radio.setText(MainLogFrame.profile.getLoc2Id());
        locationGroup.add(location1Radio);
        locationGroup.add(location2Radio);
        // set focus on callsignField
        callsignField.requestFocus();
    }

    /**
     * Cancel button onclick event
     *
     * @param e ActionEvent caused by the cancel button
     */

    final void onCancel(ActionEvent e) {
        // Closes the dialog and releases its window resources; no filter values are read here.
        dispose();
    }

    /**
     * method that disables/enables GUI controls of the date filter
     * in this dialog depending on the operator selected
     *
     * @param e ActionEvent
     */

    final void onDateOpChanged(ActionEvent e) {
        // Requires a selected operator, since a null selection throws NullPointerException at this
        // equals call. Only "><" enables dateField2; "=", ">=" and "<=" take one date, and the
        // blank entry disables both fields. Any other value leaves the fields as they are. The
        // tooltip is the same in every branch.
        if (dateOpCombo.getSelectedItem().equals("=")) {
            dateOpCombo.setToolTipText(bundle.getString("dateOpComboBox_TT"));
            dateField1.setEnabled(true);
            dateField2.setEnabled(false);
        } else if (dateOpCombo.getSelectedItem().equals("")) {
            dateOpCombo.setToolTipText(bundle.getString("dateOpComboBox_TT"));
            dateField1.setEnabled(false);
            dateField2.setEnabled(false);
        } else if (dateOpCombo.getSelectedItem().equals("><")) {
            dateOpCombo.setToolTipText(bundle.getString("dateOpComboBox_TT"));
            dateField1.setEnabled(true);
            dateField2.setEnabled(true);
        } else if (dateOpCombo.getSelectedItem().equals(">=")) {
            dateOpCombo.setToolTipText(bundle.getString("dateOpComboBox_TT"));
            dateField1.setEnabled(true);
            dateField2.setEnabled(false);
        } else if (dateOpCombo.getSelectedItem().equals("<=")) {
            dateOpCombo.setToolTipText(bundle.getString("dateOpComboBox_TT"));
            dateField1.setEnabled(true);
            dateField2.setEnabled(false);
        }
    }

    /**
     * method that disables/enables GUI controls for frequency Filter
     * depending upon the operator selected
     *
     * @param e ActionEvent
     */

    final void onFrequencyOpChanged(ActionEvent e) {
        // Same rules as the date operator, applied to the two frequency combos; for example,
        // choosing ">=" enables frequencyCombo and disables frequencyCombo2.
        if (frequencyOpCombo.getSelectedItem().equals("=")) {
            frequencyOpCombo.setToolTipText(bundle.getString("frqOpComboBox_TT"));
            frequencyCombo.setEnabled(true);
            frequencyCombo2.setEnabled(false);
        } else if (frequencyOpCombo.getSelectedItem().equals("")) {
            frequencyOpCombo.setToolTipText(bundle.getString("frqOpComboBox_TT"));
            frequencyCombo.setEnabled(false);
            frequencyCombo2.setEnabled(false);
        } else if (frequencyOpCombo.getSelectedItem().equals("><")) {
            frequencyOpCombo.setToolTipText(bundle.getString("frqOpComboBox_TT"));
            frequencyCombo.setEnabled(true);
            frequencyCombo2.setEnabled(true);
        } else if (frequencyOpCombo.getSelectedItem().equals(">=")) {
            frequencyOpCombo.setToolTipText(bundle.getString("frqOpComboBox_TT"));
            frequencyCombo.setEnabled(true);
            frequencyCombo2.setEnabled(false);
        } else if (frequencyOpCombo.getSelectedItem().equals("<=")) {
            frequencyOpCombo.setToolTipText(bundle.getString("frqOpComboBox_TT"));
            frequencyCombo.setEnabled(true);
            frequencyCombo2.setEnabled(false);
        }
    }

    /**
     * method to set txtfield to the first locator
     *
     * @param e ActionEvent
     */

    final void onLocation1Selected(ActionEvent e) {
        // Copies the first location's value from the profile only while this radio is selected;
        // otherwise the field keeps its text.
        if (location1Radio.isSelected()) {
            locationField.setText(MainLogFrame.profile.getLoc1Val());
        }
    }

    /**
     * method to set txtfield to the second locator
     *
     * @param e ActionEvent
     */

    final void onLocation2Selected(ActionEvent e) {
        // Copies the second location's value from the profile only while this radio is selected;
        // otherwise the field keeps its text.
        if (location2Radio.isSelected()) {
            locationField.setText(MainLogFrame.profile.getLoc2Val());
        }
    }

    /**
     * method to select the callsignField text when it obtains focus
     *
     * @param e FocusEvent
     */

    final void onCallsignFocusGained(FocusEvent e) {
        // Selecting the whole text on focus lets new input overwrite it: with the default "*", len
        // is 1 and the selection spans 0 to 1. An empty field gets no selection.
        int len = callsignField.getText().length();
        if (len > 0) {
            callsignField.setSelectionStart(0);
            callsignField.setSelectionEnd(len);
        }
    }
}
