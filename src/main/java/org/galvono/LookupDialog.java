/*
 * Looks up QSL information for a callsign and applies it to the main log. onSearch upper-cases the
 * query, fetches result strings from a lazily created QslDatabase, fills the one-column
 * resultModel and sizes the table to fit the rows. onSeeAlso follows the reference embedded in a
 * result row by searching for it. onAddQsl writes a result into additional field 17 of the row
 * selected in MainLogFrame.logTable. When the table holds exactly one row and none is selected,
 * both methods use that row.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class LookupDialog
    extends JDialog
{
    static ResourceBundle messages = ResourceBundle.getBundle ("org.galvono.Res");

    JPanel rootPanel = new JPanel();
    BorderLayout rootLayout = new BorderLayout();
    JPanel westPanel = new JPanel();
    JPanel eastPanel = new JPanel();
    JScrollPane resultScroll = new JScrollPane();
    /**
     * Only column 0 is written. onSearch controls its row count through resetRowCount and
     * incrementRowCount.
     */
    QslInfoTableModel resultModel = new QslInfoTableModel();
    JTable resultTable = new JTable(resultModel);
    JPanel northPanel = new JPanel();
    JPanel searchPanel = new JPanel();
    BorderLayout northLayout = new BorderLayout();
    JPanel southPanel = new JPanel();
    JPanel spacerPanel = new JPanel();
    JTextField searchField = new JTextField();
    JButton lookupButton = new JButton();
    FlowLayout searchFlowLayout = new FlowLayout();
    JPanel buttonPanel = new JPanel();
    JButton closeButton = new JButton();
    /**
     * Created on the first search and reused for all later ones.
     */
    QslDatabase qslDatabase = null;
    JButton followButton = new JButton();
    JButton saveButton = new JButton();
    JLabel searchLabel = new JLabel();
    FlowLayout buttonFlowLayout = new FlowLayout();

    public LookupDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            initComponents();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public LookupDialog() {
        this(null, "", false);
    }
/******************************************************************************/
    private void initComponents(){
        rootPanel.setLayout(rootLayout);
        northPanel.setLayout(northLayout);
        searchField.setFont(new Font("Dialog", Font.PLAIN, 12));
        searchField.setPreferredSize(new Dimension(100, 27));
        searchField.setText("");
        searchField.addActionListener(new LookupActionForwarder(this));
        lookupButton.setPreferredSize(new Dimension(85, 27));
        lookupButton.setText(messages.getString("lookupButton_T"));
        lookupButton.addActionListener(new LookupSearchListener(this));
        searchPanel.setLayout(searchFlowLayout);
        searchFlowLayout.setAlignment(FlowLayout.LEFT);
        searchFlowLayout.setHgap(15);
        resultScroll.setPreferredSize(new Dimension(450, 60));
        resultTable.setMaximumSize(new Dimension(2147483647, 2147483647));
        resultTable.setMinimumSize(new Dimension(15, 0));
        // Preferred height starts at zero; onSearch replaces it with a height derived from the
        // number of result rows.
        resultTable.setPreferredSize(new Dimension(450, 0));
        northPanel.setPreferredSize(new Dimension(189, 55));
        closeButton.setPreferredSize(new Dimension(70, 27));
        closeButton.setText(messages.getString("menuFileClose_T"));
        closeButton.addActionListener(new LookupDialogRelay(this));
        followButton.setPreferredSize(new Dimension(85, 27));
        followButton.setToolTipText(messages.getString("follow_TT"));
        followButton.setText(messages.getString("Follow"));
        followButton.addActionListener(new ToolbarSeeAlsoListener(this));
        saveButton.setPreferredSize(new Dimension(85, 27));
        saveButton.setToolTipText(messages.getString("save_TT_1"));
        saveButton.setText(messages.getString("menuFileSave_T"));
        saveButton.addActionListener(new LookupActionListener(this));
        searchLabel.setText(messages.getString("callsignLab_T"));
        eastPanel.setPreferredSize(new Dimension(100, 115));
        eastPanel.setLayout(buttonFlowLayout);
        buttonFlowLayout.setVgap(5);
        buttonPanel.setPreferredSize(new Dimension(69, 40));
        rootPanel.setPreferredSize(new Dimension(570, 265));
        southPanel.setPreferredSize(new Dimension(10, 8));
        getContentPane().add(rootPanel);
        rootPanel.add(westPanel, BorderLayout.WEST);
        rootPanel.add(eastPanel, BorderLayout.EAST);
        eastPanel.add(followButton, null);
        eastPanel.add(saveButton, null);
        rootPanel.add(resultScroll, BorderLayout.CENTER);
        rootPanel.add(northPanel, BorderLayout.NORTH);
        northPanel.add(searchPanel, BorderLayout.CENTER);
        searchPanel.add(searchLabel, null);
        searchPanel.add(searchField, null);
        searchPanel.add(lookupButton, null);
        northPanel.add(southPanel, BorderLayout.SOUTH);
        northPanel.add(spacerPanel, BorderLayout.NORTH);
        rootPanel.add(buttonPanel, BorderLayout.SOUTH);
        resultScroll.getViewport().add(resultTable, null);
        buttonPanel.add(closeButton, null);
    }
    final void onClose(ActionEvent e) {
        dispose();
    }
    final void onSearch (ActionEvent e) {
        String[] res;
        int i;

        if (qslDatabase == null)
            qslDatabase = new QslDatabase();

        // The upper-cased text is written back to the field, so the user sees the query exactly as
        // it is searched.
        searchField.setText(searchField.getText().toUpperCase());
        String query = searchField.getText();

        // An empty query leaves the previous results in the table untouched.
        if (query.length() > 0) {
            // Rows are cleared first, and the row count is raised before setValueAt writes each
            // row, so the written index exists in the model.
            resultModel.resetRowCount();
            res = qslDatabase.lookupCallsigns(query);

            // the result array ends at its first null entry
            for (i = 0; i < res.length; i++) {
                if (res[i] == null)
                    break;
                resultModel.incrementRowCount();
                resultModel.setValueAt(res[i], i, 0);
            } // End of for loop

            Dimension dimension;
            int rows = resultModel.getRowCount();
            // Height = rows × (row height + MainLogFrame.countMargins × row margin). For example, 3
            // rows with height 16, margin 1 and padding 2 give 3 × 18 = 54 pixels.
            dimension = new Dimension(450,rows*(resultTable.getRowHeight() + MainLogFrame.countMargins*resultTable.getRowMargin()));
            resultTable.setSize(dimension);
            resultTable.setPreferredSize(dimension);
            // A single change notification after all rows are set refreshes the table. With no
            // results, the table is left with zero rows and zero height.
            resultModel.notifyChanged();

            }
    }

    final void onSearchKey (ActionEvent e) {
        // onSearch reads only the search field, so it does not need the event.
        onSearch (null);
    }

    final void onSeeAlso (ActionEvent e) {
        String selected;
        int row = resultTable.getSelectedRow();
        // With no selection and a single result row, that row is used, so a unique hit needs no
        // click.
        if (row < 0 && resultTable.getRowCount() == 1)
            row = 0;

        if (row >= 0) {
            selected = resultTable.getValueAt(row, 0).toString();
            String seeAlso = messages.getString("see_also");
            int pos = selected.indexOf(seeAlso);
            int end;

            if (pos >= 0) {
                // The reference runs from just after the see_also marker up to the next " *". For
                // a row "... <marker>AB1C * ..." the new query becomes AB1C. If the marker or the
                // closing " *" is missing, nothing happens.
                end = selected.indexOf(" *", pos + seeAlso.length());
                if (end >= 0) {
                    selected = selected.substring(pos + seeAlso.length(), end);
                    searchField.setText(selected);
                    onSearch(null);
                }
            }
        }
        else
            JOptionPane.showMessageDialog(this, messages.getString("No_row_selected"),
                                           messages.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
    }

    final void onAddQsl (ActionEvent e) {
        String selected;
        String data;
        String addNote;
        // Separator placed in front of a result that is appended to a non-empty field 17.
        String appose = ", ";
        int row = resultTable.getSelectedRow();
        if (row < 0 && resultTable.getRowCount() == 1)
            row = 0;

        // Used as the title of every error and confirmation dialog in this method.
        String note = messages.getString("jLog_Error");
        if (row >= 0) {
            addNote = messages.getString("QSL_via");
            selected = resultTable.getValueAt(row, 0).toString();
            // An empty result string leaves the log unchanged and shows no message.
            if (selected.length() > 0) {
                data = selected;
                // A row must also be selected in the main log table; a selection in this dialog
                // alone is not enough.
                int r = MainLogFrame.logTable.getSelectedRow();
                if (r < 0) {
                    JOptionPane.showMessageDialog(this, messages.getString("No_row_selected"),
                                                   note, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // r is a view index. It is converted to a model row before any logData access,
                // including the callsign column.
                r = MainLogFrame.mainLogFrame.toModelRow(r);
                // A result that begins with the QSL_via text is stored without that prefix.
                if (selected.startsWith(addNote))
                    data = selected.substring(addNote.length());
                else{
                    String call = MainLogFrame.logModel.getValueAt(r, 2).toString();
                    String q = searchField.getText();
                    // The query is prefixed when it differs from the log row's callsign in column
                    // 2 and does not already appear in the result. Example: query AB1C, log call
                    // CD2E and result FG3H store "AB1C: FG3H".
                    if (!q.equalsIgnoreCase(call) && data.indexOf(q) < 0)
                        data = q + ": " + data;
                }
                // An empty field 17 is filled directly; otherwise the user chooses how to combine
                // the old and new text.
                if (MainLogFrame.logModel.getAdditional(r, 17).length() == 0)
                    MainLogFrame.logModel.setAdditional(data, r, 17);
                else {
                    int result = JOptionPane.showConfirmDialog(this, messages.getString("Entry_not_empty"),
                                                           note, JOptionPane.YES_NO_CANCEL_OPTION);

                    // OK_OPTION has the same value as YES_OPTION, so Yes replaces the field, No
                    // appends, and Cancel or closing the dialog keeps it.
                    if (result == JOptionPane.OK_OPTION)
                        MainLogFrame.logModel.setAdditional(data, r, 17);
                    else if (result == JOptionPane.NO_OPTION) {
                        appose += data;
                        // With existing text "via X" and data "Y", the field becomes "via X, Y".
                        MainLogFrame.logModel.setAdditional(MainLogFrame.logModel.getAdditional(r, 17).concat(appose), r, 17);
                    }
                }   // End of else
            }       // End of if selected length > 0
        }           // End of if row ...
        else
           JOptionPane.showMessageDialog(this, messages.getString("No_row_selected"),
                                           note, JOptionPane.ERROR_MESSAGE);
    }
}// *************** Class LookupDialog ends here *********************************
