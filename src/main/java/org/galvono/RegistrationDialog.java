/*
 * Shows a dialog for entering a registration code. It has an HTML pane filled from Register.htm, a
 * labelled text field for the code, and OK and Cancel buttons. The constructor lays out the
 * components and packs the dialog. The static okAction and cancelAction let outside listeners
 * reach the private submitCode, which stores the cleaned-up code in the shared profile, and
 * closeDialog, which only disposes the dialog.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

class RegistrationDialog extends JDialog {
    /**
     * Labels, tooltips and messages are all looked up by key from this bundle.
     */
    static ResourceBundle resources = ResourceBundle.getBundle("org.galvono.Res");
    JPanel mainPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    FlowLayout buttonLayout = new FlowLayout();
    JButton cancelButton = new JButton();
    BorderLayout mainLayout = new BorderLayout();
    JPanel centerPanel = new JPanel();
    JPanel topPanel = new JPanel();
    JScrollPane scrollPane = new JScrollPane();
    JTextPane textPane = new JTextPane();
    BorderLayout centerLayout = new BorderLayout();
    JPanel westSpacer = new JPanel();
    JPanel unusedPanel = new JPanel();
    JPanel unusedPanel2 = new JPanel();
    JPanel codePanel = new JPanel();
    JLabel registerLabel = new JLabel();
    JTextField codeField = new JTextField();
    FlowLayout codeLayout = new FlowLayout();
    JPanel eastSpacer = new JPanel();

    /**
     * Any exception from building the layout is only printed, pack is then skipped, and the
     * constructor still returns the dialog.
     */
    RegistrationDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try
        {
            buildLayout();
            pack();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * OK gets a WindowActionListener and Cancel gets a RegistrationCancelListener, each built with
     * this dialog. Focus moves from the code field to OK and then to Cancel. In the main panel the
     * buttons sit at the bottom, with the HTML pane in the centre between narrow spacers and the
     * code row beneath it.
     */
    private void buildLayout() {
        okButton.setNextFocusableComponent(cancelButton);
        okButton.setPreferredSize(new Dimension(90, 27));
        okButton.setToolTipText(resources.getString("okButton_TT"));
        okButton.setText(resources.getString("okButton_T"));
        okButton.addActionListener(new WindowActionListener(this));
        buttonPanel.setPreferredSize(new Dimension(10, 50));
        buttonPanel.setRequestFocusEnabled(false);
        buttonPanel.setLayout(buttonLayout);
        buttonLayout.setVgap(15);
        cancelButton.setPreferredSize(new Dimension(90, 27));
        cancelButton.setText(resources.getString("cancelButton_T"));
        cancelButton.addActionListener(new RegistrationCancelListener(this));
        mainPanel.setPreferredSize(new Dimension(740, 500));
        mainPanel.setRequestFocusEnabled(false);
        mainPanel.setLayout(mainLayout);
        topPanel.setMinimumSize(new Dimension(10, 20));
        topPanel.setPreferredSize(new Dimension(10, 7));
        topPanel.setRequestFocusEnabled(false);
        centerPanel.setPreferredSize(new Dimension(10, 35));
        centerPanel.setRequestFocusEnabled(false);
        centerPanel.setLayout(centerLayout);
        textPane.setPreferredSize(new Dimension(0, 0));
        textPane.setSelectionEnd(0);
        textPane.setEditable(false);
        textPane.setRequestFocusEnabled(false);
        textPane.setSelectionStart(0);
        textPane.setContentType("text/html");
        scrollPane.setPreferredSize(new Dimension(330, 120));
        registerLabel.setPreferredSize(new Dimension(180, 17));
        registerLabel.setRequestFocusEnabled(false);
        registerLabel.setText(resources.getString("ent_reg"));
        codeField.setFont(new Font("SansSerif", Font.PLAIN, 14));
        codeField.setNextFocusableComponent(okButton);
        codeField.setPreferredSize(new Dimension(190, 25));
        codeField.setToolTipText((new StringBuffer()).append(resources.getString("Enter_new_code_with")).append(resources.getString("not_shown_")).toString());
        codePanel.setPreferredSize(new Dimension(335, 35));
        codePanel.setLayout(codeLayout);
        codeLayout.setVgap(10);
        westSpacer.setPreferredSize(new Dimension(5, 10));
        eastSpacer.setPreferredSize(new Dimension(5, 10));
        getContentPane().add(mainPanel, "Center");
        mainPanel.add(buttonPanel, "South");
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        mainPanel.add(centerPanel, "Center");
        centerPanel.add(scrollPane, "Center");
        scrollPane.getViewport().add(textPane, null);
        centerPanel.add(westSpacer, "West");
        centerPanel.add(codePanel, "South");
        codePanel.add(registerLabel, null);
        codePanel.add(codeField, null);
        centerPanel.add(eastSpacer, "East");
        mainPanel.add(topPanel, "North");
        loadRegisterHtml();
    }

    /**
     * Reads Register.htm from the current working directory line by line and joins the lines with
     * a space, which HTML rendering treats like the dropped line break. An IOException is
     * swallowed, so a missing file leaves the pane empty.
     */
    private void loadRegisterHtml() {
        StringBuffer html = new StringBuffer();
        try {
            InputStream fs = new FileInputStream("Register.htm");
            DataInput ds = new DataInputStream(fs);
            String line = null;
            do {
                line = ds.readLine();
                if(line != null)
                    html.append((new StringBuffer()).append(line).append(" ").toString());
            } while(line != null);
            fs.close();
        }
        catch(IOException e) { }
        textPane.setText(html.toString());
    }

    /**
     * An empty field first asks for confirmation. result stays 0, which is YES_OPTION, when a code
     * was typed, so only declining the prompt skips saving. The code is trimmed and one pair of
     * surrounding single quotes is removed, so "  'ABC1'  " becomes ABC1. Confirming with an empty
     * field stores an empty code. The dialog is disposed either way.
     */
    private void submitCode(ActionEvent e) {
        String code = codeField.getText();
        int result = 0;
        if(code.length() == 0) {
            result = JOptionPane.showConfirmDialog(null, resources.getString("cl_curr_code"), resources.getString("Confirm"), JOptionPane.YES_NO_OPTION);
        }
        if(result == 0) {
            code = code.trim();
            if(code.startsWith("'") && code.endsWith("'")) {
                code = code.substring(1, code.length() - 1);
            }
            MainLogFrame.profile.setRegCode(code);
            JOptionPane.showMessageDialog(null, resources.getString("rest_to_act"), resources.getString("jLog_Registration"), JOptionPane.INFORMATION_MESSAGE);
        }
        dispose();
    }

    private void closeDialog(ActionEvent e) {
        dispose();
    }

    /**
     * Static entry points that let listener classes reach the private handlers.
     */
    static final void okAction(RegistrationDialog rd, ActionEvent e) {
        rd.submitCode(e);
    }

    static final void cancelAction(RegistrationDialog rd, ActionEvent e) {
        rd.closeDialog(e);
    }
}
