package org.galvono;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ResourceBundle;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MainLogFrame extends JFrame
{
  static int I = 0;
  static int add = 2500;
  static ResourceBundle addChangeListener = ResourceBundle.getBundle("org.galvono.Res");
  private static String addChoosableFileFilter = "";
  static String Z = "Dialog";
  static String C =
    addChangeListener.getString("The_COMM_modules_are") +
    addChangeListener.getString("If_you_do_not_intend") +
    addChangeListener.getString("Do_you_want_to_clear");
  public static HP profile = new HP();
  public static MainLogFrame mainLogFrame = null;
  public static Z adif = null;
  public static B adifExpImp = null;
  public static NW xmlExpImp = null;
  public static PB htmlExpImp = null;
  public static ZZ cabExp = null;
  public static boolean isContestMode = false;
  public static OA editEntryDlg = null;
  public static JF keyerDlg = null;
  public static int countMargins = 0;
  static JT D = null;
  private static String convLogDate =
    addChangeListener.getString("Setup_advanced_search");
  private static String convertLogDates = null;
  private static boolean deleteLastRow = false;
  private static int deleteOnExit = 0;
  private static ZO dispose = null;
  static int findCountryEntries = 0;
  static final int findEntries = 1;
  static final int findEntry = 2;
  static final int findText = 3;
  static final int fireTableDataChanged = 4;
  static final int fireTableStructureChanged = 5;
  private static String floatValue = addChoosableFileFilter;
  int flush = 295;
  private String forName = addChoosableFileFilter;
  private EU get = null;
  private boolean getARRL_Sections = false;
  OO getAbsolutePath = null;
  private I.S getActionCommand;
  private I.S getAdditional;
  private I.S getBundle;
  private I.S getCanonicalFile;
  private FZ getClassName;
  private YU getColumn;
  private EV getColumnCount;
  private String getContentPane = null;

  static int G = 0;
  static final int getCqZone = 3;
  boolean T = false;
  Font i;
  ImageIcon getIndex;
  ImageIcon getItuZone;
  JMenu getLocation = new JMenu();
  static PA b = null;
  JMenuItem getSelectedRow = new JMenuItem();
  JCheckBoxMenuItem getSelectedValue = new JCheckBoxMenuItem();
  JCheckBoxMenuItem getSize = new JCheckBoxMenuItem();
  JMenu getValueAt = new JMenu();
  JMenuItem indexOf = new JMenuItem();
  JCheckBoxMenuItem isSelected = new JCheckBoxMenuItem();
  JSplitPane jlogFilter = new JSplitPane();
  JRadioButton lastModified = new JRadioButton();
  JComboBox openConnection = new JComboBox();
  JComboBox parseDate = new JComboBox();
  JRadioButton rowAtPoint = new JRadioButton();
  JTextField setAdditional = new JTextField();
  JTextField setAutoResizeMode = new JTextField();
  BorderLayout setCursor = new BorderLayout();
  CW s;
  static JTable a = new JTable();
  JLabel setHorizontalAlignment = new JLabel();
  JLabel e = new JLabel();
  JMenuItem toString = new JMenuItem();
  JMenuItem updateCountryFields = new JMenuItem();



  /**
   * Builds and shows the export dialog centred on this frame; for example, a 800x600 frame at
   * (100,50) and a 400x300 dialog give (300,200). Contest mode preselects the Cabrillo filter,
   * otherwise ADIF.
   */
  private void findCountryEntries(ActionListener listener)
  {
    getBundle = new I.S(this, addChangeListener.getString("jLog_Export"), true);
    Dimension ds = getBundle.getPreferredSize();
    Dimension ws = getSize();
    Point loc = getLocation();
    getBundle.setLocation((ws.width - ds.width)/2 + loc.x,
			 (ws.height - ds.height)/2 + loc.y);
    getBundle.fileChooser.addActionListener(listener);
    getBundle.fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
    getBundle.fileChooser.addChoosableFileFilter(getBundle.adifFilter);
    getBundle.fileChooser.addChoosableFileFilter(getBundle.cbrFilter);
    getBundle.fileChooser.addChoosableFileFilter(getBundle.htmFilter);
    getBundle.fileChooser.addChoosableFileFilter(getBundle.xmlFilter);
    getBundle.fileChooser.addChoosableFileFilter(getBundle.xmlFilter1);
    if (isContestMode)
      getBundle.fileChooser.setFileFilter(getBundle.cbrFilter);
    else
      getBundle.fileChooser.setFileFilter(getBundle.adifFilter);
    // The export directory is taken from the profile only the first time; every approved export
    // stores the chosen file's parent here, so the next export starts there.
    if (getContentPane == null)
      getContentPane = profile.y();
    getBundle.fileChooser.setCurrentDirectory(new File(getContentPane));
    getBundle.show();
  }


  private void findEntries(ActionEvent e)
  {
    findCountryEntries(new IK(this));
  }


  private void findEntry(ActionEvent e)
  {
    // Importing into a log that has rows or unsaved changes merges into it; answering No aborts
    // the import and asks the user to close the log first.
    if (b.isTableDirty() || (b.getRowCount() > 0))
    {
      if (JOptionPane.showConfirmDialog(this,
        addChangeListener.getString("Do_you_want_to_add_to"),
        addChangeListener.getString("jLog_Import"), JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
      {
        JOptionPane.showMessageDialog(this,
	  addChangeListener.getString("Please_close_the_log"),
          addChangeListener.getString("jLog_Import"), JOptionPane.WARNING_MESSAGE);
        return;
      }
    }

    getCanonicalFile = new I.S(this,
      addChangeListener.getString("jLog_Import_ADIF"), false);
    Dimension ds = getCanonicalFile.getPreferredSize();
    Dimension ws = getSize();
    Point loc = getLocation();
    getCanonicalFile.setLocation(
      (ws.width - ds.width)/2 + loc.x, (ws.height - ds.height)/2 + loc.y);

    getCanonicalFile.fileChooser.addActionListener(new ZK(this));
    getCanonicalFile.fileChooser.addChoosableFileFilter(getCanonicalFile.adifFilter);
    getCanonicalFile.fileChooser.addChoosableFileFilter(getCanonicalFile.jlogFilter);
    // Import always starts in the profile directory, not in the last export directory.
    getCanonicalFile.fileChooser.setCurrentDirectory(new File(profile.y()));
    getCanonicalFile.fileChooser.setFileFilter(getCanonicalFile.adifFilter);
    getCanonicalFile.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
    getCanonicalFile.show();
  }


  /**
   * Sorts in two passes, column 1 first and column 0 last, so column 0 decides the final order. A
   * non-zero G is cleared and b.convertLogDates() run before sorting, then G is restored and it is
   * run again; with G at 0 neither call happens.
   */
  final static void I(boolean bSetTable)
  {
    int oldState = G;
    if (G != 0)
    {
      G = 0;
      b.convertLogDates();
    }
    mainLogFrame.s.sortByColumn(1, bSetTable);
    mainLogFrame.s.sortByColumn(0, bSetTable);
    if (oldState != 0)
    {
      G = oldState;
      b.convertLogDates();
    }
  }


  private void findText(ActionEvent e)
  {
    if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
    {
      String path = getCanonicalFile.fileChooser.getSelectedFile().getAbsolutePath();
      getCanonicalFile.dispose();
      convertLogDates = path;
      setCursor(Cursor.WAIT_CURSOR);
      // Only the ADIF filter goes to the ADIF importer; any other filter is loaded as a native log
      // and marks the table dirty.
      if (getCanonicalFile.fileChooser.getFileFilter().equals(getCanonicalFile.adifFilter))
      {
        if (adifExpImp == null)
          adifExpImp = new B();
        adifExpImp.importFile(convertLogDates, add);
      }
      else
      {
        setHorizontalAlignment.setText(convertLogDates);
        convLogDate(convertLogDates);
        b.setTableDirty(true);
      }
      setCursor(Cursor.WAIT_CURSOR);
      I(true);
      T = true;
      // The table is resized to fit every row; for example, 100 rows of height 16 with
      // countMargins 0 give 1600, and with countMargins 1 and a row margin of 1 give 1700.
      int n = a.getRowCount();
      int tableHeight = (a.getRowHeight() +
        (countMargins * a.getRowMargin())) * n;
      Dimension tableSize = a.getSize();
      tableSize.setSize(tableSize.width, tableHeight);
      a.setSize(tableSize);
      a.setPreferredSize(tableSize);
      setCursor(Cursor.DEFAULT_CURSOR);
      a.repaint();
    }
    else
      getCanonicalFile.dispose();
  }


  private String fireTableDataChanged(ActionEvent e)
  {
    String ext;
    String path;
    // Every approved branch disposes the chooser before the export runs under the wait cursor;
    // cancel only disposes it.
    FileFilter fv = getBundle.fileChooser.getFileFilter();
    String command = e.getActionCommand();

    if (command.equals(JFileChooser.APPROVE_SELECTION))
    {
      if (fv.equals(getBundle.adifFilter))
      {
        if (adifExpImp == null)
          adifExpImp = new B();
        ext = ".adi";

        // append correct file extension if user did not type it
        path = getBundle.fileChooser.getSelectedFile().getAbsolutePath();
        // The check is case sensitive, so "log.ADI" is saved as "log.ADI.adi".
        if (!path.endsWith(ext))
          path += ext;
        getContentPane = getBundle.fileChooser.getSelectedFile().getParent();

        getBundle.dispose();
        setCursor(Cursor.WAIT_CURSOR);
        adifExpImp.exportFile(path);
        setCursor(Cursor.DEFAULT_CURSOR);
      }
      else if (fv.equals(getBundle.xmlFilter))
      {
        if (xmlExpImp == null)
          xmlExpImp = new NW();
        ext = ".xml";

        // append correct file extension if user did not type it
        path = getBundle.fileChooser.getSelectedFile().getAbsolutePath();
        if (!path.endsWith(ext))
          path += ext;
        getContentPane = getBundle.fileChooser.getSelectedFile().getParent();

        getBundle.dispose();
        setCursor(Cursor.WAIT_CURSOR);
        xmlExpImp.exportFile(path);
        setCursor(Cursor.DEFAULT_CURSOR);
      }
      else if (fv.equals(getBundle.xmlFilter1))
      {
        // Both XML filters write ".xml" files but call different exporters.
        if (xmlExpImp == null)
          xmlExpImp = new NW();
        ext = ".xml";

        // append correct file extension if user did not type it
        path = getBundle.fileChooser.getSelectedFile().getAbsolutePath();
        if (!path.endsWith(ext))
          path += ext;
        getContentPane = getBundle.fileChooser.getSelectedFile().getParent();

        getBundle.dispose();
        setCursor(Cursor.WAIT_CURSOR);
        xmlExpImp.Z(path);
        setCursor(Cursor.DEFAULT_CURSOR);
      }
      else if (fv.equals(getBundle.htmFilter))
      {
        if (htmlExpImp == null)
          htmlExpImp = new PB();
        ext = ".htm";

        // append correct file extension if user did not type it
        path = getBundle.fileChooser.getSelectedFile().getAbsolutePath();
        if (!path.endsWith(ext))
          path += ext;
        getContentPane = getBundle.fileChooser.getSelectedFile().getParent();

        getBundle.dispose();
        setCursor(Cursor.WAIT_CURSOR);
        htmlExpImp.I(path);
        setCursor(Cursor.DEFAULT_CURSOR);
      }
      else if (fv.equals(getBundle.cbrFilter))
      {
        // The Cabrillo exporter is a dialog of its own; it is given the path, centred on the main
        // frame and shown after the cursor is reset.
        if (cabExp == null)
          cabExp = new ZZ();
        ext = ".cbr";

        // append correct file extension if user did not type it
        path = getBundle.fileChooser.getSelectedFile().getAbsolutePath();
        if (!path.endsWith(ext))
          path += ext;
        getContentPane = getBundle.fileChooser.getSelectedFile().getParent();

        getBundle.dispose();
        setCursor(Cursor.WAIT_CURSOR);
        cabExp.setExportFile(path);
        Dimension ds = cabExp.getPreferredSize();
        Dimension ws = MainLogFrame.mainLogFrame.getSize();
        Point loc = MainLogFrame.mainLogFrame.getLocation();
        cabExp.setLocation(
          (ws.width - ds.width) / 2 + loc.x,
          (ws.height - ds.height) / 2 + loc.y );
        setCursor(Cursor.DEFAULT_CURSOR);
        cabExp.show();
      }
    }
    else
      getBundle.dispose();
    // The chooser's action command is returned so the caller can tell approve from cancel.
    return command;
  }


  private void fireTableStructureChanged(ActionEvent e)
  {
    String columnName = "jLog";
    getColumnCount = new EV(null, columnName, true);
    Dimension ds = getColumnCount.getPreferredSize();
    Dimension ws = getSize();
    Point loc = getLocation();
    getColumnCount.setLocation((ws.width - ds.width)/2 + loc.x,
			 (ws.height - ds.height)/2 + loc.y);
    // The sort dialog lists every model column; selecting index 0 afterwards expects at least one
    // column.
    int columnCount = b.getColumnCount();
    for (int i = 0; i < columnCount; i++)
    {
      columnName = b.getColumnName(i);
      getColumnCount.Z.addItem(columnName);
    }
    getColumnCount.Z.setSelectedIndex(0);
    getColumnCount.Z.setMaximumRowCount(columnCount);
    getColumnCount.I.addActionListener(new CK(this));
    getColumnCount.show();
  }


  private void floatValue(ActionEvent e)
  {
    int column = getColumnCount.Z.getSelectedIndex();
    // Ascending when the first order entry is chosen or nothing is selected (-1).
    boolean asc = (getColumnCount.C.getSelectedIndex() <= 0);
    getColumnCount.dispose();
    setCursor(Cursor.WAIT_CURSOR);

    // Column 0 restores the default two-pass sort and T records that the table is in default
    // order; any other column clears T.
    if (column == 0)
    {
      // back to default sort
      I(asc);
      T = true;
    }
    else
    {
      b.sortLog(column, asc);
      T = false;
    }

    setCursor(Cursor.DEFAULT_CURSOR);
    a.repaint();
  }


  private void flush(ActionEvent e)
  {
    OB dlg = new OB(this, addChangeListener.getString("jLog_Goto"), true);
    Dimension ds = dlg.getPreferredSize();
    Dimension ws = getSize();
    Point loc = getLocation();
    dlg.setLocation((ws.width - ds.width)/2 + loc.x,
      (ws.height - ds.height)/2 + loc.y);
    dlg.show();
  }


  private void forName(ActionEvent e)
  {
    IC dlg = new IC(this,
      addChangeListener.getString("jLog_Contest_Setup"), true);
    Dimension ds = dlg.getPreferredSize();
    Dimension ws = getSize();
    Point loc = getLocation();
    dlg.setLocation((ws.width - ds.width)/2 + loc.x,
			 (ws.height - ds.height)/2 + loc.y);
    dlg.show();
  }


  private void get(ActionEvent e)
  {
    getColumn = new YU(this,
		    addChangeListener.getString("Set_Country"), true);

    Dimension ds = getColumn.getPreferredSize();
    Dimension ws = getSize();
    Point loc = getLocation();
    getColumn.setLocation((ws.width - ds.width)/2 + loc.x,
			 (ws.height - ds.height)/2 + loc.y);
    getColumn.I.addActionListener(new BK(this));
    getColumn.Z.setText(addChoosableFileFilter);
    getColumn.C.setListData(adif.country);
    String mainText = setAutoResizeMode.getText();
    getColumn.C.setSelectedValue(mainText, true);
    int n = getColumn.C.getSelectedIndex();
    getColumn.C.ensureIndexIsVisible(n);

    // View rows are mapped to model rows before reading additional data; -1 means no selection and
    // leaves the checkbox unchanged.
    int row = s.I(a.getSelectedRow());
    if (row >= 0)
    {
      // additional column 2 holds the country index
      String countryIndex = b.getAdditional(row, 2);
      if (countryIndex.equals("0"))
        getColumn.D.setSelected(true);
      else
        getColumn.D.setSelected(false);
    }

    getColumn.show();
  }


  private void getARRL_Sections(ActionEvent e)
  {
    int row = s.I(a.getSelectedRow());
    String countryValue = (String)getColumn.C.getSelectedValue();
    int countryIndex;
    // A country picked in the list wins; with none picked the checkbox gives index 0, and
    // otherwise -1 is stored.
    if (countryValue != null)
      countryIndex = adif.getIndex(countryValue);
    else
    {
      if (getColumn.D.isSelected())
	countryIndex = 0;
      else
	countryIndex = -1;
    }
    getColumn.dispose();

    // store the country index
    Integer intTemp = new Integer(countryIndex);
    // The index is stored as text in additional column 2, so -1 is kept as "-1".
    b.setAdditional(intTemp.toString(), row, 2);

    // store ITU and CQ zones
    String zone = addChoosableFileFilter;
    // Zones are looked up only for an index above 0; a zone with a separator after its first
    // character, such as "3/9" or "27-29", is blanked because no single zone applies.
    if (countryIndex > 0)
    {
      zone = adif.getItuZone(countryIndex);
      // check for zone variations such as "3/9" or "27-29"
      if ((zone.indexOf('/') > 0) || (zone.indexOf('-') > 0))
        zone = addChoosableFileFilter;
    }
    b.setAdditional(zone, row, 7);

    // The CQ zone is always rewritten, blank when the index is 0 or less.
    if (countryIndex > 0)
    {
      zone = adif.getCqZone(countryIndex);
      // check for zone variations such as "3/9" or "27-29"
      if ((zone.indexOf('/') > 0) || (zone.indexOf('-') > 0))
        zone = addChoosableFileFilter;
    }
    else
      zone = addChoosableFileFilter;
    b.setAdditional(zone, row, 8);

    // update the country fields
    String call = b.getValueAt(row, 2).toString();
    updateCountryFields(countryIndex, true, call);
    b.Z(row);
  }


  private void getAbsolutePath(ActionEvent e)
  {
    int row = a.getSelectedRow();
    int modelRow;
    if (row >= 0)
    {
      modelRow = s.I(row);
      if (modelRow >= 0)
      {
        // additional column 7 holds the ITU zone
        String zone = (String)parseDate.getSelectedItem();
        String oldZone = b.getAdditional(modelRow, 7);
        // Nothing happens when the zone is unchanged; a zone range is not stored, but the row is
        // still updated.
        if ((zone != null) && !zone.equals(oldZone))
        {
          // check for zone variations such as "3/9" or "27-29"
          if ((zone.indexOf('/') < 0) && (zone.indexOf('-') < 0))
          {
            b.setAdditional(zone, modelRow, 7);
          }

          b.Z(modelRow);
        }
        // Focus returns to the table only while no entry dialog exists, so an open entry form
        // keeps focus.
        if (editEntryDlg == null)
          a.requestFocus();
      }
    }
  }


  private void getActionCommand(ActionEvent e)
  {
    int row = a.getSelectedRow();
    int modelRow;
    if (row >= 0)
    {
      modelRow = s.I(row);
      if (modelRow >= 0)
      {
        // additional column 8 holds the CQ zone
        String zone = (String)openConnection.getSelectedItem();
        String oldZone = b.getAdditional(modelRow, 8);
        if ((zone != null) && !zone.equals(oldZone))
        {
          // check for zone variations such as "3/9" or "27-29"
          if ((zone.indexOf('/') < 0) && (zone.indexOf('-') < 0))
            b.setAdditional(zone, modelRow, 8);

          b.Z(modelRow);
        }
        if (editEntryDlg == null)
          a.requestFocus();
      }
    }
  }


  private void getAdditional(ActionEvent e)
  {
    // One view file per view number, for example "conf/jLog-view0", written as one line such as
    // "Date=80;Call=95;\r\n".
    String fileName = "conf/jLog-view" + String.valueOf(deleteOnExit);

    try
    {
      OutputStream file = new FileOutputStream(fileName);
      DataOutput output = new DataOutputStream(file);

      int columnCount = b.getColumnCount();
      TableColumnModel colModel = a.getColumnModel();
      for (int i = 0; i < columnCount; i++)
      {
        // A column that cannot be read is skipped, so the line may hold fewer entries than the
        // model has columns.
        try
        {
          TableColumn column = colModel.getColumn(i);
          Integer width = new Integer(column.getWidth());
          String fieldName = a.getColumnName(i);
          // writeBytes keeps only the low byte of each character of the column name.
          output.writeBytes(fieldName + "=" + width.toString() + ";");
        }
        catch (Exception xe) {}
      }

      output.writeBytes("\r\n");
      file.close();
    }
    catch (Exception ie)
    {
      ie.printStackTrace();
    }
  }


  private void getBundle(ActionEvent e)
  {
    try
    {
      OutputStream file = new FileOutputStream("conf/jLog.pos");
      try
      {
        DataOutput output = new DataOutputStream(file);

        Point loc = MainLogFrame.this.getLocation();
        output.writeInt((int)loc.getX());
        output.writeInt((int)loc.getY());
        Dimension size = MainLogFrame.this.getSize();
        output.writeInt((int)size.getWidth());
        output.writeInt((int)size.getHeight());
        output.writeInt(jlogFilter.getDividerLocation());

        // The warning only tells the user some positions cannot be saved; what was written so far
        // is kept.
        if ((editEntryDlg == null) || (getClassName == null) || (keyerDlg == null) ||
          (editEntryDlg.I == null))
        {
          JOptionPane.showMessageDialog(MainLogFrame.this,
            addChangeListener.getString("The_Log_entry_form"),
            addChangeListener.getString("jLog_Warning"), JOptionPane.WARNING_MESSAGE);
        }

        if (editEntryDlg == null)
          return;

        loc = editEntryDlg.getLocation();
        output.writeInt((int)loc.getX());
        output.writeInt((int)loc.getY());
        size = editEntryDlg.getSize();
        output.writeInt((int)size.getWidth());
        output.writeInt((int)size.getHeight());

        if (getClassName == null)
          return;

        loc = getClassName.getLocation();
        output.writeInt((int)loc.getX());
        output.writeInt((int)loc.getY());
        size = getClassName.getSize();
        output.writeInt((int)size.getWidth());
        output.writeInt((int)size.getHeight());

        if (MainLogFrame.keyerDlg == null)
          return;

        loc = MainLogFrame.keyerDlg.getLocation();
        output.writeInt((int)loc.getX());
        output.writeInt((int)loc.getY());
        size = MainLogFrame.keyerDlg.getSize();
        output.writeInt((int)size.getWidth());
        output.writeInt((int)size.getHeight());

        if ((editEntryDlg == null) || (editEntryDlg.I == null))
          return;

        loc = editEntryDlg.I.getLocation();
        output.writeInt((int)loc.getX());
        output.writeInt((int)loc.getY());
        size = editEntryDlg.I.getSize();
        output.writeInt((int)size.getWidth());
        output.writeInt((int)size.getHeight());
      }
      finally
      {
        // The early returns above still close the file here.
        file.close();
      }
    }
    catch (Exception ie)
    {
      ie.printStackTrace();
    }
  }


  private void getCanonicalFile(ChangeEvent e)
  {
    // rowAtPoint and lastModified act as a pair; deleteLastRow records which one is active. The
    // flag test keeps this from running again on the further ChangeEvents a button fires on
    // rollover and press, not just on selection.
    if (rowAtPoint.isSelected() && deleteLastRow)
    {
      lastModified.setSelected(false);
      deleteLastRow = false;
      int modelRow = s.I(a.getSelectedRow());
      I(modelRow, addChoosableFileFilter, addChoosableFileFilter,
              addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter,
              addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter,
              addChoosableFileFilter);
      if (editEntryDlg == null)
        a.requestFocus();
    }
  }


  private void getClassName(ChangeEvent e)
  {
    // Mirror of the handler above: it switches to lastModified once and clears rowAtPoint before
    // passing the selected model row to I.
    if (lastModified.isSelected() && !deleteLastRow)
    {
      rowAtPoint.setSelected(false);
      deleteLastRow = true;
      int modelRow = s.I(a.getSelectedRow());
      I(modelRow, addChoosableFileFilter, addChoosableFileFilter,
              addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter,
              addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter,
              addChoosableFileFilter);
      if (editEntryDlg == null)
        a.requestFocus();
    }
  }


}
