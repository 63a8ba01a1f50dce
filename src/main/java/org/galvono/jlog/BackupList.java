/*
 * Shows the entries recovered from BACKUP.txt under JLog.savePath and lets the user put them back
 * into the main log model or throw them away. The constructor builds the layout, then myInit loads
 * the backup rows into backupModel and sizes the table to fit them. Append copies every recovered
 * row to the end of mainTableModel. Merge looks up each row by date, time and station and writes
 * it at the matching or scanned position. Both close the dialog first and end in
 * finishAppendOrMerge, which can chain into the discard path; that path optionally saves a copy,
 * then empties BACKUP.txt by opening it for writing without append.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * <p>
 * Title: BackupList
 * </p>
 * <p>
 * Description: class for checking and correcting unsaved entries.
 * </p>
 */
public class BackupList extends JDialog {
private static final long serialVersionUID = 1L;
/**
 * Log shared with the main window; append and merge write into it, and the constructor rejects
 * null for it.
 */
private final LogTableModel mainTableModel;
  
/** max entries to keep */
private final int maxBackupList = 500;
/** contains the helptext for the Dialog */
private String helpMessage = "Use of 'Merge' is recommended. Date/Time/Station will be checked to find a matching entry.\r\n"
  + "If matching, the entry will be replaced, otherwise the backed up entry will be appended at the proper position.\r\n\r\n"
  + "Use 'Append' to explicitly make sure that the new entries are appended to the log.\r\n\r\n"
  + "The backup file should always be deleted";

JPanel panel1 = new JPanel();
BorderLayout borderLayout1 = new BorderLayout();
JPanel jPanel1 = new JPanel();
JPanel jPanel2 = new JPanel();
JPanel jPanel3 = new JPanel();
JPanel jPanel4 = new JPanel();
JScrollPane jScrollPane1 = new JScrollPane();
JButton discardButton = new JButton();
/** The tablemodel */
LogTableModel backupModel = new LogTableModel();
/** The table */
JTable backupTable = new JTable(backupModel);
/** The heading Label */
JLabel headingLabel = new JLabel();
/** The Append button */
JButton appendButton = new JButton();
TitledBorder titledBorder1;
JButton mergeButton = new JButton();
JButton helpButton = new JButton();

/**
 * Constructor
 * 
 * @param frame
 *            Frame
 * @param title
 *            Text
 * @param mainTableModel
 *            the main table model
 * @param modal
 *            boolean
 */
public BackupList(Frame frame, String title, boolean modal,
                  LogTableModel mainTableModel) {
  super(frame, title, modal);
  this.mainTableModel = Objects.requireNonNull(mainTableModel, "mainTableModel");
  // Layout errors are printed and swallowed, so the dialog is still created, possibly without
  // components or loaded rows.
  try {
    jbInit();
    pack();
  }
  catch (Exception ex) {
    ex.printStackTrace();
  }
}

/**
 * Create some default and initiate the components
 * 
 * @throws Exception
 */
private void jbInit() throws Exception {
  titledBorder1 = new TitledBorder("");
  panel1.setLayout(borderLayout1);
  panel1.setRequestFocusEnabled(false);
  panel1.setPreferredSize(new Dimension(850, 300));
  panel1.setAutoscrolls(true);
  panel1.setMinimumSize(new Dimension(565, 600));
  jPanel1.setPreferredSize(new Dimension(10, 35));
  jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.
                                          VERTICAL_SCROLLBAR_ALWAYS);
  discardButton.setText("Discard");
  discardButton.setMargin(new Insets(0, 0, 0, 0));
  discardButton.setPreferredSize(new Dimension(100, 25));
  discardButton.setToolTipText("Discard information and Close dialogue box");
  discardButton.addActionListener(this::discardButton_actionPerformed);
  backupTable.setPreferredSize(new Dimension(550, 270));
  backupTable.setGridColor(Color.lightGray);
  backupTable.setRowSelectionAllowed(false);
  backupTable.setBorder(BorderFactory.createEtchedBorder());
  backupTable.setMinimumSize(new Dimension(80, 100));
  headingLabel.setText("Unsaved input recovered. This is the last opportunity to save it!");
  headingLabel.setVerticalAlignment(SwingConstants.BOTTOM);
  headingLabel.setPreferredSize(new Dimension(800, 27));
  headingLabel.setHorizontalAlignment(SwingConstants.CENTER);
  headingLabel.setFont(new Font("Dialog", 1, 16));
  appendButton.setText("Append");
  appendButton.setMargin(new Insets(0, 0, 0, 0));
  appendButton.setPreferredSize(new Dimension(100, 25));
  appendButton.setToolTipText("Append in current log");
  appendButton.addActionListener(this::appendButton_actionPerformed);
  mergeButton.setPreferredSize(new Dimension(100, 25));
  mergeButton.setText("Merge");
  mergeButton.addActionListener(this::mergeButton_actionPerformed);
  helpButton.setPreferredSize(new Dimension(100, 25));
  helpButton.setText("Help");
  helpButton.addActionListener(this::helpButton_actionPerformed);
  this.getContentPane().add(panel1);
  panel1.add(jPanel1, BorderLayout.NORTH);
  jPanel1.add(headingLabel, null);
  panel1.add(jPanel2, BorderLayout.WEST);
  panel1.add(jPanel3, BorderLayout.EAST);
  jPanel4.add(discardButton, null);
  jPanel4.add(appendButton, null);
  jPanel4.add(mergeButton, null);
  jPanel4.add(helpButton, null);
  panel1.add(jScrollPane1, BorderLayout.CENTER);
  jScrollPane1.getViewport().add(backupTable, null);
  this.getContentPane().add(jPanel4, BorderLayout.SOUTH);
  // Runs after all components are placed, so the table it fills and sizes already sits inside the
  // scroll pane.
  myInit();
}

/**
 * Initiate the table, and tablemodel
 */
private void myInit() {
  TableColumnModel tcModel = backupTable.getTableHeader().
      getColumnModel();
  // Date columns reuse the renderer held by the main frame, so MainLogFrame.mainLogFrame must
  // exist before this dialog is built. The JLabel is cast below, so it must also implement
  // TableCellRenderer.
  JLabel dateCellRenderer = MainLogFrame.mainLogFrame.dateCellRenderer;
  // Loads the recovered rows from BACKUP.txt in the save folder before the rows are counted for
  // sizing.
  backupModel.init(maxBackupList, JLog.savePath + "BACKUP.txt");
  int c = backupModel.getColumnCount();
  for (int i = 0; i < c; i++) {
	TableColumn tc = backupTable.getTableHeader().getColumnModel().getColumn(i);
    tc.setPreferredWidth(backupModel.getColumnWidth(i));
    // A zero minimum lets the user shrink any column completely.
    tc.setMinWidth(0);

    String columnName = backupTable.getModel().getColumnName(i);
    // Columns are matched by header text, so only a column named exactly Date gets the date
    // renderer.
    if (columnName.equals("Date")) {
      TableColumn thisColumn;
      thisColumn = tcModel.getColumn(i);
      thisColumn.setCellRenderer((TableCellRenderer) dateCellRenderer);
    }
  }

  // Height is rows times row height plus countMargins row margins. For example, 20 rows at height
  // 16 and margin 1, with countMargins 2, give (16 + 2) * 20 = 360 pixels, so the scroll pane can
  // reach every row.
  int rows = backupModel.getRowCount();
  /**
   * Set size of table equal to total rows.
   */
  int y = (backupTable.getRowHeight() +
           (MainLogFrame.countMargins * backupTable.getRowMargin())) * rows;
  Dimension dim = backupTable.getSize();
  dim.setSize(dim.width, y);
  backupTable.setSize(dim);
  backupTable.setPreferredSize(dim);
  backupTable.repaint();
}

/**
 * Drop the temporary entries, and empty BACKUP.TXT. The user may want to backup
 * the entries before dropping
 * 
 * @param e
 *            ActionEvent
 */
final void discardButton_actionPerformed(ActionEvent e) {
  /**
   * Should be the last opportunity for the operator to save
   * anything that he thinks might be valuable.
   */
  int result = -1;
  // result starts at -1, so when a HeadlessException is swallowed it is not YES_OPTION and no copy
  // is saved.
  try {
    result = JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame,
        "Backup the recovered entries?", "Backup", JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE);
  }
  catch (HeadlessException e1) {}
  // Only an explicit Yes saves a copy; No, closing the prompt or a headless environment go
  // straight to closing the dialog and emptying BACKUP.txt.
  if (result == JOptionPane.YES_OPTION) {
    /**
     * We need the path
     */
    String backupPath = Profile.getBackupPath();
    // A path of one character or less counts as unset and falls back to the working directory; the
    // next check skips saving if even that is too short.
    if (backupPath.length() <= 1)
      backupPath = System.getProperty("user.dir");
    if (backupPath.length() > 1) {
      // user setting OK
      /**
       * Temp file
       */
      try {
        // createTempFile adds a unique name part and, with a null suffix, a .tmp ending, so each
        // saved copy goes to a new file.
        File tmpFile = File.createTempFile("Recovered entries-", null,
            new File(backupPath));
        MainLogFrame.mainLogFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // An IOException from creating or writing the copy is reported, and BACKUP.txt is then
        // left as it is.
        if (!backupModel.saveFile(tmpFile.getAbsolutePath(), true))
          throw new IOException(tmpFile.getAbsolutePath());
        JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
                                      "Saved entries to:" +
                                      tmpFile.getAbsolutePath(),
                                      "Backup", JOptionPane.INFORMATION_MESSAGE);
      }
      catch (IOException e1) {
        MainLogFrame.mainLogFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
                                      "Could not save entries: " + e1.getMessage(),
                                      "Backup", JOptionPane.ERROR_MESSAGE);
        return;
      }
      // Set cursor back
      MainLogFrame.mainLogFrame.setCursor(new Cursor(Cursor.
          DEFAULT_CURSOR));
    } // user setting OK
  } // yes option
  /**
   * Dispose of dialogue box
   */
  dispose();

  /**
   * Finally clear BACKUP.TXT
   */
  try(FileOutputStream outs = new FileOutputStream(JLog.savePath + "BACKUP.txt", false)) {
  }
  catch (Exception ex) {}

}

/**
 * Update display, and offer to empty the backup file
 */
void finishAppendOrMerge() {
  // Signals a full data change, since append or merge may have touched any row of the main model.
  mainTableModel.fireTableDataChanged();
  int rows = mainTableModel.getRowCount();
  // Same height formula as myInit, applied to the main table so its scroll area covers the new row
  // count.
  int y = (MainLogFrame.mainTable.getRowHeight() +
           (MainLogFrame.countMargins * MainLogFrame.mainTable.getRowMargin())) *
      rows;
  Dimension dim = MainLogFrame.mainTable.getSize();
  dim.setSize(dim.width, y);
  MainLogFrame.mainTable.setSize(dim);
  MainLogFrame.mainTable.setPreferredSize(dim);
  // Yes reuses the discard handler, which again offers to save a copy before emptying BACKUP.txt
  // and disposes this already closed dialog.
  int result = JOptionPane.showConfirmDialog(this,
      "Empty Backup file?\r\nNote: will anyway be emptied when jLog closes!",
      "Recovery", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
  if (result == JOptionPane.YES_OPTION)
    discardButton_actionPerformed(null);
}

/**
 * Append the backup entries to the main log
 * 
 * @param e
 *            ActionEvent
 */
void appendButton_actionPerformed(ActionEvent e) {
  /**
   * Dispose of dialogue box
   */
  dispose();
  /**
   * Copy the backup entries into the main table
   */
  int rows = backupModel.getRowCount();
  // Only the fixed columns are copied as shown: the flexible columns show additional values (an
  // empty frequency as 0.0), which are copied as stored, indexes 0 to 150 of each backup row.
  int cols = LogTableModel.numFixed;
  int adds = 151;
  // New rows start after the current last row; for a 40-row log and 3 recovered rows they land at
  // rows 40, 41 and 42.
  int mainRow = mainTableModel.getRowCount();

  for (int row = 0; row < rows; row++) {
    // addRow comes first so that row mainRow exists before its cells are set.
    mainTableModel.addRow();
    int col;
    for (col = 0; col < cols; col++) {
      mainTableModel.setValueAt(backupModel.getValueAt(row, col), mainRow, col);
    }
    for (col = 0; col < adds; col++) {
      String val = backupModel.getAdditional(row, col);
      // Null or empty additional values are skipped, leaving whatever the new main row already
      // holds in that slot.
      if (val != null && val.length() > 0)
        mainTableModel.setAdditional(val, mainRow, col);
    }
    mainRow++;
  }
  finishAppendOrMerge();
}

/**
 * Merge the backup entries into the main log
 * 
 * @param e
 *            Actionevent
 */
void mergeButton_actionPerformed(ActionEvent e) {
  /**
   * Dispose of dialog box
   */
  dispose();
  /**
   * Copy the backup entries into the main table
   */
  int mainRow = 0;
  int rows = backupModel.getRowCount();
  int cols = LogTableModel.numFixed;
  int adds = 151;
  int mainRows = mainTableModel.getRowCount();

  for (int row = 0; row < rows; row++) {
    /**
     * Start off with finding the date in main model
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    // Column 0 must hold a Date, because it is formatted here and cast below. getDateIndex turns
    // its yyyy-MM-dd text into the first row to scan.
    String date = sdf.format(backupModel.getValueAt(row, 0));
    mainRow = mainTableModel.getDateIndex(date);
    boolean isFound = false;
    // Rows are compared by day, then time text, then station text. The scan stops on an exact
    // match or at the first main row with a later day or time, so it finds the right place only
    // when the main log is sorted by date and time. For example, a backup time of 1200 moves past
    // a main time of 1130 and past every station at 1200, but stops at 1215.
    while (mainRow < mainRows && !isFound) {
      Date backupDate = (Date) backupModel.getValueAt(row, 0);
      Date mainDate = (Date) mainTableModel.getValueAt(mainRow, 0);
      int dt = sdf.format(backupDate).compareTo(sdf.format(mainDate));
      if (dt == 0) {
        String backupTime = backupModel.getValueAt(row, 1).toString();
        String mainTime = mainTableModel.getValueAt(mainRow, 1).toString();
        int tm = backupTime.compareTo(mainTime);
        if (tm == 0) {
          String backupStation = backupModel.getValueAt(row, 2).toString();
          String mainStation = mainTableModel.getValueAt(mainRow, 2).toString();
          int st = backupStation.compareTo(mainStation);
          if (st == 0) {
            isFound = true;
            break;
          }
        }
        else if (tm < 0) {
          break;
        }
      }
      else if (dt < 0) {
        break;
      }
      mainRow++;
    }

    /**
     * main entries found, or specified position
     */
    if (mainRow == mainRows) {
      mainTableModel.addRow();
      // mainRows is refreshed so the scans for later backup rows include the row just added.
      mainRows = mainTableModel.getRowCount();
    }
    else if (!isFound) {
      mainTableModel.insertRow(mainRow);
      mainRows = mainTableModel.getRowCount();
    }
    // The setting is switched on only for the column copy below, and the value it returns is
    // passed back afterwards.
    boolean isEditable = mainTableModel.setBooleansEditable(true);
    int col;
    for (col = 0; col < cols; col++) {
      mainTableModel.setValueAt(backupModel.getValueAt(row, col), mainRow, col);
    }
    mainTableModel.setBooleansEditable(isEditable);
    for (col = 0; col < adds; col++) {
      String val = backupModel.getAdditional(row, col);
      if (val != null && val.length() > 0)
        mainTableModel.setAdditional(val, mainRow, col);
    }
    mainRow++;
  }
  // Refreshes the main table and offers to empty the backup file once every recovered row is
  // written.
  finishAppendOrMerge();
}

/**
 * Display help dialog
 * 
 * @param e
 *            ActionEvent
 */
void helpButton_actionPerformed(ActionEvent e) {
  JOptionPane.showMessageDialog(this, helpMessage, "Log Recovery Help",
                                JOptionPane.INFORMATION_MESSAGE);
}
}
