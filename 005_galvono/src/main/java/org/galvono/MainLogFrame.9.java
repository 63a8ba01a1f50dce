package org.galvono;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Calendar;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

public class MainLogFrame extends JFrame
{

    static int I=0;
    /**
     * getString throws MissingResourceException for an absent key, so one missing key among these
     * static initialisers makes the class fail to initialise.
     */
    static ResourceBundle addChangeListener = ResourceBundle.getBundle("org.galvono.Res");
    public String inputFile = "Logbook.jdb";
    /**
     * Empty default shared by many string fields and the empty arguments passed to I. Code relies
     * on it being empty through length() > 0 checks.
     */
    private static String addChoosableFileFilter = "";
    static String Z = "Dialog";
    /**
     * One message built from three bundle entries.
     */
    static String C = addChangeListener.getString("The_COMM_modules_are" ) +
                      addChangeListener.getString("If_you_do_not_intend") +
                      addChangeListener.getString("Do_you_want_to_clear");


    public static HP profile = new HP();
    public static VV stModel = new VV();
    public static B adifExpImp = null;
    public static ZZ cabExp = null;
    public static AU radioFrame = null;
    public static boolean isNewEntry = true;
    public static boolean isEditing = false;
    public static boolean isContestMode = false;
    public boolean clockOn = false;
    public boolean keyerOn = false;
    public static int seqNo = 1;
    public static String contestId = MainLogFrame.addChoosableFileFilter;
    public static ID keyer;
    public static OA editEntryDlg = null;
    /**
     * Multiplier for the row margin in every table-height calculation. A value of 0 leaves margins
     * out.
     */
    public static int countMargins = 0;
    public static SC contestIdTableModel = null;
    static JT D = null;
    private static IB addKeyListener = null;
    private static String[] addMouseListener;
    private static String addRow = addChangeListener.getString("Leave_jLog");
    private static String addRowSelectionInterval = addChangeListener.getString("Recalculate");
    private static String adifFilter = addChangeListener.getString("Keyer_on_off");
    private static String append = addChangeListener.getString("Save_copies_to_a");
    private static String backupEntry = addChangeListener.getString("mini_Keyer");
    private static String booleanValue = addChangeListener.getString("Direction_Short_path_");
    private static String cbrFilter = addChangeListener.getString("Distance_Short_path_");
    private static String charAt = addChangeListener.getString("Direction_Long_path_");
    private static String clear = addChangeListener.getString("Distance_Long_path_");
    private static String clearSelection = addChangeListener.getString("Set_Country");
    private static String close = addChangeListener.getString("Continent");
    private static String columnAtPoint = addChangeListener.getString("Select_all_previous");
    private static String compareTo = addChangeListener.getString("Select_all_previous");
    private static String convLogDate = addChangeListener.getString("Setup_advanced_search");

    static YV F = null;
    static JP J = null;
    private static String convertLogDates = null;
    /**
     * Row and time of the last click, used for double-click detection. -1 means no pending first
     * click.
     */
    private static int convertTime = -1;
    private static long createBevelBorder = 0 ;
    private static boolean delete = false;
    private static Dimension equals = null;
    static String E = MainLogFrame.addChoosableFileFilter;
    /**
     * Chooses where the contest exchange comes from when backupEntry creates an entry.
     */
    static int  findCountryEntries = 0;
    private String forName = MainLogFrame.addChoosableFileFilter;
    private I.S getActionCommand;
    private I.S getAdditional;
    private String getColumnWidth = MainLogFrame.addChoosableFileFilter;
    int P = -1;
    YN getCurrentFrequency;
    GP getCurrentMode = null;
    Font i;
    JMenu getLocation = new JMenu();
    static PA b = null;
    JMenuItem getRowCount = new JMenuItem();
    JMenuItem getRowHeight = new JMenuItem();
    JCheckBoxMenuItem getRowMargin = new JCheckBoxMenuItem();
    JMenuItem getSelectedRow = new JMenuItem();
    JCheckBoxMenuItem getSize = new JCheckBoxMenuItem();
    JMenuItem getToday = new JMenuItem();
    JMenuItem insertRow = new JMenuItem();
    JMenu isRadioOnline = new JMenu();
    JCheckBoxMenuItem isSelected = new JCheckBoxMenuItem();
    JCheckBoxMenuItem f = new JCheckBoxMenuItem();
    JTextField length = new JTextField();
    JLabel scrollRectToVisible = new JLabel();
    JTable setActionCommand = new JTable(MainLogFrame.stModel);
    JTextField setAdditional = new JTextField();
    BorderLayout setCursor = new BorderLayout();
    JTable j = new JTable(setDialogType);
    CW s;
    static JTable a = new JTable();
    JLabel setHorizontalAlignment = new JLabel();
    JPopupMenu setPreferredScrollableViewportSize = new JPopupMenu();
    JMenuItem setPreferredSize = new JMenuItem();
    JCheckBoxMenuItem setRightComponent = new JCheckBoxMenuItem();
    JCheckBoxMenuItem setRowHeight = new JCheckBoxMenuItem();
    JCheckBoxMenuItem setRowSelectionAllowed = new JCheckBoxMenuItem();
    JButton setSize = new JButton();
    JMenuItem setValueAt = new JMenuItem();
    JLabel e = new JLabel();
    JCheckBox showConfirmDialog = new JCheckBox();
    JMenuItem toString = new JMenuItem();
    JMenuItem m = new JMenuItem();

    /**
     * Adds a new entry at the end of the log, or inserts one at the
     * selected row, and fills in its default values.
     */
    private void backupEntry(boolean insert)
    {
        String adv = MainLogFrame.addChoosableFileFilter;
        int selIdx = a.getSelectedRow();
        // Operator precedence makes this (insert && insertRow) || (!insert && addRow), so only one
        // of the two calls runs, and nothing below happens unless that call returns true.
        if (insert && b.insertRow(selIdx) || !insert &&
            b.addRow())
        {
            isNewEntry = true;
            int rowCount = a.getRowCount();
            if (!insert) selIdx = rowCount - 1;

            int rowHeight = a.getRowHeight();
            // Table height is (row height + countMargins × row margin) × rows. For example, with
            // height 16, margin 1, countMargins 1 and 10 rows, it is 170. When countMargins is 0,
            // margins are ignored.
            int newSize = (rowHeight + countMargins * a.getRowMargin()) * rowCount;

            Dimension size = a.getSize();
            size.setSize(size.width, newSize);
            a.setSize(size);
            a.setPreferredSize(size);
            // The rectangle starts one row above the bottom, which scrolls the last row into view.
            Rectangle rec = new Rectangle(0,newSize - rowHeight,200,newSize);
            a.scrollRectToVisible(rec);
            a.clearSelection();
            a.addRowSelectionInterval(selIdx, selIdx);
            Calendar today = F.getToday();
            b.setValueAt(I(today), selIdx, 0);
            b.setValueAt(Z(today), selIdx, 1);

            String  currentMode;
            if (MainLogFrame.radioFrame != null && AU.isRadioOnline)
            {
                Integer currentFreq = new Integer(AU.getCurrentFrequency());
                b.setAdditional(adifFilter(currentFreq), selIdx, 12);
                b.setValueAt(append(currentFreq), selIdx, 3);
                currentMode = AU.getCurrentMode();
                // Sideband modes are stored as SSB. The mode kept here also decides below whether
                // the contest report gets a third digit.
                if (currentMode.equals("USB") || currentMode.equals("LSB"))
                    currentMode = "SSB";
                b.setValueAt(currentMode, selIdx, 4);
            }
            else
            {
                b.setValueAt(profile.C(), selIdx, 3);
                currentMode = profile.B();
                b.setValueAt(currentMode, selIdx, 4);
            }

            b.setValueAt(profile.D(), selIdx, 5);
            b.setValueAt(profile.F(), selIdx, 6);
            if (isContestMode)
            {
                String temp;
                // For example, if profile.P() returns "9", CW gets "599" and every other mode gets
                // "59". The same value is used for sent and received.
                if (currentMode.equals("CW"))
                    temp = "5" + profile.P() + "9";
                else
                    temp = "5" + profile.P();
                b.setValueAt(temp, selIdx, 7);
                b.setValueAt(temp, selIdx, 8);
                // Values 1, 3 and 4 take the exchange from seqNo, and 2 takes it from profile.D().
                // Any other value leaves the exchange empty.
                if( findCountryEntries == 1 || findCountryEntries == 3 || findCountryEntries == 4)
                  adv = adifExpImp(seqNo);
                else if( findCountryEntries == 2)
                  adv = profile.D();
                b.setAdditional(adv, selIdx, 3);
                if (contestId != null && contestId.length() > 0)
                {
                    b.setAdditional(contestId, selIdx, 9);
                }
            }
            // charAt later parses additional column 2 as an integer and passes it to stModel.I, so
            // it must hold a number. New entries start at -1.
            b.setAdditional("-1", selIdx, 2);
            b.setAdditional("Y", selIdx, 39);
            addKeyListener();
        }
    }

    private void booleanValue(ActionEvent e)
    {
        if (editEntryDlg == null) backupEntry(false);
        else editEntryDlg.toFront();
    }

    /**
     * Deletes the selected entries; the last entry alone is deleted
     * without confirmation.
     */
    final void J(ActionEvent e)
    {
        int totalRows = a.getRowCount();
        int newRow = -1;
        int nbr = a.getSelectedRowCount();
        // The view row is mapped through s.I to a model row. A single selected row that is the
        // last model row is deleted without asking.
        if ( nbr == 1 &&
            (s.I(a.getSelectedRow()) == totalRows-1) )
        {
            b.deleteLastRow();
            // Pre-decrement: totalRows first drops to the new count, and the selection goes to the
            // new last row. For example, 10 rows leaves 9, and row 8 is selected. Deleting the
            // only row gives -1, which the guard below skips.
            newRow = --totalRows-1;
        }
        else if (nbr >= 1) {
            // View indices are converted to model indices before the dialog, so the sort order of
            // the view cannot affect which rows get deleted.
            int[] sel = new int[nbr];
            int[] orig = a.getSelectedRows();
            for (int k=0; k<nbr; k++)
            {
                sel[k] = s.I(orig[k]);
            }
            int n = JOptionPane.showConfirmDialog(this,
                addChangeListener.getString("Do_you_really_want_to"),
                addChangeListener.getString("Confirmation"), JOptionPane.YES_NO_OPTION);
            if (n == JOptionPane.YES_OPTION)
            {
                b.deleteRows(sel);
                totalRows -= nbr;
            }

           // This runs whether or not the user confirmed. The row above the first selected one is
           // selected, or row 0 if the first selected row was row 0.
           newRow = orig[0];
           if (newRow > 0) newRow--;
        }

        int rowHeight = a.getRowHeight() + countMargins * a.getRowMargin();
        int newSize = totalRows*rowHeight;
        Dimension size = a.getSize();
        size.setSize(size.width, newSize);
        a.setSize(size);
        a.setPreferredSize(size);
        a.clearSelection();
        // addRowSelectionInterval throws for negative indices, so there is no reselection when the
        // table is empty or no target row is known.
        if (totalRows > 0 && newRow >= 0)
            a.addRowSelectionInterval(newRow, newRow);
        a.repaint();
        a.requestFocus();
    }

    private void cabExp(ActionEvent e)
    {
        int viewIndex = a.getSelectedRow();
        if (a.getSelectedRowCount() == 1)
        {
            s.I(viewIndex);
            int n = JOptionPane.showConfirmDialog(null,
                "Insert entry?","jLog Insert",
                JOptionPane.YES_NO_OPTION);
            if (n == JOptionPane.YES_OPTION) backupEntry(true);
        }
        int totalRows = a.getRowCount();

        int rowHeight = a.getRowHeight() + countMargins * a.getRowMargin();
        int newSize = totalRows*rowHeight;
        Dimension size = a.getSize();
        size.setSize(size.width, newSize);
        a.setSize(size);
        a.setPreferredSize(size);

        a.clearSelection();
        if (viewIndex >= 0) a.addRowSelectionInterval(viewIndex, viewIndex);
        a.repaint();
        a.requestFocus();
    }

    /**
     * Maps a QSL or queue column name to its model column, or -1.
     */
    private int cbrFilter( String qslStatus)
    {
        int col = -1;
        if (qslStatus.equals("S"))
        {
            col = 0;
        }
        else if (qslStatus.equals("R"))
        {
            col = 1;
        }
        else if (qslStatus.equals("eS"))
        {
            col = 43;
        }
        else if (qslStatus.equals("eR"))
        {
            col = 44;
        }
        else if (qslStatus.equals("loS"))
        {
            col = 47;
        }
        else if (qslStatus.equals("loR"))
        {
            col = 48;
        }
        else if (qslStatus.equals("Q"))
        {
            col = 70;
        }
        return col;
    }

    private void charAt(MouseEvent e)
    {
        j.clearSelection();

        int viewCol = a.columnAtPoint(e.getPoint());
        int row     = a.rowAtPoint(e.getPoint());
        // The column is looked up by header name rather than by position, so toggling still hits
        // the right model column after the user reorders the view columns. Any other name gives
        // -1, and nothing is toggled.
        int col     = cbrFilter(a.getColumnName(viewCol));

        try
        {
           int    nbr     = a.getSelectedRowCount();
           if (col >= 0)
           {
              if (delete && nbr > 0)
              {
                 int[]  sel = a.getSelectedRows();
                 for (int k=0; k<nbr; k++) {
                     int x = s.I(sel[k]);
                     String qsl = b.getAdditional(x, col);
                     // "Y" in any case, or "true", counts as set and becomes "N". Every other
                     // value, including empty, becomes "Y".
                     boolean toQsl = qsl.equalsIgnoreCase("Y") || qsl.equals("true");
                     b.setAdditional(toQsl ? "N" : "Y", x, col);
                     b.Z(x);
                     int status = C();
                     // The statistics model is updated only when the toggled column is the one C()
                     // reports.
                     if (col == status) {
                        // new Integer throws NumberFormatException on a non-numeric column 2. The
                        // outer catch then ends the loop, and the remaining selected rows are left
                        // untoggled.
                        Integer xx = new Integer(b.getAdditional(x, 2));
                        int modIndex = -1;
                        try
                        {
                            if (xx != null) modIndex = xx.intValue();
                        }
                        catch (Exception _e)
                        {
                        }
                        stModel.I( modIndex,
                                                (String)b.getValueAt(x, 0),
                                                (String) b.getValueAt(x, 2),
                                                (String) b.getValueAt(x, 3),
                                                (String) b.getValueAt(x,4),
                                                b.getAdditional(x, status),
                                                b.getAdditional(x, 10));
                     }
                 }
                 a.clearSelection();
                 // After a toggle, the selection narrows to the clicked row.
                 a.setRowSelectionInterval(row, row);
              }
              else if (nbr > 0)
              {
                  JOptionPane.showMessageDialog(null,
                     "QSL & Queue columns are currently Write Protected",
                     "jLog Warning",
                     JOptionPane.WARNING_MESSAGE);
              }
          }

          // Fills the entry fields from the clicked row, with empty strings for the other
          // arguments.
          I(s.I(row), addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter,
            addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter,
            addChoosableFileFilter, addChoosableFileFilter);

          // A second click on the same row within 300 ms starts editing
           if (row >= 0)
           {
              // convertTime and createBevelBorder are static, so the double-click state is shared
              // by every instance of the frame.
              if (row == convertTime)
              {
                 long t = e.getWhen();
                 // For example, a first click at t=1000 ms and a second at 1250 ms counts as a
                 // double click. A second click at 1400 ms instead restarts the timing from 1400.
                 if (t - createBevelBorder < 300)
                 {
                    addMouseListener((ActionEvent)null);
                    // Resetting both fields makes a third quick click start a new pair rather than
                    // open the editor again.
                    createBevelBorder = 0;
                    convertTime = -1;
                 }
                 else
                 {
                    createBevelBorder = t;
                 }
              }
              else
              {
                 convertTime = row;
                 createBevelBorder = e.getWhen();
              }
           }
        }
        catch (Exception x)
        {
           x.printStackTrace();
        }
    }

    final void I(MouseEvent e)
    {
        // Shows the popup menu; on the Mac control+click opens it as well.
        if( e.isMetaDown() || (E.startsWith("Mac") && e.isControlDown()))
        {
          // The popup's check items are synced from the matching menu-bar items every time before
          // it is shown.
          a.add(setPreferredScrollableViewportSize);
          setRightComponent.setSelected(f.isSelected());
          setRowHeight.setSelected(isSelected.isSelected());
          setRowSelectionAllowed.setSelected(getRowMargin.isSelected());
          setPreferredScrollableViewportSize.show(a, e.getX(), e.getY());
        }
    }

    // Keyboard shortcuts of the log table: space opens the selected entry,
    // e edits it, n adds a new one, p or z moves the focus to the other table.
    private void clear(KeyEvent e)
    {
      char ch = e.getKeyChar();
      if(ch == ' ')
      {
        // Opening only when editEntryDlg is null prevents a second edit dialog.
        if (editEntryDlg == null)
          addMouseListener((ActionEvent)null);
      }
      else if (ch == 'e' || ch == addChangeListener.getString("Dir_E").charAt(0) )
      {
        if (editEntryDlg == null)
        {
          // isEditing is set before the call, so it is already true while addMouseListener runs.
          isEditing = true;
          addMouseListener((ActionEvent)null);
        }
      }
      else if (ch == addChangeListener.getString("Key_n").charAt(0) ||
               ch == addChangeListener.getString("Key_N").charAt(0) )
      {
       // A quick insert
        if (editEntryDlg == null)
          booleanValue((ActionEvent)null);
      }
      else if ( ch == addChangeListener.getString("Key_p").charAt(0) ||
                ch == addChangeListener.getString("Key_P").charAt(0) ||
                ch == addChangeListener.getString("Key_z").charAt(0) ||
                ch == addChangeListener.getString("Key_Z").charAt(0) )
      {
        j.requestFocus();
      }

    }

    private void clearSelection(KeyEvent e)
    {
        int code = e.getKeyCode();
        // Up, down and enter change the selected row, so refresh the entry fields.
        if (code == KeyEvent.VK_UP ||
            code == KeyEvent.VK_DOWN ||
            code == KeyEvent.VK_ENTER)
        {
            I(s.I(a.getSelectedRow()),
             addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter,
             addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter,
             addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter);
        }
        else if (!keyerOn && code == KeyEvent.VK_F3 && getColumnWidth.length() > 0)
        {
            m(null);
        }
        else
        {
            // keyer is static and is never set in this class, so it must be assigned before any
            // key reaches this line.
            keyer.C(code);
        }
    }

    private void clockOn(ActionEvent e)
    {
        booleanValue(null);
    }

    private void close(ActionEvent e)
    {
        if (b.isTableDirty() && inputFile != null)
        {
            int n = JOptionPane.showConfirmDialog(this,
                addChangeListener.getString("Save_current_file_"),
                addChangeListener.getString("File_Close"), JOptionPane.YES_NO_CANCEL_OPTION);
            if (n == JOptionPane.YES_OPTION)
                b.saveFile(inputFile, false);
            else if (n == JOptionPane.CANCEL_OPTION)
                return;
        }
        else if (b.isTableDirty())
        {
            convertLogDates(new UH(this));
            return;
        }
        compareTo();
    }

    private void columnAtPoint(ActionEvent e)
    {
        if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
        {
            setCursor(Cursor.WAIT_CURSOR);
            File file = getAdditional.fileChooser.getSelectedFile();
            String path = file.getAbsolutePath();
            // The check is case-sensitive. For example, "log" becomes "log.jdb", while "log.JDB"
            // becomes "log.JDB.jdb".
            if (!path.endsWith(".jdb")) path += ".jdb";
            getAdditional.dispose();
            b.saveFile(path, false);
            setCursor(Cursor.DEFAULT_CURSOR);
        }
        else
        {
            getAdditional.dispose();
        }
        // Reached on both approve and cancel, so the log is cleared even when the save is
        // cancelled.
        compareTo();
    }

    /**
     * Clears the log and opens the pending file, or asks for a file to open.
     */
    private void compareTo()
    {
        // The name is cleared first, so if no file gets opened, neither inputFile nor the label
        // keeps the old name.
        inputFile = null;
        setHorizontalAlignment.setText(" ");
        if (b.getRowCount() > 0)
        {
            b.clear();
            Dimension size = a.getSize();
            size.setSize(size.width, 0);
            a.setSize(size);
            a.setPreferredSize(size);
            a.repaint();
        }
        stModel.I();
        setActionCommand.repaint();
        // A pending file name in forName is used once and then reset, so the next call shows the
        // open dialog instead.
        if (forName.length() > 0)
        {
            inputFile = forName;
            forName = addChoosableFileFilter;
            setHorizontalAlignment.setText(inputFile);
            convLogDate(inputFile);
            return;
        }
        getActionCommand = new I.S(this,
            addChangeListener.getString("jLog_Open"), false);

        Dimension dlgSize = getActionCommand.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        // Centres the dialog on the frame. For example, a frame 800 wide at x=100 with a dialog
        // 400 wide gives x=300.
        getActionCommand.setLocation(
        (frmSize.width - dlgSize.width) / 2 + loc.x,
        (frmSize.height - dlgSize.height) / 2 + loc.y);

        getActionCommand.fileChooser.addActionListener(new VH(this));
        getActionCommand.fileChooser.setCurrentDirectory(new File(profile.y()));
        getActionCommand.fileChooser.addChoosableFileFilter(getActionCommand.jlogFilter);
        getActionCommand.fileChooser.setFileFilter(getActionCommand.jlogFilter);
        getActionCommand.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        getActionCommand.show();
    }

    private void contestId(ActionEvent e)
    {
        if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
        {
            inputFile = getActionCommand.fileChooser.getSelectedFile().getAbsolutePath();
            setHorizontalAlignment.setText(inputFile);
            getActionCommand.dispose();
            convLogDate(inputFile);
        }
        else
        {
            getActionCommand.dispose();
        }
    }

    /**
     * Starts loading the given file in a background thread.
     */
    private final boolean contestIdTableModel(String file)
    {
        WH loader = new WH(this, file);
        new Thread(loader).start();
        // The flag is read right after the loader thread starts, not after loading has finished.
        return b.CI;
    }

    private void convLogDate(String file)
    {
        if (!contestIdTableModel(file))
        {
            inputFile = null;
            setHorizontalAlignment.setText(" ");
        }
    }

    private void convertColumnIndexToModel(ActionEvent e)
    {
        // With a file name, the file is overwritten only after confirmation. Without one, Save As
        // is offered only when there are unsaved changes, and a clean unnamed log is left alone.
        if (inputFile != null)
        {
            int n = JOptionPane.showConfirmDialog(this,
                addChangeListener.getString("Update_file_") + inputFile + " ?",
                addChangeListener.getString("File_Save"),
                JOptionPane.YES_NO_OPTION);
            if (n == JOptionPane.YES_OPTION)
                b.saveFile(inputFile, false);
        }
        else if (b.isTableDirty())
        {
            convertTime(null);
        }
    }

    /**
     * Shows the "Save As" dialog, centered on the frame.
     */
    private void convertLogDates(ActionListener li)
    {
        getAdditional = new I.S(this, addChangeListener.getString("jLog_Save_As"), true);

        Dimension dlgSize = getAdditional.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        getAdditional.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
        (frmSize.height - dlgSize.height) / 2 + loc.y);

        getAdditional.fileChooser.addActionListener(li);
        getAdditional.fileChooser.setCurrentDirectory(new File(profile.y()));
        getAdditional.fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        getAdditional.fileChooser.setFileFilter(getAdditional.jlogFilter);
        getAdditional.show();
    }

    private void convertTime(ActionEvent e)
    {
        convertLogDates(new XH(this));
    }

    private String countMargins(ActionEvent e)
    {
        String command = e.getActionCommand();
        if (command.equals(JFileChooser.APPROVE_SELECTION))
        {
            setCursor(Cursor.WAIT_CURSOR);
            String path = getAdditional.fileChooser.getSelectedFile().getAbsolutePath();
            getAdditional.dispose();
            // The extension is added after the dialog is disposed, so the chooser never shows the
            // adjusted name.
            if (!path.endsWith(".jdb")) path += ".jdb";
            b.saveFile(path, false);
            inputFile = path;
            setHorizontalAlignment.setText(path);
            get.I(inputFile);
            addColumn();
            setCursor(Cursor.DEFAULT_CURSOR);
        }
        else
        {
            getAdditional.dispose();
        }
        // The action command is returned so the caller can tell an approved save from a cancel.
        return command;
    }

    private void country(ActionEvent e)
    {
        if (b.isTableDirty())
        {
            int n = JOptionPane.showConfirmDialog(this,
                addChangeListener.getString("Save_current_file_"),
                addChangeListener.getString("File_Close"),
                JOptionPane.YES_NO_CANCEL_OPTION);
            if (n == JOptionPane.YES_OPTION)
            {
                // Without a file name, the Save As dialog is opened and this method carries on
                // below without waiting for it.
                if (inputFile != null)
                {
                    b.saveFile(inputFile, false);
                }
                else
                {
                    convertLogDates(new YH(this));
                }
            }
            else if (n == JOptionPane.CANCEL_OPTION)
                return;
        }
        get.I(inputFile);
        addColumn();
        countyModel();
    }

}
