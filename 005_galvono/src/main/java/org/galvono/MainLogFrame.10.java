package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;

// Hauptfenster des Logbuchprogramms

public class MainLogFrame extends JFrame {

    // Statics, die auch von anderen Objekten verwendet werden

  static int I=0;
  /**
   * The strings below are read when the class loads, so a key missing from the bundle stops the
   * class from initialising.
   */
  static ResourceBundle addChangeListener= ResourceBundle.getBundle("org.galvono.Res");

    // Länderdatenbank

  public static GC countryDb= new GC(
                      "conf/prefix-1.db",
                      1800, true);

  public  String inputFile    = "Logbook.jdb";

  private static String addChoosableFileFilter = "";

  static String Z= "Dialog";

  // Zusammengesetzter Hinweistext aus drei Ressourcen

  static String C= addChangeListener.getString("The_COMM_modules_are") + addChangeListener.getString("If_you_do_not_intend") +
      addChangeListener.getString("Do_you_want_to_clear");

    // Userprofil

  public static HP profile = new HP();

  public static VV stModel = new VV();

  // wird beim Editieren über die Taste E gesetzt

  public static boolean isEditing=false;

    // Contest-Flag

  public static boolean isContestMode= false;

    // Uhr wurde erzeugt und sichtbar geschaltet

  public boolean clockOn= false;

    // Kennung des gewählten Contests

  public static String contestId= addChoosableFileFilter;


  public static OA     editEntryDlg= null;

  public static int countMargins= 0;

  public static TC         countyModel    = null;

  private static TT addColumn      = null;

  private            static String [] addMouseListener;

  private static String addRowSelectionInterval=
    addChangeListener.getString("Recalculate");

  private static String backupEntry=
    addChangeListener.getString("mini_Keyer");

  private static String booleanValue=
    addChangeListener.getString("Direction_Short_path_");

  private static String columnAtPoint=
    addChangeListener.getString("Select_all_previous");

  private static String convertColumnIndexToModel=
    addChangeListener.getString("worked_Confirmed");

    // zuletzt angeklickte Zeile der Anzeigeliste

  private static int country=-1;

    // Zeitpunkt des letzten Klicks (Doppelklickerkennung)

  private static long createBevelBorder= 0L;
  /**
   * The mouse handler keeps the time of the pending first click here. 0 means no click is pending.
   */
  private static long createTempFile= 0L;

    // Editiermodus für die Spalten S und R

  private static boolean delete= false;

  private static boolean deleteLastRow= false;
  private static int deleteOnExit= 0;

  private static boolean deleteRows= false;

  private static              ZO dispose=null;

  private              boolean doubleValue= false;

  private              boolean enableEvents= false;

  // gespeicherte Fensterpositionen und -grössen

  private static Point      encode    = null;
  private static Dimension  endsWith     = null;
  private static Point      ensureIndexIsVisible   = null;
  private static Dimension  equals       = null;
  private static Point      equalsIgnoreCase      = null;
  private static Dimension  err      = null;
  private static Point      exec      = null;
  private static Dimension  exit       = null;
  private static Point      exportFile     = null;
  private static Dimension  fileChooser      = null;

  // Contestindex: 1 SAC, 2 ARRL-DX, 3 CQ-WPX, 4 WAE

  static int                  findCountryEntries      = 0;
  static final int    findEntry     = 2;
  static final int    fireTableDataChanged         = 4;

  private EU get= null;

  // Presetsfenster

  OO           getAbsolutePath    = null;

  private         I.S   getAdditional;
  private         FZ    getClassName;

  private static PV     getColumnName;

  ImageIcon getKeyChar;

  JMenu       getLocation     = new JMenu();

  static PA b=null;
  static PA d=new PA();
  JMenuItem  getParent    = new JMenuItem();
  BorderLayout getPoint  = new BorderLayout();
  JCheckBoxMenuItem getRowMargin  = new JCheckBoxMenuItem();
  JMenuItem       getSelectedRow = new JMenuItem();

  // Uhrfenster ein/ausschalten

  JCheckBoxMenuItem getSelectedValue= new JCheckBoxMenuItem();
  JToggleButton     getSeparator= new JToggleButton();

  // CheckBoxMenu für Contest

  JCheckBoxMenuItem   getSize= new JCheckBoxMenuItem();
  JCheckBoxMenuItem    getStates   = new JCheckBoxMenuItem();
  JCheckBoxMenuItem   getString   = new JCheckBoxMenuItem();
  JCheckBoxMenuItem  getStyle   = new JCheckBoxMenuItem();
  JCheckBoxMenuItem    getTableHeader   = new JCheckBoxMenuItem();

  JMenu               getValueAt  = new JMenu();
  JCheckBoxMenuItem  getWhen   = new JCheckBoxMenuItem();
  JCheckBoxMenuItem  isSelected  = new JCheckBoxMenuItem();
  JCheckBoxMenuItem  f = new JCheckBoxMenuItem();

  JTextField length=new JTextField();
  JButton    printStackTrace= new JButton();
  FlowLayout requestFocus = new FlowLayout();
  JRadioButton rowAtPoint   = new JRadioButton();

  JTable       setActionCommand      = new JTable(stModel);
  JLabel        setBooleansEditable    = new JLabel();
  BorderLayout  setDatesEditable = new BorderLayout();

  /**
   * j shows d through setDialogType, and setDialogType.I turns a row of j into a row of d.
   */
  CW   setDialogType=new CW(d);
  JTable              j=new JTable(setDialogType);
  static JTable              a= new JTable();
  JLabel        setHorizontalAlignment    = new JLabel();
  JMenuItem     setValueAt      = new JMenuItem();

  JLabel         e   = new JLabel();
  JMenuItem      toString    = new JMenuItem();
  JMenuItem      updateCountryFields   = new JMenuItem();



    private void countryDb (ActionEvent ev) {

        // Aktion aus dem Dateidialog: OK speichert das Logbuch unter dem
        // gewählten Namen (Endung .jdb wird ergänzt), Abbrechen schliesst
        // nur den Dialog

      String command = ev.getActionCommand();
      String newFile= null;

      // Only cancel returns early. Approve and any other command fall through: the dialog is
      // closed and countyModel clears the view, which also sets inputFile back to null.
      if (command.equals("ApproveSelection")) {

          newFile=
                getAdditional.fileChooser.getSelectedFile().getAbsolutePath();

          // A name that already ends in .jdb is kept. For example, log becomes log.jdb.
          if (!newFile.endsWith(".jdb"))
            newFile=newFile+".jdb";

          b.saveFile(newFile, false);

            // neuen Dateinamen setzen

          inputFile= newFile;
          setHorizontalAlignment.setText(newFile);

          get.I(inputFile);
          addColumn();

      } else if (command.equals("CancelSelection")) {

          getAdditional.dispose();
          return;
      }

      getAdditional.dispose();
      countyModel();
    }


    private void countyModel() {

      inputFile= null;
      setHorizontalAlignment.setText(" ");

      b.clear();
      Dimension x= a.getSize();
      // Height and preferred height are set to zero, so the emptied table takes no vertical space
      // until it is filled again.
      x.setSize(x.width, 0);
      a.setSize(x);
      a.setPreferredSize(x);
      a.repaint();

      d.clear();

      x= j.getSize();
      x.setSize(x.width, 0);
      j.setSize(x);
      j.setPreferredSize(x);
      j.repaint();

      // The station table is reset too, so b, d and stModel all start empty.
      stModel.I();
      setActionCommand.repaint();
    }

  private void createBevelBorder(ActionEvent e) {
        BT
              dlg= new BT(this, addChangeListener.getString("jLog_Properties"), false);
        Dimension dlgSize= dlg.getPreferredSize();
        Dimension frmSize= this.getSize();
        Point loc= this.getLocation();
        // This centres the dialog on the frame. For example, a frame of 800x600 at (100,50) and a
        // dialog of 400x300 give the position (300,200).
        dlg.setLocation((frmSize.width-dlgSize.width)/2+loc.x,
                        (frmSize.height-dlgSize.height)/2+loc.y);
        dlg.show();

    }


  private void createTempFile(ActionEvent e) {

    // The presets dialog is built once and reused. Later calls only reset it with I().
    if (getAbsolutePath==null) {
      getAbsolutePath=
        new OO(this,
                                  addChangeListener.getString("Presets"),
                                  true);
    } else {
      getAbsolutePath.I();
    }

    Dimension dlgSize= getAbsolutePath.getPreferredSize();
    Dimension frmSize= this.getSize();
    Point     loc=     this.getLocation();

    getAbsolutePath.setLocation(
      (frmSize.width-dlgSize.width)/2+loc.x,
      (frmSize.height-dlgSize.height)/2+loc.y);

    // Its D checkbox is synced to f every time before the dialog is shown.
    getAbsolutePath.D.setSelected(f.isSelected());
    getAbsolutePath.show();
  }

  // Sucht nach dem eingegebenen Rufzeichen und wählt den ersten Treffer aus

  private void delete(ActionEvent e) {
    String st=length.getText();
    // An empty field does nothing. The search text is uppercased, and every other criterion gets
    // addChoosableFileFilter.
    if (st.length()>0) {
      I(-1, st.toUpperCase(),
                                  addChoosableFileFilter,addChoosableFileFilter,addChoosableFileFilter,
                                  addChoosableFileFilter,addChoosableFileFilter,addChoosableFileFilter,
                                  addChoosableFileFilter,addChoosableFileFilter);
      a.clearSelection();
      if (j.getRowCount()>0) {
        j.clearSelection();
        // The first hit in j is selected and focused, while the selection in a is dropped.
        j.addRowSelectionInterval(0,0);
        j.requestFocus();
      }
    }
  }

    // Logbuchzeile auswählen und in den sichtbaren Bereich scrollen

  final void Z(int row) {

    a.clearSelection();

    int nRows= a.getRowCount();
    // A row out of range only clears the selection and repaints.
    if (row>=0 && row<nRows) {

        // zuerst an den Anfang scrollen

          a.addRowSelectionInterval(0,0);

          Rectangle rs= new Rectangle(0, 0,200, 20);
          a.scrollRectToVisible(rs);

        // Nun die gewünschte Zeile auswählen

          a.clearSelection();
          a.addRowSelectionInterval(row,row);

          // Position der Zeile aus Zeilenhöhe und Zeilenabstand bestimmen

          int rowHeight= a.getRowHeight();

          // With countMargins at 0, the row margin is ignored.
          int dist= rowHeight + countMargins*
            a.getRowMargin();

          // Example: a row height of 16, a margin of 1 and countMargins 1 give dist 17. For row 9,
          // filler is 170, so the rectangle starts at y 79 with a height of 245, leaving about 75
          // pixels of context above the row.
          int filler= dist*(row+1);
          rs= new Rectangle(0,
                            filler-rowHeight-75,
                            200,filler+75);

          a.scrollRectToVisible(rs);
      }

      a.repaint();
    }

  // Mausklick in der Anzeigeliste: Doppelklick startet das Editieren,
  // im Editiermodus werden die Spalten S und R umgeschaltet

  private void deleteLastRow(MouseEvent e) {

    // Konversion des angeklickten Felds in Tabellenpositionen

    int selectedRow= j.rowAtPoint(e.getPoint());
    // The row of j is mapped through setDialogType to a row of d. Columns 0 to 4 of that row are
    // the key b.findEntry uses to find the logbook entry.
    int logRow= setDialogType.I(selectedRow);
    int selectedColumn= j.columnAtPoint(e.getPoint());

    String test_call;
    String call;
    String call1;
    String otime;
    String date;
    String len;

    // Any exception in this handler, such as a failed cast of a cell value, is printed and
    // swallowed, so the click does not break the event handling.
    try {
      if (selectedRow>=0) {
        if (selectedRow==country) {

          long l= e.getWhen();
          // A second click on the same row within 300 ms of the stored click time counts as a
          // double click. A slower second click only restarts the timer, so a following quick
          // click can still trigger it.
          if (l-createTempFile<300) {

            if ((setDialogType.I(j.getSelectedRow()))<0)
              j.addRowSelectionInterval(selectedRow,selectedRow);

            test_call=(String)d.getValueAt(logRow, 0);
            otime=(String)d.getValueAt(logRow, 1);
            call=(String)d.getValueAt(logRow, 2);
            date=(String)d.getValueAt(logRow, 3);
            len=(String)d.getValueAt(logRow, 4);
            int row= b.findEntry(test_call, otime,
                                                      call, date, len);
            int actRow= getParent(row);

            // Only a result above zero is selected and scrolled to in a.
            if (actRow>0)
              a.addRowSelectionInterval(actRow,actRow);

            // Länderfelder aus der gefundenen Zeile aktualisieren

            call=b.getAdditional(row, 2);
            try {
                // new Integer throws NumberFormatException for a null or non-numeric value, which
                // only skips the country field update.
                Integer count=new Integer(call);
                call1=b.getValueAt(row, 2).toString();
                updateCountryFields(count, true, call1);
            } catch ( NumberFormatException exc) {}

            // Editieren

            if (actRow>0)
                Z(actRow);
            addMouseListener((ActionEvent) null);
            // Resetting both the time and the row makes the next click a fresh first click, so a
            // triple click does not open the editor twice.
            createTempFile=0;
            country=-1;
          } else {
            createTempFile=l;
          }
        } else {

          // erster Klick auf eine neue Zeile

          country= selectedRow;
          createTempFile= e.getWhen();

          if ((setDialogType.I(j.getSelectedRow()))<0)
             j.addRowSelectionInterval(selectedRow,selectedRow);

          test_call=(String)d.getValueAt(logRow, 0);
          otime=(String)d.getValueAt(logRow, 1);
          call=(String)d.getValueAt(logRow, 2);
          date=(String)d.getValueAt(logRow, 3);
          len=(String)d.getValueAt(logRow, 4);
          int row= b.findEntry(test_call, otime,
                                                      call, date, len);
          int actRow= getParent(row);

          if (actRow>0)
            a.addRowSelectionInterval(actRow,actRow);

          // Länderfelder aus der gefundenen Zeile aktualisieren

          call=b.getAdditional(row, 2);
          try {
              Integer count=new Integer(call);
              call1=b.getValueAt(row, 2).toString();
              updateCountryFields(count, true, call1);
          } catch ( NumberFormatException exc) {}

          if (actRow>0)
            Z(actRow);

          j.requestFocus();
        }

        String header = j.getColumnName(selectedColumn);

        // Toggling works only while edit mode is on (delete, taken from getRowMargin) and only for
        // columns headed S or R.
        if (delete && (header.equals("S") || header.equals("R"))) {

            // Wert der angeklickten Spalte umschalten

            int modelColumn= a.convertColumnIndexToModel(selectedColumn);

            // The booleans of d are made editable just for this write and locked again right
            // after.
            d.setBooleansEditable(true);
            Boolean v
                 = (Boolean)d.getValueAt(logRow, modelColumn);
            d.setValueAt(new Boolean(!v.booleanValue()),logRow, modelColumn);
            d.setBooleansEditable(false);

            // Eintrag im Logbuch ändern und Backup schreiben

            test_call=(String)d.getValueAt(logRow, 0);
            otime=(String)d.getValueAt(logRow, 1);
            call=(String)d.getValueAt(logRow, 2);
            date=(String)d.getValueAt(logRow, 3);
            len=(String)d.getValueAt(logRow, 4);
            int row= b.findEntry(test_call, otime,
                                                      call, date, len);

            // The same flipped value goes into b at the entry found by key, and that entry is then
            // written to the backup.
            b.setValueAt(new Boolean(!v.booleanValue()), row, modelColumn);

            b.backupEntry(row);

            // Stationstabelle aktualisieren

            if (deleteOnExit(j.getColumnName(selectedColumn))) {

                // The station table only gains an entry when the column goes from false to true.
                // Clearing the column does not remove an entry.
                if (!v.booleanValue()) {

                    Integer i=new Integer(b.getAdditional(row, 2));
                    int idx= -1;

                    if (i!=null)
                        idx= i.intValue();

                    stModel.I(idx ,
                                                (String)b.getValueAt(row, 0),
                                                (String)b.getValueAt(row, 2),
                                                (String)b.getValueAt(row, 3),
                                                (String)b.getValueAt(row, 4),
                                                b.getAdditional(row, C()),
                                                b.getAdditional(row, 10));
                    stModel.fireTableDataChanged();
                }
            }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

    // Schlüssel aus der Profileinstellung: 1, 44 (E) oder 48 (L)

   static final int C () {
    // Any value other than E or L, in either case, yields 1.
    String s=  profile.J();
    int value= 1;
    if (s.equalsIgnoreCase("E"))
      value=44;
    if (s.equalsIgnoreCase("L"))
      value=48;

    return value;
  }

    // Prüft, ob die Spalte zum Schlüssel aus C() gehört

  private final boolean deleteOnExit (String var) {

    int key= C();

    // Each key matches exactly one column name, ignoring case: 1 with R, 44 with eR, 48 with loR.
    if (key==1 && var.equalsIgnoreCase("R"))
      return true;
    if (key==44 && var.equalsIgnoreCase("eR"))
      return true;
    if (key==48 && var.equalsIgnoreCase("loR"))
      return true;

    return false;
  }

  // Tastatureingabe in der Anzeigeliste

  private void deleteRows(KeyEvent e) {
    char c=e.getKeyChar();

    int selectedRow= setDialogType.I(j.getSelectedRow());

    if (c==' ') {

        if (selectedRow>=0) {
          String call=(String)d.getValueAt(selectedRow, 0);
          String otime=(String)d.getValueAt(selectedRow, 1);
          String call3=(String)d.getValueAt(selectedRow, 2);
          String call1=(String)d.getValueAt(selectedRow, 3);
          String date=(String)d.getValueAt(selectedRow, 4);
          int iEntry= b.findEntry(call, otime,
                                                      call3, call1, date);

          call=b.getAdditional(iEntry, 2);
          a.addRowSelectionInterval(iEntry,iEntry);

          // Unlike the mouse handler, this does not catch NumberFormatException. A non-numeric
          // column 2 value ends the key handling with an exception.
          updateCountryFields(new Integer(call), true, b.getValueAt(iEntry, 2).toString());

          Z(iEntry);
          addMouseListener((ActionEvent) null);
        }
    } else if (c=='m' || c=='M' || c=='z' || c=='Z') {
        a.requestFocus();
    } else if (c=='e' || c=='E') {

        if (selectedRow>=0) {
          String call=(String)d.getValueAt(selectedRow, 0);
          String otime=(String)d.getValueAt(selectedRow, 1);
          String call3=(String)d.getValueAt(selectedRow, 2);
          String call1=(String)d.getValueAt(selectedRow, 3);
          String date=(String)d.getValueAt(selectedRow, 4);
          int iEntry= b.findEntry(call, otime,
                                                      call3, call1, date);
          call=b.getAdditional(iEntry, 2);
          updateCountryFields(new Integer(call), true, b.getValueAt(iEntry, 2).toString());
          Z(iEntry);
        }
        a.requestFocus();
        // E sets isEditing and opens the editor even when no row is selected. Only the row lookup
        // is skipped in that case.
        isEditing=true;
        addMouseListener((ActionEvent) null);
    }
  }

    // Auswertung der Statusänderung des Editiermodus

  private void dispose(ChangeEvent e) {

    boolean sel= getRowMargin.isSelected();

    // The menu item also fires change events for arming and pressing. Only a real change of the
    // selection state is acted on.
    if (sel!=delete) {
        delete= sel;
        b.setBooleansEditable(sel);
        if (sel) {
          // Dates become editable when edit mode turns on, but they are not locked again here when
          // it turns off.
          b.setDatesEditable(true);
        }
    }
  }

  private void doubleValue(ActionEvent e) {
    Z((ActionEvent) null);
  }

  private void editEntryDlg(ActionEvent e) {
    convertColumnIndexToModel(null);
  }

    // Länderliste zeigen

  private void enableEvents(ActionEvent e) {
        QC dlg= new QC(this,
                                   addChangeListener.getString("jLog_Country_List"), false);
        Dimension dlgSize= dlg.getPreferredSize();
        Dimension frmSize= this.getSize();
        Point loc= this.getLocation();
        dlg.setLocation((frmSize.width-dlgSize.width)/2+loc.x,
                        (frmSize.height-dlgSize.height)/2+loc.y);
        dlg.show();
  }

    // Presets-Dialog starten
  private void encode(ActionEvent e) {
    createTempFile(null);
  }

    // Uhr einschalten

  private synchronized void endsWith() {

    // Both clock methods are synchronized so that clockOn and getClassName change together.
    clockOn=true;
    getClassName=
      new FZ(this,
                                  addChangeListener.getString("jLog_UTC_Clock"), false);

    // Without a stored position, the clock is centred horizontally over the frame and placed at y
    // 0, the top edge of the screen.
    if (ensureIndexIsVisible==null) {
        Dimension dlgSize= getClassName.getPreferredSize();
        Dimension frmSize= this.getSize();
        Point loc= this.getLocation();
        getClassName.setLocation((frmSize.width-dlgSize.width)/2+loc.x,
                                0);
    } else {
      getClassName.setLocation(ensureIndexIsVisible);
    }
    getClassName.show();
  }

    // Uhr ausschalten

  private synchronized void ensureIndexIsVisible() {
    clockOn=false;
    getClassName.dispose();
    // getClassName stays null until endsWith creates a new clock. Nothing may use it while clockOn
    // is false.
    getClassName=null;
  }

    // Abgleich Uhr zwischen Taste und Menü

  private void equals(ChangeEvent e) {
    if (getSelectedValue.isSelected()) {
        if (!clockOn) {
          // The clockOn guard stops the two listeners from calling each other endlessly. Setting
          // the toggle button fires its listener, which then finds the clock already on.
          endsWith();
          getSeparator.setSelected(true);
          requestFocus();
        }
    } else {
      if (clockOn) {
        ensureIndexIsVisible();
        getSeparator.setSelected(false);
      }
    }
  }

  private void equalsIgnoreCase(ChangeEvent e) {
    if (getSeparator.isSelected()) {
      if (!clockOn) {
        endsWith();
        getSelectedValue.setSelected(true);
        requestFocus();
      }
    } else {
      if (clockOn) {
        ensureIndexIsVisible();
        getSelectedValue.setSelected(false);
      }
    }
  }

    // Contest an- oder abschalten

  private void err(ChangeEvent e) {
    if (getSize.isSelected()) {
        isContestMode= true;
    } else {
      isContestMode= false;
    }
  }

    // SAC-Contest gewählt (nur einer darf aktiv sein)

  private void exec(ChangeEvent e) {
    if (getStates.isSelected()) {
      // The other three contest items are cleared, so at most one contest stays selected.
      findCountryEntries= 1;
      getString.setSelected(false);
      getStyle.setSelected(false);
      getTableHeader.setSelected(false);
      contestId= "SAC";
      // Ticking the contest item lets its listener set isContestMode. Deselecting a contest
      // changes nothing here, so findCountryEntries and contestId keep the last choice.
      getSize.setSelected(true);
    }
  }

    // ARRL-DX gewählt (nur einer darf aktiv sein)

  private void exit(ChangeEvent e) {
    if (getString.isSelected()) {
      findCountryEntries= 2;
      getStates.setSelected(false);
      getStyle.setSelected(false);
      getTableHeader.setSelected(false);
      contestId= "ARRL-DX";
      getSize.setSelected(true);
    }
  }

    // CQ-WPX gewählt (nur einer darf aktiv sein)

  private void exportFile(ChangeEvent e) {
    if (getStyle.isSelected()) {
      findCountryEntries= 3;
      getStates.setSelected(false);
      getString.setSelected(false);
      getTableHeader.setSelected(false);
      contestId= "CQ-WPX";
      getSize.setSelected(true);
    }
  }

    // WAE gewählt (nur einer darf aktiv sein)

  private void fileChooser(ChangeEvent e) {
    if (getTableHeader.isSelected()) {
      findCountryEntries= 4;
      getStates.setSelected(false);
      getString.setSelected(false);
      getStyle.setSelected(false);
      contestId= "WAE";
      getSize.setSelected(true);
    }
  }

}
