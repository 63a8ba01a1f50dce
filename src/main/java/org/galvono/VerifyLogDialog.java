/*
 * Asks which log problems to look for, then runs the check and reports the result. The constructor
 * builds a vertical stack with a caption, an errors checkbox, a warnings checkbox and an indented
 * ignore checkbox, puts OK and Cancel underneath, and packs the window. verifyLog reads the three
 * boxes, closes the dialog, passes the choices to LogChecker.collectLogIssues and shows the
 * returned count in a message box. cancel only closes.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class VerifyLogDialog
extends JDialog
{
    /**
     * Every label and message comes from org.galvono.Res; a missing key throws
     * MissingResourceException during layout.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");
    JPanel mainPanel = new JPanel();
    BorderLayout borderLayout = new BorderLayout();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JPanel contentPanel = new JPanel();
    ButtonGroup buttonGroup = new ButtonGroup();
    JPanel errorsPanel = new JPanel();
    JLabel verifyLabel = new JLabel();
    JPanel warningsPanel = new JPanel();
    VerticalFlowLayout verticalLayout = new VerticalFlowLayout();
    JCheckBox errorsCheckBox = new JCheckBox();
    JCheckBox warningsCheckBox = new JCheckBox();
    FlowLayout errorsFlowLayout = new FlowLayout();
    FlowLayout warningsFlowLayout = new FlowLayout();
    /**
     * Starts unselected, while the errors and warnings boxes start selected.
     */
    JCheckBox ignoreCheckBox = new JCheckBox();
    JLabel spacerLabel = new JLabel();
    JPanel ignorePanel = new JPanel();
    FlowLayout ignoreFlowLayout = new FlowLayout();

    /**
     * Any exception from building the layout is printed and swallowed, so the constructor returns
     * normally even when the dialog is only partly built.
     */
    public VerifyLogDialog(final Frame parent, final String title, final boolean modal) {
        super(parent, title, modal);
        try {
            this.buildLayout();
            this.pack();
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No owner, an empty title, and not modal.
     */
    public VerifyLogDialog() {
        this(null, "", false);
    }

    // <editor-fold defaultstate="collapsed" desc="Layout">
    private void buildLayout()
    {
        this.mainPanel.setLayout(this.borderLayout);
        // Screen elements
        this.okButton.setNextFocusableComponent(this.cancelButton);
        this.okButton.setPreferredSize(new Dimension(73, 27));
        this.okButton.setText(VerifyLogDialog.bundle.getString("okButton_T"));
        // The OK and Cancel listeners are each given this dialog; that is how button presses reach
        // it.
        this.okButton.addActionListener(new VerifyLogListener(this));
        this.cancelButton.setText(VerifyLogDialog.bundle.getString("cancelButton_T"));
        this.cancelButton.addActionListener(new VerifyLogCancelListener(this));
        this.contentPanel.setLayout(this.verticalLayout);
        // pack takes the window size from preferred sizes such as this 300 by 230.
        this.mainPanel.setPreferredSize(new Dimension(300, 230));
        this.mainPanel.setRequestFocusEnabled(false);
        this.buttonPanel.setPreferredSize(new Dimension(153, 40));
        this.buttonPanel.setRequestFocusEnabled(false);
        this.contentPanel.setRequestFocusEnabled(false);
        // Needs MainLogFrame.mainLogFrame to exist before this dialog is built; otherwise the
        // exception lands in the constructor's catch and the rest of the layout is skipped.
        this.verifyLabel.setFont(MainLogFrame.mainLogFrame.labelFont);
        this.verifyLabel.setPreferredSize(new Dimension(230, 40));
        this.verifyLabel.setRequestFocusEnabled(false);
        this.verifyLabel.setText(VerifyLogDialog.bundle.getString("verify_log"));
        this.warningsPanel.setPreferredSize(new Dimension(230, 30));
        this.warningsPanel.setLayout(this.warningsFlowLayout);
        this.errorsPanel.setPreferredSize(new Dimension(230, 31));
        this.errorsPanel.setLayout(this.errorsFlowLayout);
        this.verticalLayout.setHgap(15);
        this.verticalLayout.setVgap(7);
        this.errorsCheckBox.setSelected(true);
        this.errorsCheckBox.setText(VerifyLogDialog.bundle.getString("Errors"));
        this.warningsCheckBox.setSelected(true);
        this.warningsCheckBox.setText(VerifyLogDialog.bundle.getString("Warnings"));
        // Left alignment with the same 15-pixel gap puts the errors and warnings boxes at the same
        // indent.
        this.errorsFlowLayout.setAlignment(FlowLayout.LEFT);
        this.errorsFlowLayout.setHgap(15);
        this.errorsFlowLayout.setVgap(5);
        this.warningsFlowLayout.setAlignment(FlowLayout.LEFT);
        this.warningsFlowLayout.setHgap(15);
        this.ignoreCheckBox.setText(VerifyLogDialog.bundle.getString("ign_e_rst"));
        // Its 30-pixel width pushes the ignore checkbox further right than the two boxes above it.
        this.spacerLabel.setPreferredSize(new Dimension(30, 15));
        this.spacerLabel.setToolTipText("");
        this.ignorePanel.setLayout(this.ignoreFlowLayout);
        this.ignoreFlowLayout.setAlignment(FlowLayout.LEFT);
        getContentPane().add(this.mainPanel);
        // mainPanel
        this.mainPanel.add(this.contentPanel, BorderLayout.CENTER);
        // contentPanel
        this.contentPanel.add(this.verifyLabel, null);
        // Rows stack in the order added: caption, errors, warnings, then ignore.
        this.contentPanel.add(this.errorsPanel, null);
        // errorsPanel
        this.errorsPanel.add(this.errorsCheckBox, null);
        this.contentPanel.add(this.warningsPanel, null);
        this.contentPanel.add(this.ignorePanel);
        // ignorePanel
        this.ignorePanel.add(this.spacerLabel);
        this.ignorePanel.add(this.ignoreCheckBox);
        // warningsPanel
        this.warningsPanel.add(this.warningsCheckBox, null);
        // mainPanel
        this.mainPanel.add(this.buttonPanel, BorderLayout.SOUTH);
        // buttonPanel
        this.buttonPanel.add(this.okButton, null);
        this.buttonPanel.add(this.cancelButton, null);
        this.afterLayout();
    }

    private void afterLayout()
    {
    }
    // </editor-fold>

    final void verifyLog(final ActionEvent e)
    {
        // The three choices are read before dispose, and the dialog is then closed so it is off
        // screen while the check runs.
        final boolean errors = this.errorsCheckBox.isSelected();
        final boolean warnings = this.warningsCheckBox.isSelected();
        final boolean ignore = this.ignoreCheckBox.isSelected();
        this.dispose();
        // The returned count picks the message: 3 shows "3" followed by the error_s_found_Listed
        // text, while 0 or less shows the No_errors_found_ text.
        final int count = new LogChecker().collectLogIssues(true, errors, warnings, ignore);
        if (count > 0)
        {
            JOptionPane.showMessageDialog(this, count + VerifyLogDialog.bundle.getString("error_s_found_Listed"), VerifyLogDialog.bundle.getString("jLog_Verify_complete"), JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            JOptionPane.showMessageDialog(this, VerifyLogDialog.bundle.getString("No_errors_found_"), VerifyLogDialog.bundle.getString("jLog_Verify_complete"), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    final void cancel(final ActionEvent e)
    {
        // Closes without running any check or showing a message.
        this.dispose();
    }
}
