/*
 * Shows one award's progress table, built by AwardTableModel from the main log model, in a dialog
 * with QSL-source and mode radio buttons, a status line and Show, OK, Save As, Print and Help
 * buttons. Choosing a source sets the model's qslSource code and reruns the Mixed scan. Choosing a
 * mode calls scanLog with that mode's argument, then counts worked and confirmed rows from that
 * mode's column. Show looks up the log entries for the selected row and hands them to the main
 * frame's previous-entries table, and Save As writes the current view as semicolon-separated text.
 * Until setButtonGroups runs, the radio buttons are not grouped and no first status line is shown.
 */
package org.galvono.award;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.galvono.common.FileDialogue;
import org.galvono.jlog.JLog;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;
import org.galvono.log.LogRow;
import org.galvono.print.PrintPreview;

/**
 * The dialog owns its award table model and sorter, while the log model passed in is shared: it
 * feeds the award table and answers the lookups made by Show.
 */
public class AwardListDialog extends JDialog
{
  private static final long serialVersionUID = 1;
  /**
   * Award kind codes: the value passed as aw goes to the table model and picks the lookup Show
   * performs, and XXX_Award has no lookup, so Show does nothing for it.
   */
  public static final int XXX_Award = 0;
  public static final int WAS_Award = 1;
  public static final int WAZ_Award = 2;
  public static final int WAC_Award = 3;
  public static final int WPX_Award = 4;
  public static final int IOTA_Award = 5;
  public static final int USCA_Award = 6;
  public static final int VUCC_Award = 7;
  /**
   * Only one of these is used per save: the AWT FileDialog when JLog.isMac is set, the
   * FileDialogue wrapper otherwise.
   */
  private FileDialogue saveAsFileDlg;
  private FileDialog saveAsFileDialog;
  private int award = 0;
  String command = "";
  /**
   * Award table model, its sorter and view are created in jbInit, so they stay null if jbInit
   * fails before reaching them.
   */
  AwardTableModel wasTableModel;
  TableRowSorter<TableModel> wasTableSorter;
  JTable wasTable;
  JLabel titleLabel = new JLabel();
  private LogTableModel mainTableModel;

  JRadioButton allRadioButton = new JRadioButton();

  JRadioButton cwRadioButton = new JRadioButton();
  JRadioButton ssbRadioButton = new JRadioButton();
  JRadioButton digRadioButton = new JRadioButton();

  private JPanel panel1 = new JPanel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel jPanel1 = new JPanel();
  private JPanel jPanel2 = new JPanel();
  private JPanel jPanel3 = new JPanel();
  private JPanel jPanel4 = new JPanel();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JButton okButton = new JButton();
  private JButton saveAsButton = new JButton();
  private FlowLayout flowLayout1 = new FlowLayout();
  private JButton showButton = new JButton();
  private ButtonGroup buttonGroup1 = new ButtonGroup();
  private BorderLayout borderLayout2 = new BorderLayout();
  private JPanel jPanel6 = new JPanel();
  private Border border1;
  JLabel statusLabel = new JLabel();
  private Border border2;
  private TitledBorder titledBorder1;
  private JButton printButton = new JButton();
  private JButton helpButton = new JButton();
  private FlowLayout flowLayout2 = new FlowLayout();
  private final JPanel modesPanel = new JPanel();
  private final JPanel namePanel = new JPanel();
  private final JRadioButton paperSourceRadioButton = new JRadioButton("Paper");
  private final JRadioButton eqslSourceRadioButton = new JRadioButton("eQSL");
  private final JRadioButton lotwSourceRadioButton = new JRadioButton("LoTW");
  private final JLabel emptyLabel1 = new JLabel();
  /**
   * Groups the QSL source buttons, but is filled in setButtonGroups rather than jbInit.
   */
  private ButtonGroup buttonGroup2 = new ButtonGroup();
  private final JRadioButton lotwPaperSourceRadioButton = new JRadioButton("LoTW+Paper");

  /**
   * Stores the award code, action command and shared log model before jbInit, which reads them to
   * build the table model. Any exception while building is only printed, leaving a partly built
   * dialog.
   */
  public AwardListDialog(int aw, Frame frame, String title, boolean modal,
      String actionCommand, LogTableModel model) {
    super(frame, title, modal);
    try
    {
      award = aw;
      command = actionCommand;
      mainTableModel = model;
      jbInit();
      pack();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    border1 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(165, 163, 151));
    border2 = BorderFactory.createLineBorder(SystemColor.controlText,1);
    titledBorder1 = new TitledBorder("");

    panel1.setLayout(borderLayout1);
    panel1.setRequestFocusEnabled(false);
    panel1.setPreferredSize(new Dimension(830, 500));
    panel1.setAutoscrolls(true);
    panel1.setMinimumSize(new Dimension(565, 400));
    jPanel1.setPreferredSize(new Dimension(10, 90));
    jPanel1.setLayout(flowLayout1);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    okButton.setText("OK");
    okButton.addActionListener(this::okButton_actionPerformed);
    okButton.setPreferredSize(new Dimension(100, 27));
    okButton.setToolTipText("Close dialogue box");
    saveAsButton.setText("Save As ...");
    saveAsButton.addActionListener(this::saveAsButton_actionPerformed);
    saveAsButton.setPreferredSize(new Dimension(105, 27));
    saveAsButton.setToolTipText("Save current view to a file");
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(7);
    showButton.setPreferredSize(new Dimension(100, 27));
    showButton.setToolTipText("Show entries matching the selected State");
    showButton.setText("Show");
    showButton.addActionListener(this::showButton_actionPerformed);
    jPanel4.setLayout(borderLayout2);
    statusLabel.setBorder(BorderFactory.createEtchedBorder());
    statusLabel.setPreferredSize(new Dimension(4, 18));
    printButton.setPreferredSize(new Dimension(100, 27));
    printButton.setText("Print");
    printButton.addActionListener(this::printButton_actionPerformed);
    helpButton.setPreferredSize(new Dimension(100, 27));
    helpButton.setText("Help");
    helpButton.addActionListener(this::helpButton_actionPerformed);
    jPanel6.setLayout(flowLayout2);
    flowLayout2.setHgap(15);

    this.getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(namePanel);
    namePanel.add(titleLabel);
    titleLabel.setVerticalAlignment(SwingConstants.BOTTOM);
    titleLabel.setPreferredSize(new Dimension(160,25));
    titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    titleLabel.setFont(new Font("Dialog", Font.BOLD, 16));

    emptyLabel1.setPreferredSize(new Dimension(170, 10));
    namePanel.add(emptyLabel1);
    paperSourceRadioButton.addActionListener(this::qslSourceRadioButton_actionPerformed);
    eqslSourceRadioButton.addActionListener(this::qslSourceRadioButton_actionPerformed);
    lotwSourceRadioButton.addActionListener(this::qslSourceRadioButton_actionPerformed);
    lotwPaperSourceRadioButton.addActionListener(this::qslSourceRadioButton_actionPerformed);
    namePanel.add(paperSourceRadioButton);
    namePanel.add(eqslSourceRadioButton);
    namePanel.add(lotwSourceRadioButton);
    namePanel.add(lotwPaperSourceRadioButton);

    FlowLayout flowLayout = (FlowLayout) modesPanel.getLayout();
    flowLayout.setAlignment(FlowLayout.RIGHT);
    modesPanel.setPreferredSize(new Dimension(703, 33));
    jPanel1.add(modesPanel);
    modesPanel.add(allRadioButton);
    allRadioButton.setText("Mixed");
    modesPanel.add(cwRadioButton);
    cwRadioButton.setText("CW");
    modesPanel.add(ssbRadioButton);
    ssbRadioButton.setText("SSB");
    modesPanel.add(digRadioButton);
    digRadioButton.setText("DIG");
    digRadioButton.addActionListener(this::digRadioButton_actionPerformed);
    ssbRadioButton.addActionListener(this::ssbRadioButton_actionPerformed);
    cwRadioButton.addActionListener(this::cwRadioButton_actionPerformed);
    allRadioButton.addActionListener(this::allRadioButton_actionPerformed);
    panel1.add(jPanel2, BorderLayout.WEST);
    panel1.add(jPanel3, BorderLayout.EAST);
    panel1.add(jPanel4, BorderLayout.SOUTH);
    jPanel4.add(jPanel6,  BorderLayout.CENTER);
    jPanel6.add(showButton, null);
    jPanel6.add(okButton, null);
    jPanel6.add(saveAsButton, null);
    jPanel6.add(printButton, null);
    jPanel6.add(helpButton, null);
    jPanel4.add(statusLabel, BorderLayout.SOUTH);
    panel1.add(jScrollPane1, BorderLayout.CENTER);

    // Built from the fields the constructor set just before jbInit, so that order must hold.
    wasTableModel = new AwardTableModel(award, command, mainTableModel);
    wasTable = new JTable(wasTableModel);
    // Third click on a descending column removes the sort
    wasTableSorter = new TableRowSorter<TableModel>(wasTableModel) {
        @Override
        public void toggleSortOrder(int column) {
          // Out-of-range or unsortable columns are left entirely to the base class's handling.
          if (column < 0 || column >= getModelWrapper().getColumnCount() || !isSortable(column)) {
            super.toggleSortOrder(column);
            return;
          }

          // Only the primary sort key is checked: if it is this column in descending order,
          // clearing the keys returns rows to model order, giving the cycle ascending, descending,
          // unsorted. Any other state takes the normal toggle.
          ArrayList<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>(getSortKeys());
          if (!keys.isEmpty()) {
            RowSorter.SortKey sortKey = keys.get(0);
            if (sortKey.getColumn() == column && sortKey.getSortOrder() == SortOrder.DESCENDING) {
              setSortKeys(null);
              return;
            }
          }

          super.toggleSortOrder(column);
        }
    };
    wasTable.setRowSorter(wasTableSorter);
    wasTable.setColumnSelectionAllowed(false);
    wasTable.setMinimumSize(new Dimension(80,100));
    jScrollPane1.setViewportView(wasTable);
    // Mouse releases and key releases on the table both refresh the selection count
    // in the status line.
    wasTable.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent e) {
        AwardListDialog.this.wasTable_mouseReleased(e);
      }
    });
    wasTable.addKeyListener(new KeyAdapter() {
      @Override
      public void keyReleased(KeyEvent e) {
        AwardListDialog.this.this_keyReleased(e);
      }
    });
    // Runs last, once the table exists and sits in the scroll pane.
    myInit(award);
  }

  void myInit(int award)
  {
    MainLogFrame.resizeColumnWidth(wasTable);
  }

  void setButtonGroups()
  {
    buttonGroup2.add(paperSourceRadioButton);
    buttonGroup2.add(eqslSourceRadioButton);
    buttonGroup2.add(lotwSourceRadioButton);
    buttonGroup2.add(lotwPaperSourceRadioButton);
    // Selects the button matching the profile's source code P, E, L or LP; any other value leaves
    // no source button selected.
    if (Profile.qslSource.equals("P"))
      paperSourceRadioButton.setSelected(true);
    else if (Profile.qslSource.equals("E"))
      eqslSourceRadioButton.setSelected(true);
    else if (Profile.qslSource.equals("L"))
      lotwSourceRadioButton.setSelected(true);
    else if (Profile.qslSource.equals("LP"))
      lotwPaperSourceRadioButton.setSelected(true);

    buttonGroup1.add(allRadioButton);
    buttonGroup1.add(cwRadioButton);
    buttonGroup1.add(ssbRadioButton);
    buttonGroup1.add(digRadioButton);
    // When Mixed is already selected, selecting it again would change nothing, so its handler is
    // called directly to scan the log and fill the status line.
    if (allRadioButton.isSelected())
      allRadioButton_actionPerformed(null);     // Force status to be displayed
    else
      allRadioButton.setSelected(true);
  }

  void setColumnWidthsAndFonts()
  {
    JTableHeader th = wasTable.getTableHeader();
    TableColumn tc;
    int c = wasTableModel.getColumnCount();
    // Each column's preferred width comes from the model; a minimum of 0 lets the user drag a
    // column fully closed.
    for (int i=0; i<c; i++) {
      tc = th.getColumnModel().getColumn(i);
      tc.setPreferredWidth(wasTableModel.getColumnWidth(i));
      tc.setMinWidth(0);
    }
    // Shrink the header font by one point
    Font font = th.getFont();
    int fontSize = font.getSize();
    // For example a 12-point header font becomes 11 points, keeping its name and style.
    th.setFont(new Font(font.getName(), font.getStyle(), fontSize-1));
  }

  private void okButton_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  /**
   * Mixed view: scans with argument 0, then counts rows whose column-2 value contains 'w' as
   * worked and 'C' as confirmed. A 'wC' cell counts in both, so rows 'w', 'wC', 'wC' give
   * Worked=3, Confirmed=2.
   */
  private void allRadioButton_actionPerformed(ActionEvent e)
  {
    if (allRadioButton.isSelected()) {
      wasTableModel.scanLog(0);  // All
      int rows = wasTable.getRowCount();
      int conf = 0;
      int wkd = 0;
      // Rows are read from the model by index; the sorter only reorders them, so the totals do not
      // depend on the current sort.
      for (int i=0; i<rows; i++) {
        String st = wasTableModel.getValueAt(i, 2).toString();
        if (st.contains("w"))
          wkd++;
        if (st.contains("C"))
          conf++;
      }
      statusLabel.setText("Total status: Worked="+wkd+", Confirmed="+conf);
    }
  }

  /**
   * Same counting as Mixed, but after scanLog(1) and reading column 3.
   */
  private void cwRadioButton_actionPerformed(ActionEvent e)
  {
    if (cwRadioButton.isSelected()) {
      wasTableModel.scanLog(1);  // CW
      int rows = wasTable.getRowCount();
      int conf = 0;
      int wkd = 0;
      for (int i=0; i<rows; i++) {
        String st = wasTableModel.getValueAt(i, 3).toString();
        if (st.contains("w"))
          wkd++;
        if (st.contains("C"))
          conf++;
      }
      statusLabel.setText("CW status: Worked="+wkd+", Confirmed="+conf);
    }
  }

  /**
   * SSB uses scanLog(2) and counts column 4.
   */
  private void ssbRadioButton_actionPerformed(ActionEvent e)
  {
    if (ssbRadioButton.isSelected()) {
      wasTableModel.scanLog(2);  // SSB
      int rows = wasTable.getRowCount();
      int conf = 0;
      int wkd = 0;
      for (int i=0; i<rows; i++) {
        String st = wasTableModel.getValueAt(i, 4).toString();
        if (st.contains("w"))
          wkd++;
        if (st.contains("C"))
          conf++;
      }
      statusLabel.setText("SSB status: Worked="+wkd+", Confirmed="+conf);
    }
  }
  /**
   * Digital scans with argument 5 and counts column 7, so the argument and the column number
   * differ here.
   */
  private void digRadioButton_actionPerformed(ActionEvent e)
  {
    if (digRadioButton.isSelected()) {
      wasTableModel.scanLog(5);    // Digital
      int rows = wasTable.getRowCount();
      int conf = 0;
      int wkd = 0;
      for (int i=0; i<rows; i++) {
        String st = wasTableModel.getValueAt(i, 7).toString();
        if (st.contains("w"))
          wkd++;
        if (st.contains("C"))
          conf++;
      }
      statusLabel.setText("DIG status: Worked="+wkd+", Confirmed="+conf);
    }
  }

  /**
   * Label for the selected QSL source, appended to the title to form the default file name in the
   * JLog.isMac branch; Paper is the fallback when no other source button is selected.
   */
  String getQslType()
  {
    if (eqslSourceRadioButton.isSelected())
      return " (eQSL)";
    else if (lotwSourceRadioButton.isSelected())
      return " (LoTW)";
    else if (lotwPaperSourceRadioButton.isSelected())
      return " (LoTW+Paper)";
    return "(Paper)";

  }

  private void saveAsButton_actionPerformed(ActionEvent e)
  {
    // Both branches centre the chooser over this dialog: with this dialog 830 wide and a 400-wide
    // chooser, x is (830-400)/2 = 215 pixels right of the dialog's left edge.
    if (JLog.isMac) {
      saveAsFileDialog = new FileDialog(this, "Save As", FileDialog.SAVE);
      Dimension dlgSize = saveAsFileDialog.getPreferredSize();
      Dimension frmSize = this.getSize();
      Point loc = this.getLocation();
      saveAsFileDialog.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
      String dir = JLog.jlogUserHomePath;
      saveAsFileDialog.setDirectory(dir);
      saveAsFileDialog.setFile(titleLabel.getText() + getQslType() + ".csv");
      saveAsFileDialog.setVisible(true);
      // getFile is null when the user cancels, and then nothing is written.
      String file = saveAsFileDialog.getFile();
      if (file != null)
        saveFile(saveAsFileDialog.getDirectory() + file);
      saveAsFileDialog.dispose();
    } else {
      // This chooser is non-modal, so the save happens later in saveAsFileDlg_okActionPerformed,
      // reached through the listener added below. A new FileDialogue is made on each click, so
      // each one gets a single listener.
      saveAsFileDlg = new FileDialogue(MainLogFrame.mainLogFrame, "Save As", false);
      Dimension dlgSize = saveAsFileDlg.getPreferredSize();
      Dimension frmSize = this.getSize();
      Point loc = this.getLocation();
      saveAsFileDlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                (frmSize.height - dlgSize.height) / 2 + loc.y);
      saveAsFileDlg.fileChooser.addActionListener(this::saveAsFileDlg_okActionPerformed);

      saveAsFileDlg.fileChooser.setCurrentDirectory(new File(JLog.jlogUserHomePath));
      saveAsFileDlg.fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);

      saveAsFileDlg.setVisible(true);
    }
  }

  /**
   * Any chooser action closes the wrapper, but only APPROVE_SELECTION writes the file, to the
   * chosen absolute path.
   */
  final void saveAsFileDlg_okActionPerformed(ActionEvent e)
  {
    String cmd = e.getActionCommand();
    if (cmd.equals(JFileChooser.APPROVE_SELECTION)) {
      saveFile(saveAsFileDlg.fileChooser.getSelectedFile().getAbsolutePath());
    }
    saveAsFileDlg.dispose();
  }

  /**
   * Writes a header line of column names, then one line per row, with fields joined by ';' and
   * lines ended by CRLF. A table with columns A, B and one row x, y gives "A;B" then "x;y".
   * writeBytes keeps only the low byte of each character. Names and values are read through the
   * table view, so they follow the user's current column and row order. Any error is printed and
   * shown to the user, and the file may be left partly written.
   */
  private void saveFile(String path) {
      int r = wasTableModel.getRowCount();
      int c = wasTable.getColumnCount();
      // try-with-resources closes the stream even when a write fails midway.
      try(DataOutputStream doutp = new DataOutputStream(new FileOutputStream(path))) {
        for (int j=0; j<c; j++) {
          doutp.writeBytes(wasTable.getColumnName(j));
          if (j<c-1)
            doutp.writeBytes( ";");
          else
            doutp.writeBytes( "\r\n");
        }
        for (int i=0; i<r; i++) {
          for(int j=0; j<c; j++) {
            doutp.writeBytes((String)wasTable.getValueAt(i, j));
            if (j<c-1)
              doutp.writeBytes( ";");
            else
              doutp.writeBytes( "\r\n");
          }
        }
      } catch (Exception ex)
      {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(this, "Could not write " + path + "\r\n" + ex.getMessage(),
            "Save As", JOptionPane.ERROR_MESSAGE);
      }
  }

  /**
   * Does nothing without a selected row. The row index is a view index passed back to the table,
   * so sorting does not misdirect the lookup.
   */
  private void showButton_actionPerformed(ActionEvent e)
  {
    int row = wasTable.getSelectedRow();
    if (row >= 0) {
      int [] matches;
      // Each award reads its key from a fixed column: column 1 for WAS and WAC, columns 0 and 1
      // for USCA, and column 0 for the rest. XXX_Award returns without a lookup.
      if (award == WAS_Award) {
        String s = wasTable.getValueAt(row, wasTable.convertColumnIndexToView(1)).toString();
        matches = mainTableModel.findStateEntries(s);
      } else if (award == WAZ_Award) {
        String s = wasTable.getValueAt(row, wasTable.convertColumnIndexToView(0)).toString();
        matches = mainTableModel.findZoneEntries(s);
      } else if (award == WAC_Award) {
        String s = wasTable.getValueAt(row, wasTable.convertColumnIndexToView(1)).toString();
        matches = mainTableModel.findContinentEntries(s);
      } else if (award == WPX_Award) {
        String s = wasTable.getValueAt(row, wasTable.convertColumnIndexToView(0)).toString();
        matches = mainTableModel.findPrefixEntries(s);
      } else if (award == USCA_Award) {
        String st = wasTable.getValueAt(row, wasTable.convertColumnIndexToView(0)).toString();
        String cty = wasTable.getValueAt(row, wasTable.convertColumnIndexToView(1)).toString();
        matches = mainTableModel.findCountyEntries(st, cty);
      } else if (award == IOTA_Award) {
        String s = wasTable.getValueAt(row, wasTable.convertColumnIndexToView(0)).toString();
        matches = mainTableModel.findIOTA_Entries(s);
      } else if (award == VUCC_Award) {
        String s = wasTable.getValueAt(row, wasTable.convertColumnIndexToView(0)).toString();
        matches = mainTableModel.findVUCC_Entries(s);
      } else
        return;

      ArrayList<LogRow>rows = new ArrayList<LogRow>();
      // The match array ends at the first -1 entry, and each index before it is turned into its
      // log row.
      for (int k=0; matches[k] != -1; k++) {
        rows.add(mainTableModel.record(matches[k]).row());
      }
      // The matched rows replace the contents of the main frame's previous-entries table, which is
      // then repainted with the row count.
      MainLogFrame.previousTableModel.displayRows(rows);
      MainLogFrame.mainLogFrame.previousTableRepaint(rows.size());
    }
  }

  /**
   * Shows how many rows are selected when more than one is, and otherwise clears the status line,
   * which also wipes any worked and confirmed totals. The event argument is never read.
   */
  private void wasTable_mouseReleased(MouseEvent e) {
    if (wasTable != null) {
      int rows = wasTable.getSelectedRowCount();
      if (rows > 1)
        statusLabel.setText(" " + rows+" rows are selected");
      else
        statusLabel.setText("");
    }
  }

  /**
   * Reuses the mouse handler so keyboard selection changes update the count too; the null event is
   * never read.
   */
  private void this_keyReleased(KeyEvent e) {
    wasTable_mouseReleased(null);
  }

  /**
   * Hands the table to PrintPreview, with the title label's text as heading.
   */
  private void printButton_actionPerformed(ActionEvent e) {
    PrintPreview pp = new PrintPreview(titleLabel.getText());
    pp.showPreview(wasTable);
  }

  private void helpButton_actionPerformed(ActionEvent e) {
    JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
            "Sort by clicking on the column headers.\r\n\r\n"+
            "Obtain the 'w' or 'wC' count for any column:\r\n"+
            "1) Sort using this column\r\n" +
            "2) Select the rows containing 'w' or 'wC' accordingly.\r\n" +
            "3) The row count is displayed in the Statusfield.",
            "jLog Report Help", JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Copies the chosen source into the model's qslSource code, then forces Mixed and reruns its
   * scan, so a source change always ends on the mixed totals.
   */
  void qslSourceRadioButton_actionPerformed(ActionEvent e) {
    if (paperSourceRadioButton.isSelected())
      wasTableModel.qslSource = 1;
    else if (eqslSourceRadioButton.isSelected())
      wasTableModel.qslSource = 44;
    else if (lotwSourceRadioButton.isSelected())
      wasTableModel.qslSource = 48;
    else if (lotwPaperSourceRadioButton.isSelected())
      wasTableModel.qslSource = 148;
    if (allRadioButton.isSelected() == false)
      allRadioButton.setSelected(true);
    allRadioButton_actionPerformed(null);
  }
}
