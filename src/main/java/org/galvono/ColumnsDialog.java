/*
 * Lets the user choose which log columns to show, in what order and at what width. The left table,
 * availTable, lists every column name from BackupTableModel with the width the log model reports.
 * The right table, selTable, holds the chosen columns as name and width rows, with blank rows at
 * the end marking free slots. Each button gets a listener object built with this dialog, and the
 * package-private methods below are the add, move, remove, clear, apply and load operations on
 * selTable. The chosen list is serialized as name=width pairs, handed to MainLogFrame.mainLogFrame
 * and stored in one of three view files under conf, picked by the radio buttons. loadView and the
 * user-defined setup path read those files back and reconcile them with the current column names.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.Tokenizer;

public class ColumnsDialog extends JDialog {
    /**
     * Evaluated once when the class loads. Both table models are created with this many rows, so
     * it caps how many columns selTable can hold and sets availTable's preferred height.
     */
    static int defaultRows = BackupTableModel.getColumnNames().length;
    /**
     * Every label and tooltip below is looked up here by key; a missing key makes getString throw,
     * and the constructor's catch only prints that.
     */
    static ResourceBundle strings = ResourceBundle.getBundle("org.galvono.Res");
    JPanel mainPanel = new JPanel();
    BorderLayout mainLayout = new BorderLayout();
    JPanel buttonPanel = new JPanel();
    JButton clearButton = new JButton();
    JPanel westPanel = new JPanel();
    JPanel centerPanel = new JPanel();
    JPanel eastPanel = new JPanel();
    JPanel northPanel = new JPanel();
    JSplitPane splitPane = new JSplitPane();
    JPanel leftPanel = new JPanel();
    JPanel rightPanel = new JPanel();
    JLabel availLabel = new JLabel();
    JScrollPane availScroll = new JScrollPane();
    JPanel availPanel = new JPanel();
    JPanel actionButtonsPanel = new JPanel();
    JPanel availContainer = new JPanel();
    BorderLayout contentLayout = new BorderLayout();
    JButton upButton = new JButton();
    JButton downButton = new JButton();
    BorderLayout leftLayout = new BorderLayout();
    JPanel arrowPanel = new JPanel();
    /**
     * Filled by loadColumnNames: column 0 holds the name and column 1 the width as a string.
     */
    ColumnWidthTableModel availModel =  new ColumnWidthTableModel(defaultRows);
    JTable availTable = new JTable(availModel);
    BorderLayout centerLayout = new BorderLayout();
    JButton removeButton = new JButton();
    FlowLayout buttonLayout = new FlowLayout();
    Border bevelBorder;
    JButton addButton = new JButton();
    FlowLayout arrowLayout = new FlowLayout();
    JScrollPane selScroll = new JScrollPane();
    BorderLayout availContainerLayout = new BorderLayout();
    FlowLayout actionLayout = new FlowLayout();
    JPanel actionPanel = new JPanel();
    /**
     * Same row count as availModel. Rows whose name is an empty string are free slots, and the
     * add, remove and move operations keep filled rows ahead of the blank ones.
     */
    ColumnWidthTableModel selModel = new ColumnWidthTableModel(defaultRows);
    JTable selTable = new JTable(selModel);
    Border emptyBorder;
    JButton cancelButton = new JButton();
    JButton addCurrentButton = new JButton();
    JPanel spacer1 = new JPanel();
    JPanel spacer2 = new JPanel();
    BorderLayout selContainerLayout = new BorderLayout();
    JButton addStoredButton = new JButton();
    JPanel spacer3 = new JPanel();
    JPanel bottomRightPanel = new JPanel();
    JPanel radioPanel = new JPanel();
    JRadioButton view1Radio = new JRadioButton();
    JRadioButton view2Radio = new JRadioButton();
    JRadioButton view3Radio = new JRadioButton();
    ButtonGroup viewGroup = new ButtonGroup();
    BorderLayout bottomRightLayout = new BorderLayout();
    JLabel activeViewLabel = new JLabel();
    JButton clearViewButton = new JButton();
    JLabel selLabel = new JLabel();
    JPanel bottomLeftPanel = new JPanel();
    JButton tryButton = new JButton();
    FlowLayout actionPanelLayout = new FlowLayout();
    JButton userDefinedButton = new JButton();
    FlowLayout bottomLeftLayout = new FlowLayout();

    /**
     * Any exception from building the components is printed and swallowed, so the dialog can still
     * be returned half built; pack then sizes it from the preferred sizes set in initComponents.
     */
    ColumnsDialog(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        try
        {
            initComponents();
            pack();
        }
         catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Creates an ownerless, untitled, non-modal dialog.
     */
    ColumnsDialog()
    {
        this(null, "", false);
    }

    /**
     * Sets properties on every component first, assembles the container tree afterwards, and ends
     * with initTable. It reads MainLogFrame.mainLogFrame.buttonFont, so that static must be set
     * before this dialog is built.
     */
    private void initComponents()
    {
        // Lowered bevel shared by the split pane and the right-hand scroll pane.
        bevelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(165, 163, 151), new Color(115, 114, 105));
        emptyBorder = BorderFactory.createEmptyBorder();
        mainPanel.setLayout(mainLayout);
        mainPanel.setEnabled(true);
        mainPanel.setPreferredSize(new Dimension(455, 532));
        mainPanel.setAutoscrolls(true);
        mainPanel.setMinimumSize(new Dimension(315, 375));
        clearButton.setPreferredSize(new Dimension(80, 27));
        clearButton.setToolTipText(strings.getString("okButton_ToolTipText2"));
        clearButton.setText(strings.getString("okButton_T"));
        // clearButton sits first in the bottom row, before cancel and try, and takes its text from
        // the okButton keys.
        clearButton.addActionListener(new ColumnsActionListener(this));
        centerPanel.setRequestFocusEnabled(false);
        centerPanel.setPreferredSize(new Dimension(360, 250));
        centerPanel.setAutoscrolls(true);
        centerPanel.setMinimumSize(new Dimension(550, 300));
        centerPanel.setLayout(centerLayout);
        buttonPanel.setPreferredSize(new Dimension(195, 45));
        buttonPanel.setLayout(buttonLayout);
        availLabel.setPreferredSize(new Dimension(41, 25));
        availLabel.setText(strings.getString("_avail_cols"));
        leftPanel.setMinimumSize(new Dimension(150, 270));
        leftPanel.setPreferredSize(new Dimension(165, 270));
        leftPanel.setLayout(leftLayout);
        rightPanel.setMinimumSize(new Dimension(140, 348));
        rightPanel.setLayout(contentLayout);
        actionButtonsPanel.setPreferredSize(new Dimension(70, 40));
        actionButtonsPanel.setLayout(actionLayout);
        availPanel.setPreferredSize(new Dimension(150, 200));
        availPanel.setLayout(selContainerLayout);
        upButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
        upButton.setPreferredSize(new Dimension(65, 32));
        upButton.setToolTipText(strings.getString("upButton_TT"));
        upButton.setText(strings.getString("upButton_T"));
        upButton.addActionListener(new ColumnsMoveUpListener(this));
        downButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
        downButton.setPreferredSize(new Dimension(65, 32));
        downButton.setToolTipText(strings.getString("downButton_TT"));
        downButton.setText(strings.getString("downButton_T"));
        downButton.addActionListener(new ColumnsDialog_downButton_actionAdapter(this));
        splitPane.setBorder(bevelBorder);
        splitPane.setPreferredSize(new Dimension(413, 372));
        splitPane.setContinuousLayout(true);
        splitPane.setDividerSize(2);
        arrowPanel.setMinimumSize(new Dimension(30, 10));
        arrowPanel.setPreferredSize(new Dimension(65, 10));
        arrowPanel.setLayout(arrowLayout);
        removeButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
        removeButton.setPreferredSize(new Dimension(65, 32));
        removeButton.setToolTipText(strings.getString("removeButton_TT"));
        removeButton.setText(strings.getString("removeButton_T"));
        removeButton.addActionListener(new ForwardingActionListener(this));
        buttonLayout.setVgap(10);
        availScroll.setPreferredSize(new Dimension(160, 10));
        addButton.setPreferredSize(new Dimension(55, 55));
        addButton.setToolTipText(strings.getString("addButton_ToolTipText1"));
        addButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addButton.setText("+>");
        addButton.addActionListener(new ColumnsDialogActionListener(this));
        arrowLayout.setHgap(10);
        arrowLayout.setVgap(10);
        availContainer.setLayout(availContainerLayout);
        actionLayout.setVgap(110);
        actionPanel.setPreferredSize(new Dimension(70, 200));
        actionPanel.setLayout(actionPanelLayout);
        // With selTable disabled the user cannot edit or select cells directly; contents change
        // only through this dialog's methods, and onRowClick sets the selection by hand.
        selTable.setEnabled(false);
        selTable.setToolTipText(strings.getString("sel_row_s"));
        selTable.setColumnSelectionAllowed(false);
        selTable.setShowHorizontalLines(false);
        selTable.setShowVerticalLines(false);
        selTable.addMouseListener(new ColumnsDialogClickForwarder(this));
        eastPanel.setPreferredSize(new Dimension(2, 10));
        selScroll.setBorder(bevelBorder);
        cancelButton.setPreferredSize(new Dimension(80, 27));
        cancelButton.setToolTipText(strings.getString("cancelButton_TT_1"));
        cancelButton.setText(strings.getString("cancelButton_T"));
        cancelButton.addActionListener(new ColumnsDialogCancelListener(this));
        addCurrentButton.addActionListener(new ColumnsAddAllColumnsRelay(this));
        addCurrentButton.setText("v");
        addCurrentButton.setPreferredSize(new Dimension(55, 55));
        addCurrentButton.setToolTipText(strings.getString("addCurrentButton_TT"));
        addCurrentButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addCurrentButton.setMargin(new Insets(2, 14, 2, 14));
        spacer1.setPreferredSize(new Dimension(30, 70));
        spacer2.setPreferredSize(new Dimension(30, 35));
        addStoredButton.setToolTipText(strings.getString("addStoredButton_TT"));
        addStoredButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addStoredButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
        addStoredButton.setPreferredSize(new Dimension(55, 55));
        addStoredButton.setText("^");
        addStoredButton.addActionListener(new ColumnsLoadViewRelay(this));
        spacer3.setPreferredSize(new Dimension(30, 35));
        bottomRightPanel.setPreferredSize(new Dimension(10, 55));
        bottomRightPanel.setLayout(bottomRightLayout);
        view1Radio.setPreferredSize(new Dimension(40, 20));
        view1Radio.setSelected(true);
        view1Radio.setText("1");
        view1Radio.setVerticalAlignment(SwingConstants.TOP);
        view2Radio.setPreferredSize(new Dimension(40, 20));
        view2Radio.setText("2");
        view2Radio.setVerticalAlignment(SwingConstants.TOP);
        view3Radio.setPreferredSize(new Dimension(40, 20));
        view3Radio.setText("3");
        view3Radio.setVerticalAlignment(SwingConstants.TOP);
        activeViewLabel.setPreferredSize(new Dimension(60, 20));
        activeViewLabel.setHorizontalAlignment(SwingConstants.CENTER);
        activeViewLabel.setText(strings.getString("Active_View"));
        activeViewLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        activeViewLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        radioPanel.setToolTipText(strings.getString("sel_view_TT"));
        clearViewButton.addActionListener(new ColumnsDialogRelay(this));
        clearViewButton.setText(strings.getString("clearButton_T"));
        clearViewButton.setToolTipText(strings.getString("clearButton_TT"));
        clearViewButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
        clearViewButton.setPreferredSize(new Dimension(65, 32));
        selLabel.setAlignmentX(0.5F);
        selLabel.setPreferredSize(new Dimension(41, 25));
        selLabel.setText(strings.getString("act_cols"));
        bottomLeftPanel.setPreferredSize(new Dimension(10, 55));
        bottomLeftPanel.setLayout(bottomLeftLayout);
        westPanel.setPreferredSize(new Dimension(8, 10));
        tryButton.setPreferredSize(new Dimension(80, 27));
        tryButton.setToolTipText(strings.getString("tryButton_TT"));
        tryButton.setText(strings.getString("tryButton_T"));
        tryButton.addActionListener(new ColumnChooserListener(this));
        actionPanelLayout.setVgap(15);
        userDefinedButton.setPreferredSize(new Dimension(140, 27));
        userDefinedButton.setText(strings.getString("userDefinedButton_T"));
        userDefinedButton.addActionListener(new UserDefinedButtonListener(this));
        bottomLeftLayout.setHgap(10);
        bottomLeftLayout.setVgap(15);
        getContentPane().add(mainPanel);
        mainPanel.add(westPanel, BorderLayout.WEST);
        mainPanel.add(centerPanel, BorderLayout.CENTER);
        centerPanel.add(splitPane, BorderLayout.CENTER);
        // The strings left and right are the values of JSplitPane.LEFT and JSplitPane.RIGHT.
        splitPane.add(leftPanel, "left");
        splitPane.add(rightPanel, "right");
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(clearButton, null);
        buttonPanel.add(cancelButton, null);
        buttonPanel.add(tryButton, null);
        mainPanel.add(eastPanel, BorderLayout.EAST);
        mainPanel.add(northPanel, BorderLayout.NORTH);
        leftPanel.add(availLabel, BorderLayout.NORTH);
        leftPanel.add(availScroll, BorderLayout.CENTER);
        availScroll.getViewport().add(availTable, null);
        leftPanel.add(arrowPanel, BorderLayout.EAST);
        // Despite their names, availPanel and availContainer are on the right side and end up
        // holding selTable, while availTable sits in leftPanel.
        rightPanel.add(availPanel, BorderLayout.CENTER);
        availPanel.add(availContainer, BorderLayout.CENTER);
        rightPanel.add(actionButtonsPanel, BorderLayout.EAST);
        actionButtonsPanel.add(actionPanel, null);
        actionPanel.add(upButton, null);
        actionPanel.add(downButton, null);
        actionPanel.add(removeButton, null);
        actionPanel.add(clearViewButton, null);
        rightPanel.add(bottomRightPanel, java.awt.BorderLayout.SOUTH);
        bottomRightPanel.add(radioPanel, java.awt.BorderLayout.CENTER);
        radioPanel.add(view1Radio, null);
        radioPanel.add(view2Radio, null);
        radioPanel.add(view3Radio, null);
        bottomRightPanel.add(activeViewLabel, java.awt.BorderLayout.NORTH);
        rightPanel.add(selLabel, BorderLayout.NORTH);
        arrowPanel.add(spacer1, null);
        arrowPanel.add(addCurrentButton, null);
        arrowPanel.add(spacer2, null);
        arrowPanel.add(addButton, null);
        arrowPanel.add(spacer3, null);
        arrowPanel.add(addStoredButton, null);
        leftPanel.add(bottomLeftPanel, java.awt.BorderLayout.SOUTH);
        bottomLeftPanel.add(userDefinedButton);
        availContainer.add(selScroll, java.awt.BorderLayout.CENTER);
        selScroll.getViewport().add(selTable, null);
        // Places the divider 212 pixels from the left once both panels are in.
        splitPane.setDividerLocation(212);
        initTable();
    }

    /**
     * Runs once at the end of initComponents. Names are loaded into availTable first, the radios
     * are grouped so only one view is selected at a time, and selTable is then seeded from the log
     * table's current columns, so the dialog opens showing the active layout.
     */
    private void initTable()
    {
        availTable.setNextFocusableComponent(addButton);
        // 16 pixels per row, e.g. 10 names give a preferred height of 160.
        availTable.setPreferredSize(new Dimension(165, 16 * defaultRows));
        availTable.setToolTipText(strings.getString("Select_intervals"));
        availTable.setShowHorizontalLines(false);
        availTable.setShowVerticalLines(false);
        loadColumnNames();
        viewGroup.add(view1Radio);
        viewGroup.add(view2Radio);
        viewGroup.add(view3Radio);
        // null is passed because addAllColumns does not use its event.
        addAllColumns(null);
    }

    /**
     * Row i of availTable gets the i-th name and the log model's width for column index i. It runs
     * again after the user-defined setup dialog closes, so changed names show up.
     */
    private void loadColumnNames()
    {
        String[] columnNames = BackupTableModel.getColumnNames();
        for(int i = 0; i < columnNames.length; i++)
        {
            availTable.setValueAt(columnNames[i], i, 0);
            // The width is stored as text, e.g. 120 becomes "120", the same form that addColumn
            // writes into selTable.
            availTable.setValueAt((new Integer(MainLogFrame.logModel.getColumnWidth(i))).toString(), i, 1);
        }
    }

    // Serializes the selected columns as "name=width;" pairs
    private String buildColumnsString()
    {
        // Example: rows A/120 and B/80 followed by blank rows give A=120;B=80; and blank or null
        // names add nothing to the string.
        StringBuffer stringbuffer = new StringBuffer();
        int i = selTable.getRowCount();
        for(int j = 0; j < i; j++)
        {
            String s = (String)selTable.getValueAt(j, 0);
            if(s != null && s.length() > 0)
            {
                stringbuffer.append(s);
                stringbuffer.append('=');
                stringbuffer.append(selTable.getValueAt(j, 1));
                stringbuffer.append(';');
            }
        }
        return stringbuffer.toString();
    }

    /**
     * Writes columns to conf/jLog-viewN, where N is 1 to 3 from the radio buttons. writeBytes keeps only
     * the low 8 bits of each char, which matches the byte-wise readLine in loadView.
     */
    private final void saveView(int view, String columns)
    {
        // When no view is selected, view is -1 and the name ends in view-1.
        String fileName = "conf/jLog-view" + (new Integer(view)).toString();
        FileOutputStream fileoutputstream = null;
        try
        {
            // FileOutputStream replaces any earlier contents. No line terminator is written, so
            // loadView's single readLine returns the whole string.
            fileoutputstream = new FileOutputStream(fileName);
            new DataOutputStream(fileoutputstream).writeBytes(columns);
            fileoutputstream.close();
        }
        catch(Exception exception)
        {
            // Failures are only printed, so callers carry on as if the write succeeded.
            exception.printStackTrace();
        }
    }

     /**
      * Applies the order, refreshes, refreshes once more, then applies and refreshes again. Keep both
      * passes around the middle refresh when reordering these calls. The saved string is rebuilt after
      * them, so the file gets selTable as it stands after the layout pass.
      */
     private void saveAndApply(ActionEvent actionevent)
     {
         String s = buildColumnsString();
         MainLogFrame.mainLogFrame.updateColumnView(s);
         MainLogFrame.mainLogFrame.refreshColumnView();
         MainLogFrame.mainLogFrame.refreshColumnView();
         MainLogFrame.mainLogFrame.updateColumnView(s);
         MainLogFrame.mainLogFrame.refreshColumnView();
         s = buildColumnsString();
         // Stays -1 if none of the three radios is selected, and saveView then uses that in the
         // file name.
         int i = -1;
         if(view1Radio.isSelected())
             i = 1;
         else
         if(view2Radio.isSelected())
             i = 2;
         else
         if(view3Radio.isSelected())
             i = 3;
         saveView(i, s);
         // Runs even when saving failed, because saveView handles its own errors.
         dispose();
     }

     /**
      * Applies the current selection to the main frame without writing a view file or closing the
      * dialog, so the user can preview a layout.
      */
     final void onApply(ActionEvent actionevent)
     {
         MainLogFrame.mainLogFrame.updateColumnView(buildColumnsString());
         MainLogFrame.mainLogFrame.refreshColumnView();
     }

    /**
     * Closes the dialog without applying or saving what selTable holds.
     */
    final void onCancel(ActionEvent actionevent)
    {
        dispose();
    }

    /**
     * Puts name and width into the first free slot of selTable. A name already present is
     * ignored. The duplicate check runs only for a non-null name. When no slot is free, the column
     * is dropped without notice, so at most defaultRows columns can be chosen.
     */
    private final void addColumn(Object name, String width)
    {
        // present becomes true if any row's name equals name. Rows are compared with equals, so a
        // String name must match exactly.
        boolean present = false;
        int i = selTable.getRowCount();
        for(int j = 0; j < i; j++)
            if((name != null) && selTable.getValueAt(j, 0).equals(name))
                present = true;

        if(!present)
        {
            for(int k = 0; k < i; k++)
                try
                {
                    // A null cell value throws here; the empty catch skips that row and tries the
                    // next one.
                    if(selTable.getValueAt(k, 0).toString().length() == 0)
                    {
                        selTable.setValueAt(name, k, 0);
                        selTable.setValueAt(width, k, 1);
                        return;
                    }
                }
                catch(Exception exception) { }
        }
    }

     final void onAddSelected(ActionEvent actionevent)
     {
         // Selected availTable rows are passed in table order, so a multi-row selection is
         // appended in that order, and addColumn skips names already chosen.
         int selectedRows[] = availTable.getSelectedRows();
         for(int i = 0; i < selectedRows.length; i++)
             addColumn(availTable.getValueAt(selectedRows[i], 0), availTable.getValueAt(selectedRows[i], 1).toString());

     }

    final void addAllColumns(ActionEvent actionevent)
    {
        // Copies the log table's columns in their current display order with their current pixel
        // widths; a column shown 75 pixels wide is added with width 75.
        int i = MainLogFrame.mainLogFrame.logTable.getColumnCount();
        TableColumnModel tablecolumnmodel = MainLogFrame.mainLogFrame.logTable.getColumnModel();
        for(int j = 0; j < i; j++)
        {
            TableColumn tablecolumn = tablecolumnmodel.getColumn(j);
            addColumn(MainLogFrame.mainLogFrame.logTable.getColumnName(j), new Integer(tablecolumn.getWidth()).toString());
        }
    }

     private final void loadView(int view)
     {
         FileInputStream fileinputstream = null;
         DataInputStream datainputstream = null;
         // Caps how many name=width pairs are read, so pairs past this count in the file are
         // ignored.
         int columnCount = MainLogFrame.logModel.getColumnCount();
         String fileName = "conf/jLog-view" + (new Integer(view)).toString();
         String line;
         try
         {
             fileinputstream = new FileInputStream(fileName);
             datainputstream = new DataInputStream(fileinputstream);
             // Only the first line of the file is read.
             line = datainputstream.readLine();
         }
         catch(Exception exception1)
         {
             // A missing or unreadable file is reported and treated as an empty line, so the
             // method still reaches syncWithSelected.
             System.out.println(strings.getString("_jLog_view_file_not"));
             line = "";
         }
         finally
         {
             try
             {
                 if(fileinputstream != null)
                     fileinputstream.close();
             }
             catch(Exception exception3) { }
         }
         // readLine returns null for an empty file, which skips parsing.
         if(line != null)
         {
             Tokenizer tokenizer = new Tokenizer(line, '=', ';');
             String name = null;
             Integer width = null;
             for(int l = 0; l < columnCount; l++)
             {
                 try
                 {
                     // Reset on each pass so that a name without an = separator, or with a width
                     // that fails to parse, adds nothing instead of reusing the previous width.
                     width = null;
                     name = tokenizer.getNextToken();
                     if(tokenizer.getSeparator() == '=')
                         width = new Integer(tokenizer.getNextToken());
                 }
                 catch(Exception exception2)
                 {
                     exception2.printStackTrace();
                 }
                 if(width != null)
                     addColumn(name, width.toString());
             }

         }
         // Runs even when nothing was read, so names that availTable no longer lists are removed
         // and the default names are still added.
         syncWithSelected();
     }

    /**
     * Loads the chosen view into whatever selTable already holds. addColumn skips names already
     * present, so the stored columns are merged in rather than replacing the list.
     */
    final void onLoadView(ActionEvent actionevent)
     {
         int i = -1;
         if(view1Radio.isSelected())
             i = 1;
         else
         if(view2Radio.isSelected())
             i = 2;
         else
         if(view3Radio.isSelected())
             i = 3;
         loadView(i);
     }

     /**
      * Swaps the selected row with the one above in both columns and keeps the moved row selected;
      * row 0 or no selection (-1) does nothing. Example: selecting row 3 swaps rows 2 and 3 and
      * selects row 2.
      */
     final void moveUp(ActionEvent actionevent)
     {
         int i = selTable.getSelectedRow();
         if(i > 0)
         {
             Object obj = selTable.getValueAt(i - 1, 0);
             Object obj1 = selTable.getValueAt(i - 1, 1);
             selTable.setValueAt(selTable.getValueAt(i, 0), i - 1, 0);
             selTable.setValueAt(selTable.getValueAt(i, 1), i - 1, 1);
             selTable.setValueAt(obj, i, 0);
             selTable.setValueAt(obj1, i, 1);
             selTable.clearSelection();
             selTable.addRowSelectionInterval(i - 1, i - 1);
         }
     }

     final void moveDown(ActionEvent actionevent)
     {
         int i = selTable.getRowCount();
         int j = selTable.getSelectedRow();
         // The row below must hold a name, so a chosen column never moves into the blank tail.
         // With rows 0 to 4 filled, selecting row 4 does nothing.
         if(j >= 0 && j < i - 1 && selTable.getValueAt(j + 1, 0).toString().length() > 0)
         {
             Object obj = selTable.getValueAt(j + 1, 0);
             Object obj1 = selTable.getValueAt(j + 1, 1);
             selTable.setValueAt(selTable.getValueAt(j, 0), j + 1, 0);
             selTable.setValueAt(selTable.getValueAt(j, 1), j + 1, 1);
             selTable.setValueAt(obj, j, 0);
             selTable.setValueAt(obj1, j, 1);
             selTable.clearSelection();
             selTable.addRowSelectionInterval(j + 1, j + 1);
         }
     }

     /**
      * The last row is simply blanked. Any other row is removed by shifting every later row up
      * one and blanking the last. Example with 23 rows: removing row 5 copies rows 6 to 22 into
      * rows 5 to 21, then clears row 22. -1 (no selection) falls through every branch unchanged.
      */
     private final void removeRow(int i)
     {
         int j = selTable.getRowCount();
         if(i == j - 1)
         {
             selTable.setValueAt("", i, 0);
             selTable.setValueAt("", i, 1);
         }
         else
         if(i >= 0 && i < j - 1)
         {
             for(int k = i; k < j - 1; k++)
             {
                 selTable.setValueAt(selTable.getValueAt(k + 1, 0), k, 0);
                 selTable.setValueAt(selTable.getValueAt(k + 1, 1), k, 1);
             }

             if(selTable.getValueAt(j - 1, 0).toString().length() > 0)
             {
                 selTable.setValueAt("", j - 1, 0);
                 selTable.setValueAt("", j - 1, 1);
             }
         }
         // The selection follows the list. If row i is now blank, as when the last filled row was
         // removed, the row above is selected instead. Example: with rows 0 to 3 filled, removing
         // row 3 blanks it and selects row 2.
         if(i > 0 && selTable.getValueAt(i, 0).toString().length() == 0)
         {
             i--;
             selTable.clearSelection();
             selTable.addRowSelectionInterval(i, i);
         }
     }

     /**
      * getSelectedRow gives only the first selected row, so one row is removed per call.
      */
     final void onRemove(ActionEvent actionevent)
     {
         removeRow(selTable.getSelectedRow());
     }

     /**
      * Selects exactly the clicked row and drops any earlier selection.
      */
     final void onRowClick(MouseEvent mouseevent)
     {
         int i = selTable.rowAtPoint(mouseevent.getPoint());
         selTable.clearSelection();
         selTable.addRowSelectionInterval(i, i);
     }

     /**
      * Blanks every row with empty strings rather than null, so addColumn's free-slot test and the
      * length checks elsewhere treat them as free.
      */
     final void onClearAll(ActionEvent actionevent)
     {
         selTable.clearSelection();
         int i = selTable.getRowCount();
         for(int j = 0; j < i; j++)
         {
             selTable.setValueAt("", j, 0);
             selTable.setValueAt("", j, 1);
         }

     }

    /**
     * First pass, from the last row up: removes any selected name that availTable no longer lists.
     * Second pass: makes sure each of the 10 default names from BackupTableModel.defaults is
     * present, adding missing ones with width 33.
     */
    private final void syncWithSelected()
    {
        int i = selTable.getRowCount();
        // Walking from the last row upward means the upward shift in removeRow only moves rows
        // that were already checked, so no row is skipped.
        for(int j = i - 1; j >= 0; j--)
        {
            boolean flag = false;
            int l1 = availTable.getRowCount();
            String s = selTable.getValueAt(j, 0).toString();
            for(int l = 0; l < l1; l++)
            {
                if(availTable.getValueAt(l, 0).equals(s))
                {
                    flag = true;
                    break;
                }
            }

            if(!flag)
            {
                removeRow(j);
                i = selTable.getRowCount();
            }
        }

        if(MainLogFrame.debugLevel > 2)
            System.out.println("ColumnsDialog: profile.getUserDefinedColumn(n)");
        // Each default name that is missing from selTable goes into the first free slot with width
        // 33. Names found anywhere in the list stay where they are.
        for(int k = 0; k < 10; k++)
        {
            String s1 = BackupTableModel.defaults.getName2(k);
            boolean flag1 = false;
            int i2 = selTable.getRowCount();
            for(int i1 = 0; i1 < i2; i1++)
            {
                if(s1 != null && selTable.getValueAt(i1, 0).equals(s1))
                {
                    flag1 = true;
                    break;
                }
            }

            if(!flag1)
                addColumn(s1, "33");
        }

    }

    /**
     * Opens the modal setup dialog centred over this one; show blocks until it closes. availTable
     * is then refreshed and selTable reconciled with the new names.
     */
    public final void userDefinedButton_actionPerformed(ActionEvent actionevent)
    {
        ColumnSetupDialog columnsetupdialog = new ColumnSetupDialog(null, strings.getString("jLog_Setup_User"), true);
        Dimension dimension = columnsetupdialog.getPreferredSize();
        Dimension dimension1 = getSize();
        Point point = getLocation();
        // Centring example: this dialog 600 wide at x 100 and the setup dialog 400 wide give x =
        // (600 - 400) / 2 + 100 = 200.
        columnsetupdialog.setLocation((dimension1.width - dimension.width) / 2 + point.x, (dimension1.height - dimension.height) / 2 + point.y);
        columnsetupdialog.show();
        loadColumnNames();
        syncWithSelected();
        int i = selTable.getRowCount();
        // The working selection is copied into arrays because the view rewrite below clears
        // selTable; null names become empty strings and null widths become 33.
        String as[] = new String[i];
        String as1[] = new String[i];
        for(int j = 0; j < i; j++)
        {
            Object obj = selTable.getValueAt(j, 0);
            if(obj != null)
                as[j] = obj.toString();
            else
                as[j] = "";
            obj = selTable.getValueAt(j, 1);
            if(obj != null)
                as1[j] = obj.toString();
            else
                as1[j] = "33";
        }

        // Each stored view is rewritten in turn. Clearing first keeps views from mixing, loadView
        // reads the view and syncs it with the new names, and saveView writes the reconciled list
        // back.
        onClearAll(null);
        loadView(1);
        saveView(1, buildColumnsString());
        onClearAll(null);
        loadView(2);
        saveView(2, buildColumnsString());
        onClearAll(null);
        loadView(3);
        saveView(3, buildColumnsString());
        onClearAll(null);
        // Restores the selection row by row as it was before the rewrite.
        for(int k = 0; k < i; k++)
        {
            selTable.setValueAt(as[k], k, 0);
            selTable.setValueAt(as1[k], k, 1);
        }

    }

     /**
      * Static entry point that lets code holding only a dialog reference run saveAndApply.
      */
     static final void handleOk(ColumnsDialog columnsdialog, ActionEvent actionevent)
     {
         columnsdialog.saveAndApply(actionevent);
     }

}
