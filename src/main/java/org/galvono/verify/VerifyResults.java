/*
 * Shows the findings of a log verification in a sortable table and ties each row back to the entry
 * it refers to in the main log table. showResult builds a VerificationSession from the source
 * model and the result, and displayFindings copies the session's rows into verifyTableModel. Mouse
 * clicks, keys and popup items turn the selected view row into a model row through verifySorter
 * and pass it to findEntryInMainTable. That method asks the session for the main model row,
 * selects it in the main table and may open the entry dialog. Clicking the S or R column toggles a
 * QSL flag through the session, and Hide asks the session to drop rows. Every action returns early
 * until showResult has set a session, and a stale contact gets a message instead of a change.
 */
package org.galvono.verify;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.ScrollPaneConstants;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.galvono.jlog.JLog;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.ScreenManager;
import org.galvono.jlog.Util;
import org.galvono.log.VerificationResult;
import org.galvono.print.PrintPreview;

/**
 To manage the Verify Results dialog
 */
public class VerifyResults extends JDialog
{
    static final long serialVersionUID = 1L;
    /**
     * Static, so every dialog shares it; myInit overwrites it from the main log's row count each
     * time a dialog is built.
     */
    static int maxVerifyErrors = 0;
    private final JPanel panel1 = new JPanel();
    private final BorderLayout borderLayout1 = new BorderLayout();
    private final JPanel jPanel1 = new JPanel();
    private final JPanel jPanel3 = new JPanel();
    private final JPanel jPanel4 = new JPanel();
    private final JScrollPane jScrollPane1 = new JScrollPane();
    LogTableModel verifyTableModel = new LogTableModel();
    /** Sorter of the verify table with tri-state column header sorting. */
    TableRowSorter<TableModel> verifySorter = new TableRowSorter<TableModel>(verifyTableModel)
    { // When toggle same column, switch to SortOrder.ASCENDING for the first sort, switch to SortOrder.DESCENDING and then sorting is cleared.
        @Override
        public void toggleSortOrder(int column)
        {
            // Columns that are out of range or not sortable skip the clear check and go straight
            // to the default toggle.
            if (column >= 0 && column < getModelWrapper().getColumnCount() && isSortable(column))
            { // Clear the sort when the same column is already in descending order
                // Only the primary key, at index 0, decides whether the clicked column is already
                // sorted descending.
                ArrayList<RowSorter.SortKey> keys = new ArrayList<>(getSortKeys());
                if (!keys.isEmpty())
                {
                    RowSorter.SortKey sortKey = keys.get(0);
                    if (sortKey.getColumn() == column &&  sortKey.getSortOrder() == SortOrder.DESCENDING)
                    {
                        // Example: three clicks on column 2 give ascending, then descending, then
                        // the third click lands here and restores the model order.
                        setSortKeys(null); // Back to the unsorted model order
                        return;
                    }
                }
            }
            // Default behaviour: a new column becomes the primary key in ascending order, and a
            // column already ascending flips to descending.
            super.toggleSortOrder(column);
      }
    };
    public JTable verifyTable = new JTable(verifyTableModel);
    private final JPopupMenu popupMenu = new JPopupMenu();
    private final JMenuItem menuOpen = new JMenuItem();
    private final JMenuItem menuEdit = new JMenuItem();
    /** Hide means ignored at future verifications */
    private final JMenuItem menuHide = new JMenuItem();
    private final JButton okButton = new JButton();
    private final JButton printButton = new JButton();


    private LogTableModel mainTableModel;
    /** Rows in the current verify result, or null if no verify has been run. */
    private VerificationSession session;

    /**
     * Static click-tracking values shared by all instances; showResult resets them to -1 and 0 for
     * each new result.
     */
    private static int lastPrevRowClicked = -1;
    private static long lastWhenPrev = 0;

    public VerifyResults(Frame frame, String title, boolean modal, LogTableModel logModel)
    {
        super(frame, title, modal);
        // Must be assigned before jbInit, because jbInit calls myInit, which reads this model's
        // row count.
        mainTableModel = logModel;
        try
        {
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            // A failure while building the components is printed and the dialog is still
            // constructed, possibly only partly laid out.
            jbInit();
            pack();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
  	}
    @SuppressWarnings("serial")
    private void jbInit() throws Exception
    {
        panel1.setLayout(borderLayout1);
        // The zero preferred size holds until displayFindings sets it back to null, which lets the
        // table size itself to its rows.
        verifyTable.setPreferredSize(new Dimension(0, 0));
        verifyTable.setCellSelectionEnabled(true);
        verifyTable.setColumnSelectionAllowed(false);
        // Because of this sorter, every view row read from the table must go through
        // convertRowIndexToModel before it is used as a session row.
        verifyTable.setRowSorter(verifySorter);
        verifyTable.addMouseListener(new java.awt.event.MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                verifyTable_mouseClicked(e);
            }
            @Override
            public void mousePressed(MouseEvent e)
            {
                verifyTable_mousePressed(e);
            }
        });
        verifyTable.addKeyListener(new KeyAdapter()
        {
        @Override
            public void keyTyped(KeyEvent e)
            {
                verifyTable_keyTyped(e);
            }
        @Override
            public void keyReleased(KeyEvent e)
            {
                verifyTable_keyReleased(e);
            }
        });


		jScrollPane1.setPreferredSize(new Dimension(0, 0));
        // The 900 by 400 size is only the first packed size; the OK handler records whatever size
        // the user leaves.
        panel1.setPreferredSize(new Dimension(900, 400));   // default size
        jPanel4.setPreferredSize(new Dimension(100, 35));
        jPanel4.setLayout(new FlowLayout());
        panel1.add(jPanel4, BorderLayout.SOUTH);
        jPanel4.add(okButton);
        okButton.setPreferredSize(new Dimension(105, 27));
        okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
                okButton_actionPerformed(e);
            }
        });

        printButton.setPreferredSize(new Dimension(105, 27));
        printButton.setText("Print");
		printButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				printButton_actionPerformed(e);
            }
        });
        this.jPanel4.add(printButton);
        this.getContentPane().add(panel1);
        panel1.add(jPanel1, BorderLayout.WEST);
        jPanel1.setPreferredSize(new Dimension(5, 0));
        panel1.add(jPanel3, BorderLayout.NORTH);
        jPanel3.setPreferredSize(new Dimension(0, 3));
        panel1.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jScrollPane1.setAutoscrolls(true);
        // The table lives in the scroll pane's viewport, so a long result scrolls in both
        // directions as needed.
        jScrollPane1.getViewport().add(verifyTable, null);
        menuOpen.setText("Open");
        menuOpen.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
                menuOpen_actionPerformed(e);
            }
        });
        menuEdit.setText("Edit");
        menuEdit.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
                menuEdit_actionPerformed(e);
            }
        });
        menuHide.setText("Hide");
        menuHide.setToolTipText("Hide selected; i.e. to be ignored at future verifications");
        menuHide.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				menuHide_actionPerformed(e);
            }
        });
        // Popup order is Open, Edit, a separator, then Hide.
        popupMenu.add(menuOpen);
        popupMenu.add(menuEdit);
        popupMenu.addSeparator();
        popupMenu.add(menuHide);
        // Runs last, after all components exist, so the model is sized only once the layout is
        // complete.
        myInit();
    }


    private void myInit()
    {
        int rows = mainTableModel.getRowCount();
        // Row capacity depends on the log size: a 100-row log allows 300 verify rows, a 1000-row
        // log allows 2000.
        maxVerifyErrors = (rows < 250 ? 3 * rows : 2 * rows);
        init(maxVerifyErrors);
    }

    /** Sizes the verify table model for the given number of rows */
    void init(int rows)
    {
		// Called from myInit with maxVerifyErrors, which sizes the table model before any result
		// is shown.
		verifyTableModel.init(rows, null);
    }



    private void okButton_actionPerformed(ActionEvent e)
    {
        // Location and size go to ScreenManager before dispose, while the dialog still reports its
        // final geometry.
        ScreenManager.setVerifyResultsDlgLocation(this.getLocation());
        ScreenManager.setVerifyResultsDlgSize(this.getSize());
        dispose();
    }

    private void verifyTable_mousePressed(MouseEvent e)
    {
        // Popup menu on right-click, or on Ctrl+click on a Mac
        if ((!JLog.isMac && e.isMetaDown()) || e.isPopupTrigger() || (JLog.isMac && e.isControlDown()))
        {
            // The popup is attached to the table and shown at the press point; the check above
            // covers right-click and the Mac Ctrl-click form.
            verifyTable.add(popupMenu);
            popupMenu.show(verifyTable, e.getX(), e.getY());
        }
    }


    /** Replaces any earlier result */
    void showResult(LogTableModel source, VerificationResult result)
    {
        // Keeping the source model here makes later lookups by main row index use the same model
        // the session was built from.
        mainTableModel = source;
        session = new VerificationSession(source, result);
        displayFindings();
        // A new result starts with no remembered click.
        lastPrevRowClicked = -1;
        lastWhenPrev = 0;
    }

    private void displayFindings()
    {
        // The displayed rows are replaced as a whole; the null preferred size and revalidate let
        // the scroll pane take up the new row count.
        verifyTableModel.displayRows(session.displayRows());
        verifyTable.setPreferredSize(null);
        verifyTable.revalidate();
        verifyTable.repaint();
    }

    /** User acted on a row whose contact has since changed or been deleted; the verify is stale. */
    private void staleResult()
    {
        // Informational only; nothing is changed, and the user must verify again to get a current
        // result.
        JOptionPane.showMessageDialog(this,
                "This contact has changed or was deleted. Run verification again before changing it.", "jLog Verify",
                JOptionPane.INFORMATION_MESSAGE);
    }


    private void verifyTable_mouseClicked(MouseEvent e)
    {
        int viewRow = verifyTable.rowAtPoint(e.getPoint());
        int col = verifyTable.columnAtPoint(e.getPoint());

        // Clicks outside any row or column, or before any result exists, are ignored.
        if (viewRow < 0 || col < 0 || session == null)
            return;
        // The sorter may reorder rows, so the clicked view row is mapped back to the session's
        // model row.
        final int modelRow = verifySorter.convertRowIndexToModel(viewRow);
        final boolean open = (e.getClickCount() >= 2);     // Double-click -> open log entry
        // Every click selects the matching main entry; a click count of two or more also opens its
        // entry dialog.
        findEntryInMainTable(modelRow, true, open);    // Show always

        // After a single click, focus returns here so the keyboard handlers keep working on the
        // verify table.
        if (!open)
            verifyTable.requestFocus();
        final String columnName = verifyTable.getColumnName(col);
        // QSL toggling needs MainLogFrame.isEditableRS and a column titled exactly "S" or "R".
        if (!open && MainLogFrame.isEditableRS && (columnName.equals("S") || columnName.equals("R")))
        { // Only for QSL columns
            // S maps to additional field 0 and R to field 1; the same index is used below to read
            // the main entry's new value.
            final int additional = (columnName.equals("S") ? 0 : 1);
            int mainRow = session.toggleQsl(modelRow, additional);
            // A negative row means the session could not match the row to an unchanged contact.
            if (mainRow < 0)
            {
                staleResult();      // Don't QSL a row whose contact has changed or been deleted
                return;
            }
            // Redisplay first so the toggled value shows even when the stats step below is
            // skipped.
            displayFindings();
            // To avoid viewRow/modelRow convertion problems use main log data as much as possible!
            if (MainLogFrame.mainLogFrame.isActiveQslColumn(columnName) && "Y".equalsIgnoreCase(mainTableModel.getAdditional(mainRow, additional)))
            { // If active QSL column is now confirmed, update the stats table
                int dxcc;
                try
                {
                    // Additional field 2 holds the DXCC number; a value that is not numeric is
                    // passed on as -1.
                    dxcc = Integer.parseInt(mainTableModel.getAdditional(mainRow, 2));
                }
                catch (NumberFormatException nfe)
                {
                    dxcc = -1;
                }
                // The date comes from column 0 of the main model, formatted with Util's second
                // date pattern.
                String date = new SimpleDateFormat(Util.getDatePattern2()).format(mainTableModel.getValueAt(mainRow, 0));
                String complete = mainTableModel.getAdditional(mainRow, 39);
                // The country is registered only when additional field 39 is empty, a single space
                // or "Y".
                if (complete.isEmpty() || complete.equals(" ") || complete.equals("Y"))
                {
                    MainLogFrame.stModel.registerCountry(dxcc, date, mainTableModel.getValueAt(mainRow, 2).toString(),
                            MainLogFrame.getFrqString(mainTableModel.getValueAt(mainRow, 3)), mainTableModel.getValueAt(mainRow, 4).toString(),
                            mainTableModel.getAdditional(mainRow, MainLogFrame.getQslSourceColumn()),
                            mainTableModel.getAdditional(mainRow, 10),
                            mainTableModel.getAdditional(mainRow,44),
                            mainTableModel.getAdditional(mainRow,48));
                    // Fired after registering so the stats table redraws with the new
                    // confirmation.
                    MainLogFrame.stModel.fireTableDataChanged();
                }
            }
        }
    }

    /** Use Verify's model row and find & select corresponding entry in main log table.
     * @param isShow Whether to select and show the entry in the main log table
     * @param isOpen Whether to also open the entry dialog
     * @return viewRow of main row or -1 */
    private int findEntryInMainTable(int modelRow, boolean isShow, boolean isOpen)
    {
        // Returns -1 when there is no result yet or the session has no main row for this model
        // row.
        if (session == null)
        	return -1;
        int mainModelRow = session.modelRow(modelRow);
        if (mainModelRow < 0)
        	return -1;
        // The main table may itself be sorted, so its model row is converted to a view row before
        // selecting.
        int mainRow = MainLogFrame.mainLogFrame.convertModelRowToViewRow(mainModelRow);	// Now we have correct viewRow at main log table
        // When the entry has no view row, nothing is selected and the negative value is returned.
        if (isShow && mainRow >= 0)
        {
            MainLogFrame.mainTable.setRowSelectionInterval(mainRow, mainRow);

            // A DXCC field that does not parse leaves the country fields unchanged; the selection
            // still happens.
            String dxcc = mainTableModel.getAdditional(mainModelRow, 2);
            try
            {
				MainLogFrame.mainLogFrame.updateCountryFields(Integer.parseInt(dxcc), false, mainTableModel.getValueAt(mainModelRow, 2).toString());
            }
            catch (NumberFormatException nfe)
            {
                // No valid DXCC; country fields are left as they are
            }
            MainLogFrame.repositionAndRepaint(mainRow);
            // The entry dialog is opened only after the row has been selected and scrolled into
            // view in the main table.
            if (isOpen)
            	MainLogFrame.mainLogFrame.menuEntryOpen_actionPerformed(null);
        }
        return mainRow;
    }



    private void verifyTable_keyTyped(KeyEvent e)
    {
        // keyTyped gives characters, not key codes, so letters are compared in both cases.
        int keyChar = e.getKeyChar();
        int viewRow = verifyTable.getSelectedRow();
        if (viewRow >= 0)
        {
            final int unsortedRow = verifySorter.convertRowIndexToModel(viewRow);
            // Space shows and opens the entry, m or z moves focus to the main table, and e opens
            // it for editing.
            if (keyChar == KeyEvent.VK_SPACE)
				findEntryInMainTable(unsortedRow, true, true);          // Show & open log entry dialog at main
            else if (keyChar == 'm' || keyChar == 'M' || keyChar == 'z' || keyChar == 'Z')
				MainLogFrame.mainTable.requestFocus();
            else if (keyChar == 'e' || keyChar == 'E')
            { // An easy way of opening the Edit log entry dialog
				// isEditing is raised before the open call, the same order the Edit popup item
				// uses.
				MainLogFrame.isEditing = true;
				findEntryInMainTable(unsortedRow, true, true);          // Show & open log entry dialog at main
            }
        }
    }

    private void verifyTable_keyReleased(KeyEvent e)
    {
        int keyCode = e.getKeyCode();
        // On release the selection has already moved, so the newly selected row is followed in the
        // main table.
        if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_ENTER)
        {
            int viewRow = verifyTable.getSelectedRow();
            if (viewRow >= 0)
            {
                int modelRow = verifySorter.convertRowIndexToModel(viewRow);        // Make sure that correct modelRow
                // The selected row is converted a second time; when that gives a negative index,
                // the row is selected again explicitly.
                if (verifySorter.convertRowIndexToModel(verifyTable.getSelectedRow()) < 0)
                    verifyTable.addRowSelectionInterval(viewRow, viewRow);
                findEntryInMainTable(modelRow, true, false);    // Show only, don't open
                verifyTable.requestFocus();                     // Need, otherwise up/down disturbed by mainTable!
            }
        }
        else if (keyCode == KeyEvent.VK_SHIFT)
            MainLogFrame.mainLogFrame.shiftKeyActive = false;
        else if (keyCode == KeyEvent.VK_ALT)
            MainLogFrame.mainLogFrame.altKeyActive = false;

        // Every released key, not only the navigation keys above, is also passed to the keyer.
        MainLogFrame.keyer.handleKeyReleased(keyCode);
    }




    /** Popup menu Open entry dialog */
    private void menuOpen_actionPerformed(ActionEvent e)
    {
        int viewRow = verifyTable.getSelectedRow();
        if (viewRow >= 0)
        {
			int unsortedRow = verifySorter.convertRowIndexToModel(viewRow);
			// A negative model row is skipped and nothing opens.
			if (unsortedRow >= 0)
				findEntryInMainTable(unsortedRow, true, true);      // Show & open...
        }
    }

    /** Popup menu Open entry editing dialog */
    private void menuEdit_actionPerformed(ActionEvent e)
    {
        int viewRow = verifyTable.getSelectedRow();
        if (viewRow >= 0)
        {
			int unsortedRow = verifySorter.convertRowIndexToModel(viewRow);
            // Same as Open, but with MainLogFrame.isEditing raised first, as the e key does.
            MainLogFrame.isEditing = true;
			if (unsortedRow >= 0)
				findEntryInMainTable(unsortedRow, true, true);     // First show & open at main log table
        }
    }

    /** Hide/Ignore functionality. Erases the selected rows from the verify table and does not show them again at later verifications. */
    private void menuHide_actionPerformed(ActionEvent e)
    {
        if (session == null)
            return;
        // Hide works on session rows, so each selected view row is mapped to its model row first.
        int[] toHide = Arrays.stream(verifyTable.getSelectedRows())
                .map(verifySorter::convertRowIndexToModel)
                .toArray();
        // All or nothing: when the session reports a changed entry, no row is hidden and the
        // message is shown.
        if (!session.hide(toHide))
        {
            staleResult();      // A selected entry changed; don't (silently) hide anything - the verify is stale
            return;
        }
        displayFindings();
        // Select the last remaining row
        int rows = verifyTable.getRowCount();
        verifyTable.clearSelection();
        // Example: with 5 rows left, view row 4 is selected; an empty table keeps no selection.
        if (rows > 0 )
           verifyTable.setRowSelectionInterval(rows - 1, rows - 1);
        verifyTable.repaint();
        verifyTable.requestFocus();
    }


    void printButton_actionPerformed(ActionEvent e)
    {
        // The preview uses the verify table itself under the title "Verify results".
        PrintPreview pp = new PrintPreview("Verify results");
        pp.showPreview(verifyTable);
    }


}
