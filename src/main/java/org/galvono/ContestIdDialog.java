/*
 * Dialog that edits two values held on MainLogFrame: the static sequence number and the main
 * frame's contestId. Construction builds the form, and populateFields then loads both values into
 * a zero-padded text field and an editable combo of preset contest names. onOk parses and writes
 * both values back, then disposes the dialog. invokeOk is the static way to reach onOk from
 * outside the class.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ContestIdDialog extends JDialog {

    /**
     * Shared by all instances. getString throws MissingResourceException for an absent key, and
     * the constructor's catch prints it.
     */
    static ResourceBundle messages = ResourceBundle.getBundle("org.galvono.Res");
    /**
     * Preset entries that follow the leading empty item in the combo. The combo is editable, so
     * the user can also type other ids.
     */
    String[] contestNames = {
        "SAC","ARRL-DX-SSB", "ARRL-DX-CW", "CQ-WPX-SSB", "CQ-WPX-CW", "WAE"};

    JPanel rootPanel = new JPanel();
    JLabel headerLabel = new JLabel();
    JLabel numberLabel = new JLabel();
    JTextField contestIdField = new JTextField();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    JPanel formPanel = new JPanel();
    BorderLayout rootLayout = new BorderLayout();
    JLabel contestLabel = new JLabel();
    JComboBox contestCombo = new JComboBox();
    JPanel numberPanel = new JPanel();
    JPanel contestPanel = new JPanel();
    VerticalFlowLayout verticalLayout = new VerticalFlowLayout();
    FlowLayout numberLayout = new FlowLayout();
    FlowLayout contestLayout = new FlowLayout();

    public ContestIdDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        // Any exception during layout or population is printed and the dialog is still returned,
        // possibly before pack has run.
        try {
            initComponents();
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ContestIdDialog() {
        this(null, "", false);
    }

    private void initComponents() {
        rootPanel.setLayout(rootLayout);
        headerLabel.setFont(new Font("Dialog", Font.BOLD, 16));
        headerLabel.setPreferredSize(new Dimension(190, 40));
        headerLabel.setText(messages.getString("headerLab_T"));
        numberLabel.setPreferredSize(new Dimension(135, 17));
        numberLabel.setText(messages.getString("numberLab_T"));
        okButton.setText(messages.getString("okButton_T"));
        okButton.addActionListener(new ContestIdOkListener(this));
        formPanel.setLayout(verticalLayout);
        rootPanel.setMinimumSize(new Dimension(275, 175));
        rootPanel.setPreferredSize(new Dimension(300, 175));
        contestLabel.setPreferredSize(new Dimension(135, 17));
        contestLabel.setText(messages.getString("Contest_ID"));
        contestCombo.setAutoscrolls(true);
        contestCombo.setMinimumSize(new Dimension(63, 21));
        contestCombo.setPreferredSize(new Dimension(130, 21));
        contestCombo.setToolTipText(messages.getString("idComboBox_TT"));
        contestCombo.setEditable(true);
        contestIdField.setPreferredSize(new Dimension(130, 21));
        numberPanel.setLayout(numberLayout);
        numberLayout.setAlignment(FlowLayout.LEFT);
        contestPanel.setLayout(contestLayout);
        contestLayout.setAlignment(FlowLayout.LEFT);
        getContentPane().add(rootPanel);
        rootPanel.add(formPanel, BorderLayout.CENTER);
        formPanel.add(headerLabel, null);
        formPanel.add(numberPanel, null);
        numberPanel.add(numberLabel, null);
        numberPanel.add(contestIdField, null);
        formPanel.add(contestPanel, null);
        contestPanel.add(contestLabel, null);
        contestPanel.add(contestCombo, null);
        rootPanel.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(okButton, null);
        populateFields();
    }

    private void populateFields() {
        // sequence number is shown with at least three digits
        String seqn = new Integer(MainLogFrame.seqNo).toString();
        // Examples: seqNo 7 becomes "007", 42 becomes "042", and 1234 keeps all four digits.
        if (seqn.length() == 1)
            seqn = "00" + seqn;
        else if (seqn.length() == 2)
            seqn = "0" + seqn;
        contestIdField.setText(seqn);

        // The empty first item lets the dialog show that no contest is selected.
        contestCombo.addItem("");
        for (int i = 0; i < contestNames.length; i++) {
            contestCombo.addItem(contestNames[i]);
        }

        // Because the combo is editable, a contestId that is not in the list still shows as the
        // selection instead of being ignored.
        contestCombo.setSelectedItem(MainLogFrame.mainLogFrame.contestId);
        contestCombo.requestFocus();
    }

    private void onOk(ActionEvent e) {
        // The text must parse as an integer. Otherwise NumberFormatException is thrown before
        // either value is written, and the dialog stays open.
        MainLogFrame.seqNo = new Integer(contestIdField.getText());
        // The id is normalised, so " sac " typed by the user is stored as "SAC". Picking the empty
        // item stores an empty string.
        MainLogFrame.mainLogFrame.contestId = contestCombo.getSelectedItem().toString().trim().toUpperCase();
        dispose();
    }

    /**
     * Static entry point that lets code outside the class run the private onOk for a given dialog.
     */
    static final void invokeOk(ContestIdDialog dialog, ActionEvent e) {
        dialog.onOk(e);
    }
}
