/*
 * A dialog that replaces cell text in one chosen column of the shared log table model,
 * MainLogFrame.logModel. The user picks a column label from a combo box, which maps through
 * columnIndexes to a model column, and types the old and new text. The replace-all action scans
 * every row and overwrites each exact match. It then reports how many cells were changed. Both
 * buttons get listeners that are handed this dialog, and the close button simply disposes the
 * dialog.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ReplaceDialog extends JDialog {
    /**
     * This is static, so every dialog instance shares one bundle, loaded when the class is first
     * initialised; ResourceBundle.getBundle throws MissingResourceException if the bundle cannot
     * be found.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");
    JPanel mainPanel = new JPanel();
    BorderLayout borderLayout = new BorderLayout();
    JPanel westPanel = new JPanel();
    JPanel southPanel = new JPanel();
    JButton closeButton = new JButton();
    JPanel northPanel = new JPanel();
    JPanel eastPanel = new JPanel();
    JPanel centerPanel = new JPanel();
    JLabel columnLabel = new JLabel();
    JComboBox columnCombo = new JComboBox();
    JPanel columnPanel = new JPanel();
    JPanel findPanel = new JPanel();
    JTextField searchField = new JTextField();
    JTextField replaceField = new JTextField();
    JPanel withPanel = new JPanel();
    JLabel findLabel = new JLabel();
    JLabel withLabel = new JLabel();
    JPanel buttonPanel = new JPanel();
    JButton replaceAllButton = new JButton();
    FlowLayout columnLayout = new FlowLayout();
    FlowLayout findLayout = new FlowLayout();
    FlowLayout withLayout = new FlowLayout();
    FlowLayout buttonLayout = new FlowLayout();
    VerticalFlowLayout centerLayout = new VerticalFlowLayout();
    // log table columns matching the combo box entries
    int[] columnIndexes = {2, 3, 4, 7, 8};
    JPanel notePanel = new JPanel();
    JLabel noteLabel = new JLabel();

    /**
     * If layout setup throws, the exception is only printed and the dialog is still constructed,
     * possibly with some components missing.
     */
    public ReplaceDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            initComponents();
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a dialog with no owner, an empty title, and non-modal behaviour.
     */
    public ReplaceDialog() {
        this(null, "", false);
    }

    private void initComponents() {
        mainPanel.setLayout(borderLayout);
        closeButton.setPreferredSize(new Dimension(80, 27));
        closeButton.setText(bundle.getString("menuFileClose_T"));
        closeButton.addActionListener(new ReplaceCancelListener(this));
        mainPanel.setPreferredSize(new Dimension(350, 260));
        columnLabel.setPreferredSize(new Dimension(90, 15));
        columnLabel.setText(bundle.getString("Column"));
        columnPanel.setPreferredSize(new Dimension(300, 35));
        columnPanel.setLayout(columnLayout);
        columnCombo.setPreferredSize(new Dimension(150, 23));
        columnCombo.setPopupVisible(false);
        findPanel.setPreferredSize(new Dimension(300, 35));
        findPanel.setLayout(findLayout);
        searchField.setPreferredSize(new Dimension(150, 21));
        searchField.setText("");
        replaceField.setPreferredSize(new Dimension(150, 21));
        replaceField.setText("");
        withPanel.setPreferredSize(new Dimension(300, 35));
        withPanel.setLayout(withLayout);
        findLabel.setPreferredSize(new Dimension(90, 15));
        findLabel.setText(bundle.getString("Replace"));
        withLabel.setPreferredSize(new Dimension(90, 15));
        withLabel.setText(bundle.getString("With"));
        buttonPanel.setPreferredSize(new Dimension(320, 40));
        buttonPanel.setLayout(buttonLayout);
        replaceAllButton.setMaximumSize(new Dimension(47, 25));
        replaceAllButton.setPreferredSize(new Dimension(105, 27));
        replaceAllButton.setText(bundle.getString("replace_all"));
        replaceAllButton.addActionListener(new ReplaceActionListener(this));
        columnLayout.setAlignment(FlowLayout.LEFT);
        findLayout.setAlignment(FlowLayout.LEFT);
        withLayout.setAlignment(FlowLayout.LEFT);
        southPanel.setPreferredSize(new Dimension(71, 40));
        centerPanel.setLayout(centerLayout);
        buttonLayout.setAlignment(FlowLayout.CENTER);
        noteLabel.setText(bundle.getString("note_case_"));
        getContentPane().add(mainPanel);
        mainPanel.add(westPanel, "West");
        mainPanel.add(southPanel, "South");
        southPanel.add(closeButton, null);
        mainPanel.add(northPanel, "North");
        mainPanel.add(eastPanel, "East");
        mainPanel.add(centerPanel, "Center");
        centerPanel.add(columnPanel, null);
        columnPanel.add(columnLabel, null);
        columnPanel.add(columnCombo, null);
        centerPanel.add(findPanel, null);
        findPanel.add(findLabel, null);
        findPanel.add(searchField, null);
        centerPanel.add(withPanel, null);
        withPanel.add(withLabel, null);
        withPanel.add(replaceField, null);
        centerPanel.add(notePanel, null);
        notePanel.add(noteLabel, null);
        centerPanel.add(buttonPanel, null);
        buttonPanel.add(replaceAllButton, null);
        // This runs last, so the combo box is already in its panel when it is filled.
        fillColumnNames();
    }

    /**
     * Item order is significant: combo index 0..4 selects columnIndexes[0..4], which are model
     * columns 2, 3, 4, 7 and 8. An item added here without a matching columnIndexes entry makes
     * onReplace return without doing anything when that item is selected.
     */
    private final void fillColumnNames() {
        columnCombo.addItem(bundle.getString("prevStationRadioButton_T"));
        columnCombo.addItem(bundle.getString("Frq"));
        columnCombo.addItem(bundle.getString("Mode"));
        columnCombo.addItem(bundle.getString("Sent"));
        columnCombo.addItem(bundle.getString("Rcv"));
    }

    final void onCancel(ActionEvent e) {
        dispose();
    }

    final void onReplace(ActionEvent e) {
        String str1 = searchField.getText();
        // An empty search text ends the action silently, with no message shown.
        if (str1.length() == 0)
            return;
        int cnt = 0;
        int nRows = MainLogFrame.logModel.getRowCount();
        String str2 = replaceField.getText();
        // getSelectedIndex returns -1 when nothing is selected; col then stays -1, and the method
        // returns below.
        int i = columnCombo.getSelectedIndex();
        int col = -1;
        // For example, selected index 2 (the third item, "Mode") gives col = columnIndexes[2] = 4.
        if (i >= 0 && i < columnIndexes.length)
            col = columnIndexes[i];
        if (col < 0)
            return;
        for (int row = 0; row < nRows; row++) {
            // The comparison uses equals on the whole cell value, so it is exact and
            // case-sensitive. A cell containing the search text as part of a longer value is left
            // unchanged. An empty replacement text blanks the matching cells.
            if (MainLogFrame.logModel.getValueAt(row, col).equals(str1)) {
                MainLogFrame.logModel.setValueAt(str2, row, col);
                cnt++;
            }
        }
        // The message is the count followed directly by the bundle text, for example "3" plus the
        // text for "substitutions_". The parent is null, so the dialog is not tied to this window.
        JOptionPane.showMessageDialog(null,
                new StringBuffer().append(cnt). append(bundle.getString("substitutions_")).toString(),
                bundle.getString("jLog_Replace"), javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }
}
