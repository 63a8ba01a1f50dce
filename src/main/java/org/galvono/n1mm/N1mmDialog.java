/*
 * Swing dialog that sets up the import of N1MM UDP broadcasts: the server address and port, which
 * N1MM field feeds each of six jLog fields, an optional date/time window, and a trace switch. The
 * constructor builds the widgets and then calls myInit, which fills them from the static fields of
 * Profile and N1mmLogger. OK, or closing the window, writes everything back: the address, port and
 * mapping go to Profile and are saved, while the remap table, the date window and the trace flag
 * go straight into N1mmLogger's static fields. Cancel only disposes the dialog. Dates pass between
 * myInit and OK as "yyyy-MM-dd HH:mm" strings, so both sides must keep that layout.
 */
package org.galvono.n1mm;

import com.raven.datechooser.DateBetween;
import com.raven.datechooser.DateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.MessageHtml;
import org.galvono.jlog.Profile;
import org.galvono.jlog.ScreenManager;
import org.galvono.common.VerticalFlowLayout;

public class N1mmDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Choices shared by all six mapping combos; the empty first entry means the jLog field is left
     * unmapped, and the constructor's default indices point into this array (3 is "exchange1", 5
     * is "state", 6 is "SentExchange"), so reordering it changes those defaults.
     */
    private static String[] initArray =
            new String[]{"", "sntnr", "rcvnr", "exchange1", "section", "state", "SentExchange", "misctext", "name"};
    private JTextField addressTextField;
    private JTextField portTextField;
    /**
     * Each mapping combo is tied to one Profile.n1mmMapN field in myInit and OK, and to one fixed
     * row of the remap table built in okButton_actionPerformed.
     */
    private JComboBox<String> sExch1Combo;
    private JComboBox<String> rExch1Combo;
    private JComboBox<String> sExch2Combo;
    private JComboBox<String> rExch2Combo;
    private JComboBox<String> stateCombo;
    private JComboBox<String> tenTenCombo;

    private final JPanel contentPanel = new JPanel();
    private JTextField datesTextField;

    /**
     * Writes picked dates into datesTextField; okButton_actionPerformed later parses that text, so
     * its date format must stay the 10-character yyyy-MM-dd that myInit slices out.
     */
    private DateChooser dateChooser = new DateChooser();
    /**
     * Both time lists start with an empty entry at index 0, which OK reads as "no time given".
     */
    private final JComboBox<String> startTimeComboBox;
    private final JComboBox<String> endTimeComboBox;
    private JCheckBox traceCheckBox;


    /**
     * Create the dialog.
     */
    public N1mmDialog() {

        // Every component is created before myInit runs at the end of the constructor, because
        // myInit writes into these fields.
        setBounds(100, 100, 450, 587);
        getContentPane().setLayout(new BorderLayout());
        VerticalFlowLayout vfl_contentPanel = new VerticalFlowLayout();
        vfl_contentPanel.setVgap(15);
        contentPanel.setLayout(vfl_contentPanel);
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);

        // Address and port are only stored in Profile by OK; nothing in this dialog restarts the
        // listener, which is why the title asks for a restart.
        JPanel serverPanel = new JPanel();
        serverPanel.setBorder(new TitledBorder(
                new EtchedBorder(EtchedBorder.LOWERED, null, null),
                "N1MM UDP Broadcast server    (Note: restart jLog if changed)",
                TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
        FlowLayout serverLayout = (FlowLayout) serverPanel.getLayout();
        serverLayout.setAlignment(FlowLayout.LEFT);
        contentPanel.add(serverPanel);

        JLabel addressLabel = new JLabel("Address");
        serverPanel.add(addressLabel);
        addressTextField = new JTextField();
        addressTextField.setToolTipText("e.g. 127.0.0.1");
        serverPanel.add(addressTextField);
        addressTextField.setColumns(16);

        JLabel portLabel = new JLabel("Port");
        serverPanel.add(portLabel);
        portTextField = new JTextField();
        portTextField.setToolTipText("e.g. 12060 or 12061");
        serverPanel.add(portTextField);
        portTextField.setColumns(6);


        JPanel mappingPanel = new JPanel();
        VerticalFlowLayout vfl_mappingPanel = new VerticalFlowLayout();
        vfl_mappingPanel.setVgap(2);
        mappingPanel.setLayout(vfl_mappingPanel);
        mappingPanel.setBorder(new TitledBorder(null, "N1MM  to  jLog (ADIF) mapping",
                TitledBorder.LEADING, TitledBorder.TOP, null, null));
        contentPanel.add(mappingPanel);

        JLabel dummyLabel = new JLabel("");
        mappingPanel.add(dummyLabel);

        JPanel row1Panel = new JPanel();
        mappingPanel.add(row1Panel);
        FlowLayout row1Layout = (FlowLayout) row1Panel.getLayout();
        row1Layout.setAlignment(FlowLayout.LEFT);

        sExch1Combo = new JComboBox<String>();
        // Twelve visible rows is more than the nine entries of initArray, so the whole list opens
        // without a scrollbar.
        sExch1Combo.setMaximumRowCount(12);
        sExch1Combo.setModel(new DefaultComboBoxModel<String>(initArray));
        // Only a default: myInit then selects the Profile value, and a non-editable JComboBox
        // ignores setSelectedItem for an item not in its list, so this choice survives an unknown
        // stored name.
        sExch1Combo.setSelectedIndex(6);
        row1Panel.add(sExch1Combo);

        JLabel row1ArrowLabel = new JLabel("->");
        row1Panel.add(row1ArrowLabel);

        JLabel sExch1FieldLabel = new JLabel("S Exch 1 (STX_STRING)");
        row1Panel.add(sExch1FieldLabel);


        JPanel row2Panel = new JPanel();
        mappingPanel.add(row2Panel);
        FlowLayout row2Layout = (FlowLayout) row2Panel.getLayout();
        row2Layout.setAlignment(FlowLayout.LEFT);

        rExch1Combo = new JComboBox<String>();
        rExch1Combo.setMaximumRowCount(12);
        rExch1Combo.setModel(new DefaultComboBoxModel<String>(initArray));
        rExch1Combo.setSelectedIndex(3);
        row2Panel.add(rExch1Combo);

        JLabel row2ArrowLabel = new JLabel("->");
        row2Panel.add(row2ArrowLabel);

        JLabel rExch1FieldLabel = new JLabel("R Exch 1 (SRX_STRING)");
        row2Panel.add(rExch1FieldLabel);


        JPanel row3Panel = new JPanel();
        mappingPanel.add(row3Panel);
        FlowLayout row3Layout = (FlowLayout) row3Panel.getLayout();
        row3Layout.setAlignment(FlowLayout.LEFT);

        sExch2Combo = new JComboBox<String>();
        sExch2Combo.setMaximumRowCount(12);
        sExch2Combo.setModel(new DefaultComboBoxModel<String>(initArray));
        row3Panel.add(sExch2Combo);

        JLabel row3ArrowLabel = new JLabel("->");
        row3Panel.add(row3ArrowLabel);

        JLabel sExch2FieldLabel = new JLabel("S Exch 2");
        row3Panel.add(sExch2FieldLabel);


        JPanel row4Panel = new JPanel();
        mappingPanel.add(row4Panel);
        FlowLayout row4Layout = (FlowLayout) row4Panel.getLayout();
        row4Layout.setAlignment(FlowLayout.LEFT);

        rExch2Combo = new JComboBox<String>();
        rExch2Combo.setMaximumRowCount(12);
        rExch2Combo.setModel(new DefaultComboBoxModel<String>(initArray));
        row4Panel.add(rExch2Combo);

        JLabel row4ArrowLabel = new JLabel("->");
        row4Panel.add(row4ArrowLabel);

        JLabel rExch2FieldLabel = new JLabel("R Exch 2");
        row4Panel.add(rExch2FieldLabel);


        JPanel row5Panel = new JPanel();
        mappingPanel.add(row5Panel);
        FlowLayout row5Layout = (FlowLayout) row5Panel.getLayout();
        row5Layout.setAlignment(FlowLayout.LEFT);

        stateCombo = new JComboBox<String>();
        stateCombo.setMaximumRowCount(12);
        stateCombo.setModel(new DefaultComboBoxModel<String>(initArray));
        stateCombo.setSelectedIndex(5);
        row5Panel.add(stateCombo);

        JLabel row5ArrowLabel = new JLabel("->");
        row5Panel.add(row5ArrowLabel);

        JLabel stateFieldLabel = new JLabel("STATE");
        row5Panel.add(stateFieldLabel);


        JPanel row6Panel = new JPanel();
        mappingPanel.add(row6Panel);
        FlowLayout row6Layout = (FlowLayout) row6Panel.getLayout();
        row6Layout.setAlignment(FlowLayout.LEFT);

        tenTenCombo = new JComboBox<String>();
        tenTenCombo.setMaximumRowCount(12);
        tenTenCombo.setModel(new DefaultComboBoxModel<String>(initArray));
        row6Panel.add(tenTenCombo);

        JLabel row6ArrowLabel = new JLabel("->");
        row6Panel.add(row6ArrowLabel);

        JLabel tenTenFieldLabel = new JLabel("TEN_TEN");
        row6Panel.add(tenTenFieldLabel);


        JPanel datePanel = new JPanel();
        datePanel.setBorder(new TitledBorder(
                new EtchedBorder(EtchedBorder.LOWERED, null, null), "Optional date or date interval",
                TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
        mappingPanel.add(datePanel);
        VerticalFlowLayout verticalFlowLayout = new VerticalFlowLayout();
        verticalFlowLayout.setVgap(3);
        datePanel.setLayout(verticalFlowLayout);

        JPanel datesRowPanel = new JPanel();
        FlowLayout datesRowLayout = (FlowLayout) datesRowPanel.getLayout();
        datesRowLayout.setAlignment(FlowLayout.LEFT);
        datesRowPanel.setBounds(55, 23, 220, 36);
        datePanel.add(datesRowPanel);
        JLabel datesLabel = new JLabel("Date(s)");
        datesLabel.setPreferredSize(new Dimension(70, 16));
        datesRowPanel.add(datesLabel);

        datesTextField = new JTextField();
        datesRowPanel.add(datesTextField);
        datesTextField.setToolTipText("Click on start day then click on end day to select an interval\nClick twice for a single date. ");
        datesTextField.setColumns(22);
        // The yyyy-MM-dd format matches the SimpleDateFormat in myInit, and the BETWEEN mode lets
        // one click pair set a range, or a single day when the same day is clicked twice.
        dateChooser.setTextField(datesTextField);
        dateChooser.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
        dateChooser.setDateSelectionMode(DateChooser.DateSelectionMode.BETWEEN_DATE_SELECTED);

        JPanel timesRowPanel = new JPanel();
        FlowLayout timesRowLayout = (FlowLayout) timesRowPanel.getLayout();
        timesRowLayout.setAlignment(FlowLayout.LEFT);
        datePanel.add(timesRowPanel);

        JLabel startTimeLabel = new JLabel("Start time");
        startTimeLabel.setPreferredSize(new Dimension(70, 16));
        timesRowPanel.add(startTimeLabel);

        startTimeComboBox = new JComboBox<String>();
        startTimeComboBox.setToolTipText("Optional (may be left empty)");
        timesRowPanel.add(startTimeComboBox);
        startTimeComboBox.setBounds(260, 27, 92, 27);
        startTimeComboBox.setMaximumRowCount(25);
        // Start times fall on the hour and end times on minute 59, so a start of 14:00 with an end
        // of 15:59 covers both whole hours; the 25 entries fit the 25-row popup.
        startTimeComboBox.setModel(new DefaultComboBoxModel<String>(
                new String[]{"", "00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00",
                        "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00",
                        "21:00", "22:00", "23:00"}));

        JLabel endTimeLabel = new JLabel("End time");
        endTimeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        endTimeLabel.setPreferredSize(new Dimension(70, 16));
        timesRowPanel.add(endTimeLabel);

        endTimeComboBox = new JComboBox<String>();
        endTimeComboBox.setToolTipText("Optional (may be left empty)");
        timesRowPanel.add(endTimeComboBox);
        endTimeComboBox.setBounds(158, 64, 92, 27);
        endTimeComboBox.setMaximumRowCount(25);
        endTimeComboBox.setModel(new DefaultComboBoxModel<String>(
                new String[]{"", "00:59", "01:59", "02:59", "03:59", "04:59", "05:59", "06:59", "07:59", "08:59", "09:59",
                        "10:59", "11:59", "12:59", "13:59", "14:59", "15:59", "16:59", "17:59", "18:59", "19:59", "20:59",
                        "21:59", "22:59", "23:59"}));


        JPanel tracePanel = new JPanel();
        tracePanel.setPreferredSize(new Dimension(10, 47));
        FlowLayout traceLayout = (FlowLayout) tracePanel.getLayout();
        traceLayout.setVgap(1);
        traceLayout.setAlignment(FlowLayout.LEFT);
        mappingPanel.add(tracePanel);

        traceCheckBox = new JCheckBox("Trace N1MM output to local file:");
        traceCheckBox.setToolTipText("For debugging. Avoid when running contests");
        tracePanel.add(traceCheckBox);

        // The trace path is read once, when the dialog is built.
        JLabel traceFileNameLabel = new JLabel(N1mmLogger.n1mmTraceFilePath);
        traceFileNameLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
        traceFileNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        traceFileNameLabel.setPreferredSize(new Dimension(395, 16));
        tracePanel.add(traceFileNameLabel);


        JPanel buttonPanel = new JPanel();
        FlowLayout buttonLayout = new FlowLayout(FlowLayout.CENTER);
        buttonLayout.setHgap(25);
        buttonPanel.setLayout(buttonLayout);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        JButton okButton = new JButton("OK");
        okButton.setToolTipText("Save setup and exit");
        okButton.addActionListener(this::okButton_actionPerformed);
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButton_actionPerformed(e);
            }
        });

        // Cancel is added before OK, so the buttons read Cancel, OK, Help from left to right.
        buttonPanel.add(cancelButton);
        okButton.setActionCommand("Cancel");
        buttonPanel.add(okButton);

        JButton helpButton = new JButton("Help");
        helpButton.addActionListener(this::helpButton_actionPerformed);
        buttonPanel.add(helpButton);

        myInit();
    }


    /**
     * Copies the stored settings into the widgets; it must run after every component exists.
     */
    void myInit() {
        setTitle("jLog N1MM UDP Import setup");
        addressTextField.setText(Profile.n1mmAddress);
        portTextField.setText(Profile.n1mmPort);
        sExch1Combo.setSelectedItem(Profile.n1mmMap1);
        rExch1Combo.setSelectedItem(Profile.n1mmMap2);
        sExch2Combo.setSelectedItem(Profile.n1mmMap3);
        rExch2Combo.setSelectedItem(Profile.n1mmMap4);
        stateCombo.setSelectedItem(Profile.n1mmMap5);
        tenTenCombo.setSelectedItem(Profile.n1mmMap6);

        String bdt = "";
        String edt = "";
        String btm = "";
        String etm = "";
        String dt = "";
        // beginDate is expected to hold "yyyy-MM-dd HH:mm": characters 0 to 9 give the date and
        // everything from index 11 gives the time after the space.
        if (N1mmLogger.beginDate.length() > 0) {
            bdt = N1mmLogger.beginDate.substring(0, 10);
            dt = bdt;
            btm = N1mmLogger.beginDate.substring(11);
        }
        if (N1mmLogger.endDate.length() > 0) {
            edt = N1mmLogger.endDate.substring(0, 10);
            // Builds the "begin to end" text that okButton_actionPerformed splits on the same " to
            // " separator; a single saved day was stored with equal begin and end dates, so it
            // shows as "D to D" and parses back to the same day.
            dt = dt + " to " + edt;
            etm = N1mmLogger.endDate.substring(11);
        }

        datesTextField.setText(dt);

        // Any part after HH:mm is cut so the time can match a combo entry; a time not in the list,
        // such as 14:30, leaves the combo on its empty first item.
        if (btm.length() > 5)
            btm = btm.substring(0, 5);
        startTimeComboBox.setSelectedItem(btm);
        if (etm.length() > 5)
            etm = etm.substring(0, 5);
        endTimeComboBox.setSelectedItem(etm);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        DateBetween btw = new DateBetween();
        // The calendar selection is only restored when both ends of the range exist.
        if (bdt.length() > 0 && edt.length() > 0) {
            try {
                btw.setFromDate(sdf.parse(bdt));
                btw.setToDate(sdf.parse(edt));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Set start/end dates here
            dateChooser.setSelectedDateBetween(btw, true);
        }
        traceCheckBox.setSelected(N1mmLogger.isN1mmTrace);
    }


    /**
     * A click on the window's close box runs the full OK path, saving settings and disposing the
     * dialog, rather than discarding changes.
     */
    protected void processWindowEvent(WindowEvent e) {
        // Use clicking the window x as the same as OK (not "cancel")
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            okButton_actionPerformed(null);
    }

    /**
     * Saves every setting and closes; myInit reads back what this writes, so the two must stay in
     * step.
     */
    void okButton_actionPerformed(ActionEvent e) {
        // Size and location are recorded before dispose so the next dialog can reopen in the same
        // place.
        ScreenManager.setN1mmDlgSize(getSize());
        ScreenManager.setN1mmDlgLocation(getLocation());

        // N1MM field name -> jLog ADIF tag number
        String[][] map = {
                {sExch1Combo.getSelectedItem().toString(), String.valueOf(75)},
                {rExch1Combo.getSelectedItem().toString(), String.valueOf(74)},
                {sExch2Combo.getSelectedItem().toString(), String.valueOf(93)},
                {rExch2Combo.getSelectedItem().toString(), String.valueOf(94)},
                {stateCombo.getSelectedItem().toString(), String.valueOf(14)},
                {tenTenCombo.getSelectedItem().toString(), String.valueOf(28)}
        };

        Profile.n1mmAddress = addressTextField.getText();
        Profile.n1mmPort = portTextField.getText();
        Profile.n1mmMap1 = sExch1Combo.getSelectedItem().toString();
        Profile.n1mmMap2 = rExch1Combo.getSelectedItem().toString();
        Profile.n1mmMap3 = sExch2Combo.getSelectedItem().toString();
        Profile.n1mmMap4 = rExch2Combo.getSelectedItem().toString();
        Profile.n1mmMap5 = stateCombo.getSelectedItem().toString();
        Profile.n1mmMap6 = tenTenCombo.getSelectedItem().toString();
        // Runs after all Profile fields are assigned, so the saved profile matches the dialog.
        Profile.save();

        // A new array replaces the whole table on every OK.
        N1mmLogger.remapTable = map;

        String dt = datesTextField.getText();
        // With an empty date field, N1mmLogger's begin and end dates are emptied, so clearing
        // the text removes an earlier window.
        if (dt.length() > 0) {
            String sep = " to ";
            int ix = dt.indexOf(sep);
            // The separator must appear after at least one character; without it the text is one
            // date used as both ends, so "D" becomes the window D to D.
            if (ix > 0) {
                N1mmLogger.beginDate = dt.substring(0, ix);
                N1mmLogger.endDate = dt.substring(ix + sep.length());
            } else {
                N1mmLogger.beginDate = dt;
                N1mmLogger.endDate = dt;
            }

            // Append start time if entered
            if (startTimeComboBox.getSelectedIndex() > 0) {
                String tm = startTimeComboBox.getSelectedItem().toString();
                N1mmLogger.beginDate = N1mmLogger.beginDate + " " + tm;
            } else {
                // Set to beginning of day
                N1mmLogger.beginDate = N1mmLogger.beginDate + " " + "00:00";
            }
            // Append endTime if entered
            if (endTimeComboBox.getSelectedIndex() > 0) {
                String tm = endTimeComboBox.getSelectedItem().toString();
                N1mmLogger.endDate = N1mmLogger.endDate + " " + tm;
            } else {
                // Set to end of day
                N1mmLogger.endDate = N1mmLogger.endDate + " " + "23:59";
            }
        } else {
            N1mmLogger.beginDate = "";
            N1mmLogger.endDate = "";
        }

        // The flag is set last, after the mapping and the dates, just before the dialog closes.
        N1mmLogger.isN1mmTrace = traceCheckBox.isSelected();

        dispose();
    }

    /**
     * Shows the usage notes over the main frame; any failure is only printed, and focus then goes
     * back to this dialog.
     */
    private void helpButton_actionPerformed(ActionEvent e) {

        try {
            JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
                    new MessageHtml("<p>Setup the mapping between N1MM's tags (left) and jLog's tags (right)<br>"
                            + "Note that the S/R <i>Exch</i> 1/2 fields appear in jLog's Entry (QSO) window following the RST fields.<br>"
                            + "<br>Optional date/time filters for narrowing the scope. Click in the date field to set a date<br>"
                            + "or range of two dates in the calendar. Click again on the same date to set a single date.<br>"
                            + "</p><br>"
                            + "Use the trace option with care as it puts a heavy load on the computer! N1MM does not wait...<br>"
                            + "<p>Read more here: <a href=\"https://docs.example/guide/index.html#n1mm\">N1MM and jLog</a></p>"),
                    "N1MM Logger", JOptionPane.INFORMATION_MESSAGE);

        } catch (Exception e1) {
            System.err.println("N1MM Dlg help: " + e1.getMessage());
        }
        requestFocus();
    }

    /**
     * Discards all edits: Profile, N1mmLogger and the saved size and location stay unchanged.
     */
    void cancelButton_actionPerformed(ActionEvent e) {
        dispose();
    }
}
