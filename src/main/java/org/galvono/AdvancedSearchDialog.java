/*
 * Builds a dialog for entering log search criteria: date and frequency comparisons, callsign, two
 * modes, configuration, gridsquare and sent/received QSL state. jbInit lays out the rows and
 * registers listeners, then calls myInit, which fills the combo boxes and restores each control
 * from the filter values held in static fields of MainLogFrame. Choosing a comparison operator
 * enables either one or both of its low/high inputs, and Clear puts every control back to its
 * blank first entry. The QSL combos stay enabled only when the main table has both the "S" and "R"
 * columns, whose model indexes are kept in static fields.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AdvancedSearchDialog extends JDialog {
    
    private static final long serialVersionUID = 1L;
    /**
     * Static, so shared by every dialog instance; each myInit overwrites them with the model
     * indexes of the main table's "S" and "R" columns, or -1 when either lookup fails.
     */
    static int modelIndexQslSent=-1;
    static int modelIndexQslRcvd=-1;
    /**
     * Starts true and is set to false only when the column lookup in myInit throws; nothing in
     * this class sets it back.
     */
    static boolean isQslAvailable = true;
    private JPanel panel1 = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel buttonPanel = new JPanel();
    /**
     * Package-private controls like this one can be read by other classes in org.galvono.
     */
    JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private JPanel mainPanel = new JPanel();
    private JPanel jPanel1 = new JPanel();
    JTextField callsignTextField = new JTextField();
    private JLabel gotoLabel = new JLabel();
    private JPanel jPanel2 = new JPanel();
    private JLabel jLabel1 = new JLabel();
    private FlowLayout flowLayout2 = new FlowLayout();
    private FlowLayout flowLayout3 = new FlowLayout();
    JComboBox<String> frqOpComboBox = new JComboBox<String>();
    JComboBox<Object> frqLowComboBox = new JComboBox<Object>();
    private JPanel jPanel3 = new JPanel();
    private JLabel jLabel2 = new JLabel();
    JComboBox<String> modeComboBox = new JComboBox<String>();
    private JPanel jPanel4 = new JPanel();
    private JLabel jLabel3 = new JLabel();
    private FlowLayout flowLayout5 = new FlowLayout();
    private FlowLayout flowLayout6 = new FlowLayout();
    JComboBox<Object> frqHighComboBox = new JComboBox<Object>();
    private JPanel jPanel5 = new JPanel();
    private JPanel jPanel6 = new JPanel();
    private JLabel jLabel5 = new JLabel();
    private FlowLayout flowLayout4 = new FlowLayout();
    JTextField dateLowTextField = new JTextField();
    JComboBox<String> dateOpComboBox = new JComboBox<String>();
    JTextField dateHighTextField = new JTextField();
    private JLabel jLabel9 = new JLabel();
    private JPanel jPanel7 = new JPanel();
    private org.galvono.common.VerticalFlowLayout verticalFlowLayout1 = new org.galvono.common.VerticalFlowLayout();
    private JLabel jLabel10 = new JLabel();
    private final JLabel label = new JLabel();
    final JComboBox<String> mode2ComboBox = new JComboBox<String>();
    private final JPanel panel = new JPanel();
    private final JLabel jLabel9_1 = new JLabel();
    final JComboBox<String> configComboBox = new JComboBox<String>();
    final JButton clearButton = new JButton();
    private final JPanel panel5 = new JPanel();
    private final JLabel lblGridsquare = new JLabel(Messages.getString("AdvancedSearchDialog.lblGridsquare.text")); //$NON-NLS-1$
    JTextField gridTextField = new JTextField();
    private final JPanel sQslPanel = new JPanel();
    private final JPanel rQslPanel = new JPanel();
    private final JLabel sQslLabel = new JLabel("Sent QSL");
    private final JLabel rQslLabel = new JLabel("Received QSL");
    final JComboBox<String> qslSentComboBox = new JComboBox<String>();
    final JComboBox<String> qslReceivedComboBox = new JComboBox<String>();

    // ============================================================================
    /**
     * Constructor with arguments.
     * 
     * @param frame
     *            Parent frame
     * @param title
     *            Window title
     * @param modal
     *            Indicates if window is modal or not
     */
    public AdvancedSearchDialog(Frame frame, String title, boolean modal) {
        // The owner frame, title and modality go straight to JDialog before any component exists.
        super(frame, title, modal);

        // A failure while building is printed and swallowed, so construction still completes with
        // whatever components were added before the exception.
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Constructor.
     */
    public AdvancedSearchDialog() {
        // Uses the main log window as owner, with an empty title, and makes the dialog modeless.
        this(MainLogFrame.mainLogFrame, "", false); //$NON-NLS-1$
    }
    // ============================================================================

    // ============================================================================
    // This method initializes this object.
    //
    private void jbInit() throws Exception {
        // panel1 uses a BorderLayout so the criteria rows can sit in "Center" and the buttons in
        // "South".
        panel1.setLayout(borderLayout1);
        okButton.setNextFocusableComponent(cancelButton);
        okButton.setPreferredSize(new Dimension(95, 29));
        okButton.setText(Messages.getString("AdvancedSearchDialog.0")); //$NON-NLS-1$
        cancelButton.setPreferredSize(new Dimension(95, 29));
        cancelButton.setText(Messages.getString("AdvancedSearchDialog.3")); //$NON-NLS-1$
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cancelButton_actionPerformed(e);
            }
        });
        mainPanel.setLayout(verticalFlowLayout1);
        panel1.setRequestFocusEnabled(false);
        buttonPanel.setRequestFocusEnabled(false);
        mainPanel.setRequestFocusEnabled(false);
        gotoLabel.setPreferredSize(new Dimension(100, 21));
        gotoLabel.setRequestFocusEnabled(false);
        gotoLabel.setText(Messages.getString("AdvancedSearchDialog.4")); //$NON-NLS-1$
        callsignTextField.setColumns(12);
        callsignTextField.setToolTipText(Messages.getString("AdvancedSearchDialog.5")); //$NON-NLS-1$
        // This placeholder is overwritten in myInit by the saved callsign filter; Clear restores
        // it.
        callsignTextField.setText("*"); //$NON-NLS-1$
        // Focus gained selects the whole callsign text, so typing replaces it.
        callsignTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                callsignTextField_focusGained(e);
            }
        });
        jPanel2.setLayout(flowLayout3);
        jLabel1.setPreferredSize(new Dimension(85, 17));
        jLabel1.setText(Messages.getString("AdvancedSearchDialog.7")); //$NON-NLS-1$
        jPanel1.setLayout(flowLayout2);
        frqOpComboBox.setPreferredSize(new Dimension(85, 25));
        frqOpComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                frqOpComboBox_actionPerformed(e);
            }
        });
        flowLayout2.setAlignment(FlowLayout.LEFT);
        flowLayout2.setHgap(10);
        flowLayout3.setAlignment(FlowLayout.LEFT);
        flowLayout3.setHgap(10);
        frqLowComboBox.setPreferredSize(new Dimension(100, 25));
        jLabel2.setPreferredSize(new Dimension(85, 17));
        jLabel2.setText(Messages.getString("AdvancedSearchDialog.8")); //$NON-NLS-1$
        jPanel3.add(jLabel2, null);
        jPanel3.add(label);
        // The empty 85-pixel label acts as a spacer between the mode label and the first mode
        // combo.
        label.setPreferredSize(new Dimension(85, 10));
        jPanel4.setLayout(flowLayout5);
        jPanel3.setLayout(flowLayout6);
        flowLayout5.setAlignment(FlowLayout.LEFT);
        flowLayout5.setHgap(10);
        flowLayout6.setAlignment(FlowLayout.LEFT);
        flowLayout6.setHgap(10);
        modeComboBox.setPreferredSize(new Dimension(100, 25));
        // The high frequency combo starts disabled; the operator listener turns it on only for the
        // "><" range operator.
        frqHighComboBox.setEnabled(false);
        frqHighComboBox.setPreferredSize(new Dimension(100, 25));
        jPanel5.setLayout(flowLayout4);
        jLabel3.setPreferredSize(new Dimension(180, 17));
        jLabel3.setText(Messages.getString("AdvancedSearchDialog.11")); //$NON-NLS-1$
        jPanel4.add(jLabel3, null);
        // A 330x2 empty panel placed first in mainPanel acts as a thin top spacer and sets a
        // minimum row width.
        jPanel6.setPreferredSize(new Dimension(330, 2));
        jLabel5.setPreferredSize(new Dimension(85, 17));
        jLabel5.setText(Messages.getString("AdvancedSearchDialog.12")); //$NON-NLS-1$
        flowLayout4.setAlignment(FlowLayout.LEFT);
        flowLayout4.setHgap(10);
        dateLowTextField.setPreferredSize(new Dimension(100, 27));
        dateOpComboBox.setPreferredSize(new Dimension(85, 25));
        dateOpComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dateOpComboBox_actionPerformed(e);
            }
        });
        // Like the high frequency combo, the high date field starts disabled and is enabled only
        // by the "><" operator.
        dateHighTextField.setEnabled(false);
        dateHighTextField.setPreferredSize(new Dimension(100, 27));
        // jLabel9, jLabel10 and jLabel9_1 are empty 10-pixel labels used as gaps between a low and
        // a high input.
        jLabel9.setPreferredSize(new Dimension(10, 17));
        jPanel7.setMinimumSize(new Dimension(45, 17));
        // jPanel7 is an empty spacer that pushes the callsign field to the right of its label.
        jPanel7.setPreferredSize(new Dimension(70, 17));
        verticalFlowLayout1.setHgap(10);
        verticalFlowLayout1.setVgap(2);
        jLabel10.setPreferredSize(new Dimension(10, 17));
        mainPanel.add(jPanel6, null);
        mainPanel.add(jPanel5, null);
        jPanel5.add(jLabel5, null);
        jPanel5.add(dateOpComboBox, null);
        jPanel5.add(dateLowTextField, null);
        jPanel5.add(jLabel10, null);
        // panel1 holds both the criteria rows and the buttons, and it is the only child of the
        // content pane.
        getContentPane().add(panel1);
        panel1.add(mainPanel, "Center"); //$NON-NLS-1$
        mainPanel.add(jPanel1, null);
        jPanel1.add(gotoLabel, null);
        jPanel1.add(jPanel7, null);
        jPanel1.add(callsignTextField, null);
        mainPanel.add(jPanel2, null);
        jPanel2.add(jLabel1, null);
        jPanel2.add(frqOpComboBox, null);
        jPanel2.add(frqLowComboBox, null);
        jPanel2.add(jLabel9, null);
        jPanel2.add(frqHighComboBox, null);
        mainPanel.add(jPanel3, null);
        jPanel3.add(modeComboBox, null);
        jPanel3.add(jLabel9_1);
        jLabel9_1.setPreferredSize(new Dimension(10, 17));
        jPanel3.add(mode2ComboBox);
        mode2ComboBox.setPreferredSize(new Dimension(100, 25));
        mainPanel.add(jPanel4, null);
        jPanel4.add(configComboBox);
        configComboBox.setPreferredSize(new Dimension(100, 25));
        panel1.add(buttonPanel, "South"); //$NON-NLS-1$
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        // dateHighTextField is added last to jPanel5, so the date row reads label, operator, low,
        // gap, high. Order of adds decides order on screen in a FlowLayout.
        jPanel5.add(dateHighTextField, null);
        // The cast holds because a plain JPanel's default layout is a FlowLayout; setting another
        // layout on panel5 before this line would make it throw ClassCastException.
        FlowLayout flowLayout_1 = (FlowLayout) panel5.getLayout();
        flowLayout_1.setHgap(10);
        flowLayout_1.setAlignment(FlowLayout.LEFT);
        mainPanel.add(panel5);
        lblGridsquare.setPreferredSize(new Dimension(180, 17));
        panel5.add(lblGridsquare);
        gridTextField.setPreferredSize(new Dimension(100, 27));
        panel5.add(gridTextField);
        FlowLayout flowLayout_2 = (FlowLayout) sQslPanel.getLayout();
        flowLayout_2.setHgap(10);
        flowLayout_2.setAlignment(FlowLayout.LEFT);
        mainPanel.add(sQslPanel);
        sQslLabel.setPreferredSize(new Dimension(180, 17));
        sQslPanel.add(sQslLabel);
        // Index 0 is blank (no filter), 1 is "No" and 2 is "Yes"; myInit selects by index from
        // MainLogFrame.filterSent, so the order of these entries matters.
        qslSentComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {"","No", "Yes"}));
        sQslPanel.add(qslSentComboBox);
        FlowLayout flowLayout_3 = (FlowLayout) rQslPanel.getLayout();
        flowLayout_3.setHgap(10);
        flowLayout_3.setAlignment(FlowLayout.LEFT);
        mainPanel.add(rQslPanel);
        rQslLabel.setPreferredSize(new Dimension(180, 17));
        rQslPanel.add(rQslLabel);
        // Same three entries and index meaning as the sent combo, indexed by
        // MainLogFrame.filterReceived.
        qslReceivedComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {"", "No", "Yes"}));
        rQslPanel.add(qslReceivedComboBox);
        mainPanel.add(panel);
        FlowLayout flowLayout = new FlowLayout();
        flowLayout.setHgap(10);
        panel.setLayout(flowLayout);
        panel.add(clearButton);
        clearButton.setText("Clear");
        clearButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                clearButton_actionPerformed(e);
            }
        });

        // myInit must run after the combo listeners are registered, so that restoring the saved
        // operators also sets which low/high inputs are enabled.
        myInit();
    }

    // ============================================================================
    // Set initial values.
    //
    private void myInit() {
        //
        // ...set initial values for all GUI objects
        //
        String[] opItems = new String[] { "", "=", ">=", "<=", "><" };
        // One counter is reused by every fill loop below.
        int i;

        // Both operator combos get the same five entries, so index 0 is the blank "no condition"
        // entry in each. Adding the first item selects it and fires the listener, which disables
        // the low/high inputs.
        for (i = 0; i < opItems.length; i++) {
            dateOpComboBox.addItem(opItems[i]);
            frqOpComboBox.addItem(opItems[i]);
        }

        // A leading blank entry lets index 0 mean "no frequency" for both Clear and the saved
        // filter.
        frqLowComboBox.addItem("");
        frqHighComboBox.addItem("");

        // The same active frequency list fills both the low and the high combo, so any frequency
        // can bound either end of a range.
        Object[] frqs = FrequenciesKeeper.getActiveFrequencies();
        for (i = 0; i < frqs.length; i++) {
            frqLowComboBox.addItem(frqs[i]);
        }

        for (i = 0; i < frqs.length; i++) {
            frqHighComboBox.addItem(frqs[i]);
        }

        // One extra row covers the leading blank, so the whole list shows without scrolling: for
        // example, 9 frequencies give 10 rows.
        frqLowComboBox.setMaximumRowCount(frqs.length + 1);
        frqHighComboBox.setMaximumRowCount(frqs.length + 1);


        // setSelectedItem changes nothing when the saved value is not among the entries, because
        // these combos are not editable. A matching value fires the operator listener, which
        // enables the matching date inputs.
        dateOpComboBox.setSelectedItem(MainLogFrame.filterDateOp);
        dateLowTextField.setText(MainLogFrame.filterDateLow);
        dateHighTextField.setText(MainLogFrame.filterDateHigh);

        // Restoring the frequency operator before its bounds makes the listener set the enabled
        // state of both frequency combos first.
        frqOpComboBox.setSelectedItem(MainLogFrame.filterFrqOp);
        frqLowComboBox.setSelectedItem(MainLogFrame.filterFrqLow);
        frqHighComboBox.setSelectedItem(MainLogFrame.filterFrqHigh);

        // The mode list is cast to String per entry, so every active mode must be a String or the
        // cast throws ClassCastException.
        Object[] modes = ModesTreeModel.getActiveModes();
        modeComboBox.addItem("");
        for (i = 0; i < modes.length; i++) {
            modeComboBox.addItem((String) modes[i]);
        }
        mode2ComboBox.addItem("");
        for (i = 0; i < modes.length; i++) {
            mode2ComboBox.addItem((String) modes[i]);
        }
        modeComboBox.setSelectedItem(MainLogFrame.filterMode);
        mode2ComboBox.setSelectedItem(MainLogFrame.filterMode2);

        // As with frequencies and modes, a leading blank entry means "any configuration".
        String[] configs = Profile.configTableModel.getConfigs();
        configComboBox.addItem("");
        for (i = 0; i < configs.length; i++) {
            configComboBox.addItem(configs[i]);
        }

        configComboBox.setSelectedItem(MainLogFrame.filterConfig);

        // The saved callsign filter replaces the "*" set in jbInit.
        callsignTextField.setText(MainLogFrame.filterCall);
        callsignTextField.requestFocus();
        MainLogFrame.mainTable.getColumnModel();
        // setSelectedIndex throws IllegalArgumentException if the saved index is outside -1..2 for
        // these three-entry combos.
        qslSentComboBox.setSelectedIndex(MainLogFrame.filterSent);
        qslReceivedComboBox.setSelectedIndex(MainLogFrame.filterReceived);
        try{
        // JTable.getColumn throws IllegalArgumentException when no column has the identifier "S"
        // or "R". The catch below turns that into -1 for both indexes.
        modelIndexQslSent = MainLogFrame.mainTable.getColumn("S").getModelIndex(); 
        modelIndexQslRcvd = MainLogFrame.mainTable.getColumn("R").getModelIndex();
        }catch(Exception e){
        	isQslAvailable = false;
        	modelIndexQslSent = -1;
        	modelIndexQslRcvd = -1;
        }
        // If either column is missing, both QSL combos are disabled together, because a lookup
        // that throws leaves both indexes at -1.
        if(modelIndexQslSent<0 || modelIndexQslRcvd<0){
        	String tt = "Disabled because column is not available";
        	qslSentComboBox.setEnabled(false);
        	qslSentComboBox.setToolTipText(tt);
        	qslReceivedComboBox.setEnabled(false);
        	qslReceivedComboBox.setToolTipText(tt);
        }

    }
    // ============================================================================

    // ============================================================================
    /**
     * Cancel button is pressed.
     * 
     * @param e
     *            Button event object
     */
    private void cancelButton_actionPerformed(ActionEvent e) {
        // Closing discards the dialog without touching any of the MainLogFrame filter values.
        dispose();
    }

    // ============================================================================

    // ============================================================================
    /**
     * Date operation selected.
     * 
     * @param e
     *            Action event object
     */
    private void dateOpComboBox_actionPerformed(ActionEvent e) {
        String sel;

        // "=", ">=" and "<=" enable only the low date, "><" enables both ends of a range, and the
        // blank entry disables both. The tooltip keys are the same ones the frequency operator
        // uses.
        if (dateOpComboBox.getSelectedItem().equals("=")) {
            sel = Messages.getString("AdvancedSearchDialog.19"); //$NON-NLS-1$
            dateOpComboBox.setToolTipText(sel);
            dateLowTextField.setEnabled(true);
            dateHighTextField.setEnabled(false);
        } else if (dateOpComboBox.getSelectedItem().equals("")) //$NON-NLS-1$
        {
            sel = Messages.getString("AdvancedSearchDialog.21"); //$NON-NLS-1$
            dateOpComboBox.setToolTipText(sel);
            dateLowTextField.setEnabled(false);
            dateHighTextField.setEnabled(false);
        } else if (dateOpComboBox.getSelectedItem().equals("><")) //$NON-NLS-1$
        {
            sel = Messages.getString("AdvancedSearchDialog.23"); //$NON-NLS-1$
            dateOpComboBox.setToolTipText(sel);
            dateLowTextField.setEnabled(true);
            dateHighTextField.setEnabled(true);
        } else if (dateOpComboBox.getSelectedItem().equals(">=")) //$NON-NLS-1$
        {
            sel = Messages.getString("AdvancedSearchDialog.25"); //$NON-NLS-1$
            dateOpComboBox.setToolTipText(sel);
            dateLowTextField.setEnabled(true);
            dateHighTextField.setEnabled(false);
        } else if (dateOpComboBox.getSelectedItem().equals("<=")) //$NON-NLS-1$
        {
            sel = Messages.getString("AdvancedSearchDialog.27"); //$NON-NLS-1$
            dateOpComboBox.setToolTipText(sel);
            dateLowTextField.setEnabled(true);
            dateHighTextField.setEnabled(false);
        }
    }

    // ============================================================================

    // ============================================================================
    /**
     * Frequency operation selected.
     * 
     * @param e
     *            Action event object
     */
    void frqOpComboBox_actionPerformed(ActionEvent e) {
        String sel;

        // Mirrors the date operator logic for the two frequency combos. For example, choosing "><"
        // enables both frequency combos, and switching back to "=" disables the high one again.
        if (frqOpComboBox.getSelectedItem().equals("=")) {
            sel = Messages.getString("AdvancedSearchDialog.19"); //$NON-NLS-1$
            frqOpComboBox.setToolTipText(sel);
            frqLowComboBox.setEnabled(true);
            frqHighComboBox.setEnabled(false);
        } else if (frqOpComboBox.getSelectedItem().equals("")) //$NON-NLS-1$
        {
            sel = Messages.getString("AdvancedSearchDialog.21"); //$NON-NLS-1$
            frqOpComboBox.setToolTipText(sel);
            frqLowComboBox.setEnabled(false);
            frqHighComboBox.setEnabled(false);
        } else if (frqOpComboBox.getSelectedItem().equals("><")) //$NON-NLS-1$
        {
            sel = Messages.getString("AdvancedSearchDialog.23"); //$NON-NLS-1$
            frqOpComboBox.setToolTipText(sel);
            frqLowComboBox.setEnabled(true);
            frqHighComboBox.setEnabled(true);
        } else if (frqOpComboBox.getSelectedItem().equals(">=")) //$NON-NLS-1$
        {
            sel = Messages.getString("AdvancedSearchDialog.25"); //$NON-NLS-1$
            frqOpComboBox.setToolTipText(sel);
            frqLowComboBox.setEnabled(true);
            frqHighComboBox.setEnabled(false);
        } else if (frqOpComboBox.getSelectedItem().equals("<=")) //$NON-NLS-1$
        {
            sel = Messages.getString("AdvancedSearchDialog.27"); //$NON-NLS-1$
            frqOpComboBox.setToolTipText(sel);
            frqLowComboBox.setEnabled(true);
            frqHighComboBox.setEnabled(false);
        }
    }

    // ============================================================================

    // ============================================================================
    /**
     * Called when callsign text field gets focus
     * 
     * @param e
     *            Focus event
     */
    void callsignTextField_focusGained(FocusEvent e) {
        // An empty field selects nothing. For the "*" placeholder, len is 1 and the selection
        // covers 0..1, so the first keystroke replaces it.
        int len = callsignTextField.getText().length();

        if (len > 0) {
            callsignTextField.setSelectionStart(0);
            callsignTextField.setSelectionEnd(len);
        }
    }

    // ============================================================================
    /**
     * Clear all controls
     * 
     * @param e
     *            Button event object
     */
    void clearButton_actionPerformed(ActionEvent e) {
        // Selecting index 0 fires the operator listener with the blank entry, which disables both
        // date fields before they are emptied.
        dateOpComboBox.setSelectedIndex(0);
        dateLowTextField.setText("");
        dateHighTextField.setText("");

        // The callsign goes back to the "*" placeholder, not to empty.
        callsignTextField.setText("*");

        // As for dates, the blank operator disables both frequency combos; their index 0 is the
        // blank entry added in myInit.
        frqOpComboBox.setSelectedIndex(0);
        frqLowComboBox.setSelectedIndex(0);
        frqHighComboBox.setSelectedIndex(0);

        // Index 0 is the blank entry in the mode, config and QSL combos, so each goes back to "no
        // condition".
        modeComboBox.setSelectedIndex(0);
        mode2ComboBox.setSelectedIndex(0);
        configComboBox.setSelectedIndex(0);
        gridTextField.setText("");
        qslSentComboBox.setSelectedIndex(0);
        qslReceivedComboBox.setSelectedIndex(0);
        
    }
}
