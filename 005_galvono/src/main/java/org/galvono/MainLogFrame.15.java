package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.table.JTableHeader;

public class MainLogFrame extends JFrame {
  static int I = 0;
  /**
   * Passed as the second argument to the ADIF import started from EI.
   */
  static int add = 2500;
  /**
   * Loaded once when the class is initialized; all text shown by this frame comes from this bundle
   * by key.
   */
  static ResourceBundle addChangeListener = ResourceBundle.getBundle( "org.galvono.Res" );
  static private String addChoosableFileFilter = "";
  static String Z = "Dialog";
  /**
   * The three messages are joined in this order into one text.
   */
  static String C = addChangeListener.getString("The_COMM_modules_are")
      + addChangeListener.getString("If_you_do_not_intend")
      + addChangeListener.getString("Do_you_want_to_clear");
  static public HP profile = new HP();
  static public MainLogFrame mainLogFrame = null;
  static public Z adif = null;
  static public ZZ cabExp = null;
  static public AU radioFrame = null;
  public boolean clockOn = false;
  static public OA editEntryDlg = null;
  static public TC countyModel = null;
  static private DT addFocusListener = null;
  static JT D = null;
  static private IB addKeyListener = null;
  static private String[] addMouseListener;
  static private String addSeparator = addChangeListener.getString("Save_to_current_file");
  static private String append = addChangeListener.getString("Save_copies_to_a");
  static private String booleanValue = addChangeListener.getString("Direction_Short_path_");
  static private String close = addChangeListener.getString("Continent");
  static private String convertColumnIndexToModel = addChangeListener.getString("worked_Confirmed");
  static YV F = null;
  static JP J = null;
  static VI S = null;
  static private int country = -1;
  static private ZO dispose = null;
  private boolean doubleValue = false;
  private boolean enableEvents = false;
  static private Point encode = null;
  static private Point equalsIgnoreCase = null;
  static private Dimension exit = null;
  static private Dimension fileChooser = null;
  ZT A = null;
  static String E = MainLogFrame.addChoosableFileFilter;
  static final int findEntries = 1;
  static final int fireTableStructureChanged = 5;
  int flush = 295;
  private I.S getAdditional;
  private I.S getCanonicalFile;
  static private PV getColumnName;
  private UU getContinent;
  static int G = 0;
  static String H = MainLogFrame.addChoosableFileFilter;
  JTableHeader K = null;
  int L = -1;
  int M = -1;
  boolean N = false;
  boolean R = false;
  YN getCurrentFrequency;
  GP getCurrentMode = null;
  Font i;
  JMenu getLocation = new JMenu();
  static PA b = null;
  JMenuItem getParent = new JMenuItem();
  BorderLayout getPoint = new BorderLayout();
  JMenuItem getPreferredSize = new JMenuItem();
  JMenu getSelectedRows = new JMenu();
  JCheckBoxMenuItem getSize = new JCheckBoxMenuItem();
  JCheckBoxMenuItem getStates = new JCheckBoxMenuItem();
  JCheckBoxMenuItem getString = new JCheckBoxMenuItem();
  JMenuItem getText = new JMenuItem();
  JMenu getValueAt = new JMenu();
  JMenu isRadioOnline = new JMenu();
  JTextField length = new JTextField();
  FlowLayout requestFocus = new FlowLayout();
  JTextField setAdditional = new JTextField();
  JPanel setAlwaysOnTop = new JPanel();
  BorderLayout setCursor = new BorderLayout();
  CW s;
  static JTable a = new JTable();
  JButton setLocation = new JButton();
  JMenuItem setSelected = new JMenuItem();
  JMenuItem setSelectionEnd = new JMenuItem();
  JMenuItem setSelectionStart = new JMenuItem();
  JMenuItem setText = new JMenuItem();
  JPanel setVisible = new JPanel();
  JLabel g = new JLabel();
  JCheckBox showConfirmDialog = new JCheckBox();
  JPanel showMessageDialog = new JPanel();
  JPanel startsWith = new JPanel();
  JMenuItem toString = new JMenuItem();
  JMenuItem writeBytes = new JMenuItem();
  JMenuItem II = new JMenuItem();
  JMenuItem CI = new JMenuItem();
  JMenuItem BI = new JMenuItem();
  JMenuItem DI = new JMenuItem();
  JMenuItem FI = new JMenuItem();
  JMenuItem JI = new JMenuItem();
  JMenuItem SI = new JMenuItem();
  JMenuItem AI = new JMenuItem();
  JMenuItem EI = new JMenuItem();
  JMenuItem GI = new JMenuItem();
  JMenuItem HI = new JMenuItem();
  JMenuItem KI = new JMenuItem();
  JMenuItem LI = new JMenuItem();
  JMenuItem MI = new JMenuItem();
  JMenuItem NI = new JMenuItem();
  JMenuItem OI = new JMenuItem();
  JMenuItem PI = new JMenuItem();
  JMenuItem RI = new JMenuItem();

/** Looks up the given call and shows the result in the lookup window, creating it on first use. */
  final void A(String s) {
    // The shared XC is created once and reused for every lookup.
    if (addItem == null) addItem = new XC();
    // Calls of two characters or fewer are not looked up, but focus still returns to the edit
    // dialog.
    if (s.length() > 2) {
      addItem.I(s);

      // The lookup window is built and placed only once; later calls reuse it and keep wherever
      // the user moved it.
      if (addKeyListener == null) { // if not already created
        addKeyListener = new IB(this, addChangeListener.getString("jLog_UALR_FCC"), false);
        addKeyListener.getPreferredSize();
        Dimension lookupWindowSize = this.getSize();
        Point lookupWindowLocation = this.getLocation();
        // The window is placed to the right of this frame, overlapping it by 55 pixels: a frame at
        // x=100 with width 800 puts the window at x=845.
        addKeyListener.setLocation(lookupWindowSize.width + lookupWindowLocation.x - 55, lookupWindowLocation.y);
      }

      addKeyListener.I.setText(addItem.getText());
      addKeyListener.I.setSelectionStart(0);
      addKeyListener.I.setSelectionEnd(0);  // show the start of the text
      // setAlwaysOnTop is applied only when H starts with "1.5" or "1.6"; other values leave the
      // window's setting unchanged.
      if (H.startsWith("1.5") || H.startsWith("1.6")) {
        addKeyListener.setAlwaysOnTop(HP.R);
        addKeyListener.Z.setSelected(HP.R);
      }
      addKeyListener.setVisible(true);
    }
    // Focus goes back to the open edit dialog even when no lookup was made.
    if (editEntryDlg != null) editEntryDlg.requestFocus();
  }


  final void CI(ActionEvent e) {
    int callIdx = 2;
    // Column 2 of the model holds the call; s.I turns the selected table row into its model row.
    String s1 = b.getValueAt(s.I(a.getSelectedRow()), callIdx).toString();
    if (s1.length() > 2) A(s1);
  }


  final void BI(ActionEvent e) {
    CI(null); // query callsign
  }


  final void DI(ActionEvent e) {
    PU f = new PU(this, addChangeListener.getString("jLog_Replace_in"), true);
    Dimension f_size = f.getPreferredSize();
    Dimension lookupWindowSize = this.getSize();
    Point lookupWindowLocation = this.getLocation();

    // Centers the dialog over this frame: a frame of 800x600 at (100,50) and a dialog of 300x200
    // give (350,250).
    f.setLocation( (lookupWindowSize.width - f_size.width) / 2 + lookupWindowLocation.x,
                   (lookupWindowSize.height - f_size.height) / 2 + lookupWindowLocation.y);

    f.show();
  }

  /**
   * Frequencies below 1000 are passed on as 0. Z sets the frequency before the mode.
   */
  final void Z(MouseEvent e) {
    if (radioFrame != null) {
      if (AU.isRadioOnline) {
        int i = AU.getCurrentFrequency();
        if (i < 1000) {
          i = 0;
        }
        mainLogFrame.B(i);
        String radioMode = AU.getCurrentMode();
        mainLogFrame.D(radioMode);
      }
    }
  }


  /**
   * Same as Z, but sets the mode before the frequency.
   */
  final void C(MouseEvent e) {
    if (radioFrame != null) {
      if (AU.isRadioOnline) {
        String radioMode = AU.getCurrentMode();
        mainLogFrame.D(radioMode);
        int i = AU.getCurrentFrequency();
        if (i < 1000) {
          i = 0;
        }
        mainLogFrame.B(i);
      }
    }
  }


  final void B(MouseEvent e) {
    if (getColumnName != null) {
      J(g.getText());
    }
  }

  // table row showing the given model row, or the row count if there is none
  private final int getParent(int idx) {
    int iMaxRows = a.getRowCount();
    int i = 0;

    // Linear search over all table rows. If no row maps to idx, the result equals the row count,
    // e.g. 3 for a 3-row table, so callers must check it before use.
    for( ; i < iMaxRows && idx != s.I(i); i++) {
    }

    return i;
  }


  // model row for the given table row
  final int F(int row) {
    return s.I(row);
  }


  public final void menuViewBands_actionPerformed(ActionEvent e) {
    RI f = new RI(this, addChangeListener.getString("jLog_Bands_overview"), true);
    Dimension f_size = f.getPreferredSize();
    Dimension lookupWindowSize = this.getSize();
    Point lookupWindowLocation = this.getLocation();
    f.setLocation( (lookupWindowSize.width - f_size.width) / 2 + lookupWindowLocation.x,
                   (lookupWindowSize.height - f_size.height) / 2 + lookupWindowLocation.y);
    f.show();
  }


  public final void menuToolsQsoNumber_actionPerformed(ActionEvent e) {
    RT f = new RT(this, addChangeListener.getString("jLog_set_qso_no"), true);
    Dimension f_size = f.getPreferredSize();
    Dimension lookupWindowSize = this.getSize();
    Point lookupWindowLocation = this.getLocation();
    f.setLocation( (lookupWindowSize.width - f_size.width) / 2 + lookupWindowLocation.x,
                   (lookupWindowSize.height - f_size.height) / 2 + lookupWindowLocation.y);
    f.show();
  }


  final void FI(ActionEvent e) {
    int rows = a.getRowCount();
    // H is compared as text, character by character, so "1.4.2" is not less than "1.3".
    if (H.compareTo("1.3") < 0) {
      JOptionPane.showMessageDialog(this, addChangeListener.getString("Only_1_3_"), addChangeListener.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
    }
    else {
      // A new GP is created and started on every call; with an empty table nothing happens.
      if (rows > 0) {
        getCurrentMode = new GP();
        getCurrentMode.start();
      }
    }
  }


  final void JI(ActionEvent e) {
    EB f = new EB(this, addChangeListener.getString("GeoCalc"), true);
    Dimension f_size = f.getPreferredSize();
    Dimension lookupWindowSize = this.getSize();
    Point lookupWindowLocation = this.getLocation();
    f.setLocation( (lookupWindowSize.width - f_size.width) / 2 + lookupWindowLocation.x,
                   (lookupWindowSize.height - f_size.height) / 2 + lookupWindowLocation.y);
    f.show();
  }


  private final String getPoint(String adifField) {
    return addChoosableFileFilter;
  }

  final void SI(ActionEvent e) {
    int sel = JOptionPane.showConfirmDialog(this, addChangeListener.getString("Sync_with_eQSL") + profile.X() + "'?\r\n" + addChangeListener.getString("Please_backup_"), "jLog eQSL Inbox Sync", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); // Ready to continue
    if (sel == 0) { // yes try to continue
      // Both profile.X() and profile.Y() must be non-empty; otherwise only an error message is
      // shown.
      if ( (profile.X().length() > 0) && profile.Y().length() > 0) {
        addSeparator();
      }
      else {
        JOptionPane.showMessageDialog(this, addChangeListener.getString("miss_nm_pw_"), addChangeListener.getString("jLog_Error"), JOptionPane.QUESTION_MESSAGE);
      }
    }
  }


/** Open dialog to import eQSL 'outbox' ADIF file */
  final void AI(ActionEvent e) {
    int sel = JOptionPane.showConfirmDialog(this, addChangeListener.getString("Imp_eQSL_") + profile.X() + "'?\r\n" + addChangeListener.getString("Please_backup_"), "jLog eQSL Outbox Import eQSL status", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); // Ready to continue
    if (sel == 0) { // yes try to continue
      // A new dialog is built on each call. EI reads getCanonicalFile, so this assignment must
      // happen before the chooser can fire.
      getCanonicalFile = new I.S(this, addChangeListener.getString("jLog_Import_ADIF"), false);

      Dimension size = getCanonicalFile.getPreferredSize();
      Dimension parent_size = this.getSize();
      Point parent_loc = this.getLocation();

      getCanonicalFile.setLocation( (parent_size.width - size.width) / 2 + parent_loc.x,
                             (parent_size.height - size.height) / 2 + parent_loc.y);

      getCanonicalFile.fileChooser.addActionListener( new KK(this));
      getCanonicalFile.fileChooser.addChoosableFileFilter( getCanonicalFile.adifFilter);
      getCanonicalFile.fileChooser.setCurrentDirectory( new File(profile.y()));
      // The ADIF filter is added to the list and also selected, so ADIF files are shown first.
      getCanonicalFile.fileChooser.setFileFilter( getCanonicalFile.adifFilter);
      getCanonicalFile.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
      getCanonicalFile.show();
    }
  }

/** listener for Import eQSL 'outbox' ADIF file JFileChooser */
  final void EI(ActionEvent e) {
    // Only the approve action runs the import; any other action command is ignored.
    if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
      String filename = getCanonicalFile.fileChooser.getSelectedFile().getAbsolutePath();
      // The chooser dialog is closed before the import starts, so it is gone while the file is
      // read.
      getCanonicalFile.dispose();
      InputStream is = null;
      try {
        setCursor(Frame.WAIT_CURSOR);
        is = new FileInputStream(filename);
        WC importer = new WC();
        importer.importFile(new DataInputStream(is), add, filename, false, true);
        is.close();
        setCursor(Frame.DEFAULT_CURSOR);
      }
      catch (Exception x) {
      }
    }
  }


/** Sync with LoTW when the LoTW user name and password are set. */
  final void GI(ActionEvent e) {
    int sel = JOptionPane.showConfirmDialog(this, addChangeListener.getString("Sync_with_LoTW") + profile.c() + "'?\r\n" + addChangeListener.getString("Please_backup_"), "jLog LoTW Inbox Sync", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); // Ready to continue
    if (sel == 0) { // yes try to continue
      // Both profile.c() and profile.b() must be non-empty; otherwise only an error message is
      // shown.
      if ( (profile.c().length() > 0) && profile.b().length() > 0) {
        adif();
      }
      else {
        JOptionPane.showMessageDialog(this, addChangeListener.getString("miss_nm_pw_"), addChangeListener.getString("jLog_Error"), JOptionPane.QUESTION_MESSAGE);
      }
    }
  }

  final void HI(ActionEvent e) {
    getContinent = new UU(this, addChangeListener.getString("Set_Config_"), true);
    Dimension f_size = getContinent.getPreferredSize();
    Dimension lookupWindowSize = this.getSize();
    Point lookupWindowLocation = this.getLocation();
    getContinent.setLocation( (lookupWindowSize.width - f_size.width) / 2 + lookupWindowLocation.x,
                             (lookupWindowSize.height - f_size.height) / 2 + lookupWindowLocation.y);
    // KI reads getContinent, so the dialog must be created here before its listener can fire.
    getContinent.I.addActionListener(new LK(this));
    getContinent.show();
  }

/** Writes the chosen value into column 6 of all selected rows. */
  final void KI(ActionEvent e) {
    String sContinent = getContinent.Z.getSelectedItem().toString();
    getContinent.dispose();

    int[] ia = a.getSelectedRows();
    for (int i = 0; i < ia.length; i++) {
      int row = s.I(ia[i]);
      b.setValueAt(sContinent, row, 6);
    }
  }

  final void LI(ActionEvent e) {
    // LI and MI differ only in the title; both pass findEntries and the triggering action command
    // to DI.
    DI f = new DI(findEntries, this, addChangeListener.getString("jLog_WAS_St"), false, e.getActionCommand());
    Dimension f_size = f.getPreferredSize();
    Dimension lookupWindowSize = this.getSize();
    Point lookupWindowLocation = this.getLocation();
    f.setLocation( (lookupWindowSize.width - f_size.width) / 2 + lookupWindowLocation.x,
                   (lookupWindowSize.height - f_size.height) / 2 + lookupWindowLocation.y);
    f.show();
  }

  final void MI(ActionEvent e) {
    DI f = new DI(findEntries, this, addChangeListener.getString("jLog_WAPrimary"), false, e.getActionCommand());

    Dimension f_size = f.getPreferredSize();
    Dimension lookupWindowSize = this.getSize();
    Point lookupWindowLocation = this.getLocation();
    f.setLocation( (lookupWindowSize.width - f_size.width) / 2 + lookupWindowLocation.x,
                   (lookupWindowSize.height - f_size.height) / 2 + lookupWindowLocation.y);
    f.show();
  }


  final void NI(ActionEvent e) {
    II(e);
  }

  static private long createBevelBorder = 0;
  static private long createTempFile = 0;

/** For the selected entries with mode 291, 6 or 110 and an empty field 14 or 16, looks the call up
 *  and fills these fields in; what was done is written to import-log.txt. */
  final void OI(ActionEvent e) {
    if (JOptionPane.showConfirmDialog(this, addChangeListener.getString("Lookup_QRZ_Web"), "jLog", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0) {
      OutputStream fos = null;
      try {
        // The log is written to the working directory and replaced on every run.
        fos = new FileOutputStream("import-log.txt");
      }
      catch (FileNotFoundException ef) {}
      BufferedOutputStream bos = new BufferedOutputStream(fos, 1024);
      java.io.DataOutput out = new DataOutputStream(bos);
      // A single DT is created on first use and reused by later runs.
      if (MainLogFrame.addFocusListener == null) {
        MainLogFrame.addFocusListener = new DT();
      }

      int[] rows = a.getSelectedRows(); // with a single row, ask before going on
      if (rows.length > 1 || JOptionPane.showConfirmDialog(this, addChangeListener.getString("sgl_row"), "jLog", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0) {
        for (int i = 0; i < rows.length; i++) {
          int row = s.I(rows[i]);
          String mode = b.getAdditional(row, 2);
          int modeID = -1;
          try {
            // A mode that is not a number becomes -1 and the entry is skipped.
            modeID = (new Integer(mode)).intValue();
          }
          catch (NumberFormatException x) {
            modeID = -1;
          }
          if (modeID == 291 || modeID == 6 || modeID == 110) {
            String Dxcc = "";
            String Cnty = b.getAdditional(row, 14);
            String DxccField = b.getAdditional(row, 16);
            // Only entries still missing field 14 or field 16 are looked up; a value already in
            // either field is never replaced.
            if (Cnty.length() == 0 || DxccField.length() == 0) {
              String call = b.getValueAt(row, 2).toString();
              String rst_tx = b.getValueAt(row, 0).toString();
              String date = b.getValueAt(row, 1).toString();
              // On a successful lookup, the state and DXCC values are read from DT's static fields
              // F and J.
              if (MainLogFrame.addFocusListener.I(call)) { // call found
                boolean good = true;
                if (Cnty.length() == 0) {
                  String state = DT.F;
                  // With an empty state or no countyModel, good stays true, field 14 is left empty
                  // and the DXCC step still runs.
                  if (state.length() > 0 && countyModel != null) {
                    String[] sItems = countyModel.getStates(123);
                    // The state counts as valid if any item from getStates(123) starts with it;
                    // the loop does not stop early, so every item is checked.
                    good = false;
                    for (int item = 0; item < sItems.length; item++) {
                      if (sItems[item].startsWith(state)) {
                        good = true;
                      }
                    }
                    if (good) {
                      Cnty = countyModel.Z(state);
                      // Field 14 is written only when Z gives a non-empty result, but the
                      // conversion is logged either way.
                      if (Cnty.length() > 0) {
                        b.setAdditional(Cnty, row, 14);
                      }
                      try {
                        out.writeBytes(rst_tx + " " + date + "  " + call + " : '" + state + addChangeListener.getString("_is_conv_to_") + Cnty + "'\r\n");
                      }
                      catch (IOException x) {}
                    }
                    else {
                      try {
                        out.writeBytes(rst_tx + " " + date + "  " + call + " : '" + state + addChangeListener.getString("_wrong_area_ign_"));
                      }
                      catch (IOException x) {}
                    }
                  }

                }

                // The DXCC field is filled only if the county step did not reject the state.
                if (good && DxccField.length() == 0) {
                  Dxcc = DT.J;
                  if (Dxcc.length() > 0) {
                    String Code = countyModel.B(Dxcc);
                    if (Code.length() > 0) {
                      // The field stores Dxcc itself; Code only decides whether it is stored and
                      // is written to the log.
                      b.setAdditional(Dxcc, row, 16);
                    }
                    try {
                      out.writeBytes(rst_tx + " " + date + "  " + call + " : '" + Dxcc + addChangeListener.getString("_stored_as:_") + Code + "'\r\n");
                    }
                    catch (IOException x) {}
                  }
                }
              }
              else {
                try {
                  out.writeBytes(rst_tx + " " + date + "  " + call + addChangeListener.getString("_not_qrz_db"));
                }
                catch (IOException x) {}
              }
            }
          }
        }
        // Flushing bos first pushes any buffered bytes into fos; closing fos by itself would drop
        // up to 1024 buffered bytes.
        try {
          bos.flush();
          fos.close();
        }
        catch (IOException xflush) {}
        // This message appears only when the selected entries were processed, not when the
        // single-row question was declined.
        JOptionPane.showMessageDialog(this, addChangeListener.getString("Check_log"), "jLog", JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }


/** Finds all duplicates; the user chooses whether they are also removed. */
  final void PI(ActionEvent e) {
    int value =
        JOptionPane.showConfirmDialog(this,"Find all duplicates.\nDo you also want to automatically remove the duplicates?","jLog Duplicates",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
    boolean removeDuplicates = false;
    // A dialog closed without a choice returns CLOSED_OPTION, which is neither YES nor CANCEL, so
    // the search still runs, without removal.
    if(value == JOptionPane.YES_OPTION) removeDuplicates=true;
    if(value == JOptionPane.CANCEL_OPTION) return;

    // Creating the VC does the search; with removeDuplicates true it also removes what it finds.
    new VC(removeDuplicates);
  }

  static final void I(MainLogFrame frame, ActionEvent event) {
    frame.close(event);
  }

  static final void Z(MainLogFrame frame, ActionEvent event) {
    frame.country(event);
  }

  static final void C(MainLogFrame frame, ActionEvent event) {
    frame.findEntries(event);
  }

  static final void I(MainLogFrame frame, ChangeEvent event) {
    frame.fileChooser(event);
  }

  static final void Z(MainLogFrame frame, ChangeEvent event) {
    frame.exit(event);
  }

  static final void C(MainLogFrame frame, ChangeEvent event) {
    frame.equalsIgnoreCase(event);
  }

  static final void B(MainLogFrame frame, ActionEvent event) {
    frame.encode(event);
  }

  static final void D(MainLogFrame frame, ActionEvent event) {
    frame.enableEvents(event);
  }

  static final void B(MainLogFrame frame, ChangeEvent event) {
    frame.dispose(event);
  }

  static final void F(MainLogFrame frame, ActionEvent event) {
    frame.doubleValue(event);
  }

  static final void J(MainLogFrame frame, ActionEvent event) {
    frame.editEntryDlg(event);
  }

  static final void S(MainLogFrame frame, ActionEvent event) {
    frame.getCurrentMode(event);
  }

  static final void A(MainLogFrame frame, ActionEvent event) {
    frame.convertColumnIndexToModel(event);
  }

  static final void E(MainLogFrame frame, ActionEvent event) {
    frame.createTempFile(event);
  }

  static final void G(MainLogFrame frame, ActionEvent event) {
    frame.createBevelBorder(event);
  }

  static final void H(MainLogFrame frame, ActionEvent event) {
    frame.clockOn(event);
  }

  static final void K(MainLogFrame frame, ActionEvent event) {
    frame.cabExp(event);
  }

  static final void L(MainLogFrame frame, ActionEvent event) {
    frame.booleanValue(event);
  }

  static final void M(MainLogFrame frame, ActionEvent event) {
    frame.addMouseListener(event);
  }

  static final void N(MainLogFrame frame, ActionEvent event) {
    frame.fireTableStructureChanged(event);
  }

  /**
   * Created on first use in A and shared by all instances.
   */
  private static XC addItem = null;

  }
