package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;

/**
 * Main log window. Its public static fields hold state shared across the program: the edit dialog,
 * the table models, and the isNewEntry, isEditing and isContestMode flags that decide which dialog
 * fields can be changed.
 */
public class MainLogFrame extends JFrame {
  static int I = 0;
  static final int addActionListener = 1800;
  /**
   * The bundle is loaded when the class initializes. Each getString call throws
   * MissingResourceException for an absent key.
   */
  static ResourceBundle addChangeListener = ResourceBundle.getBundle("org.galvono.Res");
  private static String addChoosableFileFilter = "";
  static String Z = "Dialog";
  /**
   * Three messages are joined in this order into one text.
   */
  static String C = new StringBuffer().append(MainLogFrame.addChangeListener.getString("The_COMM_modules_are"))
      .append(MainLogFrame.addChangeListener.getString("If_you_do_not_intend"))
      .append(MainLogFrame.addChangeListener.getString("Do_you_want_to_clear")).toString();
  public static HP profile = new HP();
  public static Z adif = null;
  public static AU radioFrame = null;
  public static boolean isNewEntry = true;
  public static boolean isEditing = false;
  public static boolean isContestMode = false;
  public static OA editEntryDlg = null;
  public static TC countyModel = null;
  public static S sectionsTableModel = null;
  public static SC contestIdTableModel = null;
  public static QB iotaModel = null;
  static RU B_2 = null;
  static JT D = null;
  private static XC addItem = null;
  private static IB addKeyListener = null;
  private static String[] addMouseListener;
  /**
   * These fill the r combo after the placeholder. A stored value not in this list is appended when
   * the dialog opens.
   */
  private static final String[] addMouseListenerToHeaderInTable = {"SAT A", "SAT B", "SAT J", "SAT JL", "SAT K",
      "SAT KT", "SAT L", "SAT R", "SAT RA", "SAT RK", "SAT RT", "SAT S", "SAT T"};
  /**
   * These fill the II combo after the placeholder. Values outside the list are appended in the
   * same way.
   */
  private static final String[] addMouseMotionListener = {"AUR", "AUE", "BS", "ECH", "EME", "ES", "FAI", "F2", "ION",
      "IRL", "MS", "RS", "SAT", "TEP", "TR"};
  private static String append = MainLogFrame.addChangeListener.getString("Save_copies_to_a");
  static YV F = null;
  static JP J = null;
  static VI S = null;
  private static boolean deleteLastRow = false;
  private static Point encode = null;
  private static Dimension equals = null;
  private static Point equalsIgnoreCase = null;
  private static Point exec = null;
  private static Dimension exit = null;
  ZT A = null;
  static String E = MainLogFrame.addChoosableFileFilter;
  private boolean getARRL_Sections = false;
  private I.S getAdditional;
  static int G = 0;
  static final int getCounties = 0;
  static String H = MainLogFrame.addChoosableFileFilter;
  JTableHeader K = null;
  int L = -1;
  int M = -1;
  boolean N = false;
  JTableHeader O = null;
  int P = -1;
  int Q = -1;
  boolean R = false;
  YN getCurrentFrequency;
  boolean T = false;
  GP getCurrentMode = null;
  Font U;
  Font V;
  Font W;
  Font X;
  Font Y;
  Font i;
  Font z;
  ImageIcon c;
  BorderLayout getLineCount = new BorderLayout();
  JMenu getLocation = new JMenu();
  static PA b = null;
  JMenuItem getNextToken = new JMenuItem();
  static PA d = new PA();
  JMenuItem getPreferredSize = new JMenuItem();
  JMenuItem getPrefix = new JMenuItem();
  JButton getSelectedIndex = new JButton();
  JMenuItem getSelectedRow = new JMenuItem();
  JCheckBoxMenuItem getSize = new JCheckBoxMenuItem();
  JCheckBoxMenuItem getStates = new JCheckBoxMenuItem();
  JCheckBoxMenuItem getString = new JCheckBoxMenuItem();
  JMenuItem getText = new JMenuItem();
  JMenu getValueAt = new JMenu();
  JMenuItem indexOfComponent = new JMenuItem();
  JMenuItem isFile = new JMenuItem();
  JMenu isRadioOnline = new JMenu();
  JCheckBoxMenuItem f = new JCheckBoxMenuItem();
  JTextField length = new JTextField();
  JLabel removeAllItems = new JLabel();
  FlowLayout requestFocus = new FlowLayout();
  JPanel setAlwaysOnTop = new JPanel();
  JTable j = new JTable(setDialogType);
  CW s;
  JPanel setEditable = new JPanel();
  JPanel setEnabled = new JPanel();
  static JTable a = new JTable();
  JButton setLocation = new JButton();
  JMenuItem setRows = new JMenuItem();
  JMenuItem setSelected = new JMenuItem();
  JMenuItem setSelectedIndex = new JMenuItem();
  JMenuItem setSelectedItem = new JMenuItem();
  JMenuItem setSelectionEnd = new JMenuItem();
  JMenuItem setSelectionStart = new JMenuItem();
  JMenuItem setText = new JMenuItem();
  JLabel e = new JLabel();
  JLabel g = new JLabel();
  Border show;
  JPanel startsWith = new JPanel();
  JLabel stateToLong = new JLabel();
  JLabel substring = new JLabel();
  JLabel toFront = new JLabel();
  JMenuItem toString = new JMenuItem();
  JMenuItem toUpperCase = new JMenuItem();
  JMenuItem trim = new JMenuItem();
  JMenu h = new JMenu();
  JMenuItem k = new JMenuItem();
  JMenuItem l = new JMenuItem();

  // Fills the edit entry dialog from the selected log row and shows it.
  private void addKeyListener() {
    // A negative index means no row maps to the selection, and the dialog is left as it was.
    int row = this.s.I(a.getSelectedRow());
    if (row < 0) {
      return;
    }
    int phoneMode = 0;
    // The dialog is built once and reused for every row. Listeners, the mode list and the start
    // position are therefore set up only here; doing this on every call would add another listener
    // each time the dialog opens.
    if (MainLogFrame.editEntryDlg == null) {
      MainLogFrame.editEntryDlg = new OA(isContestMode);
      // The tC toggle is enabled and synced with HP.R only when H starts with "1.5" or "1.6"; for
      // any other value it is disabled.
      if (!H.startsWith("1.5") && !H.startsWith("1.6")) {
        MainLogFrame.editEntryDlg.tC.setEnabled(false);
      } else {
        MainLogFrame.editEntryDlg.setAlwaysOnTop(HP.R);
        MainLogFrame.editEntryDlg.tC.setSelected(HP.R);
      }
      // first time: center the dialog over the main frame
      if (encode == null) {
        Dimension preferredSize = MainLogFrame.editEntryDlg.getPreferredSize();
        Dimension size = getSize();
        Point location = getLocation();
        // For example, an 800x600 frame at (100, 50) with a 400x300 dialog gives (300, 200). The
        // point is static and is kept for later calls, even after the frame moves.
        encode = new Point((size.width - preferredSize.width) / 2 + location.x,
            (size.height - preferredSize.height) / 2 + location.y);
      }
      MainLogFrame.editEntryDlg.setLocation(encode);
      MainLogFrame.editEntryDlg.I(exec, exit);
      MainLogFrame.editEntryDlg.D.addActionListener(new NH(this));
      MainLogFrame.editEntryDlg.b.addActionListener(new OH(this));
      MainLogFrame.editEntryDlg.H.addActionListener(new PH(this));
      MainLogFrame.editEntryDlg.k.addActionListener(new QH(this));
      MainLogFrame.editEntryDlg.l.addActionListener(new TH(this));
      MainLogFrame.editEntryDlg.N.removeAllItems();
      // Every item is cast to String, so a non-String item throws ClassCastException. JP.B()
      // further down is used the same way.
      Object[] modeItems = JP.C();
      for (int index = 0; index < modeItems.length; index++) {
        MainLogFrame.editEntryDlg.N.addItem((String) modeItems[index]);
      }
    }
    // The two flags give three states: new entry, editing, and viewing (neither flag set). Viewing
    // locks almost every field further down.
    MainLogFrame.editEntryDlg.I(isNewEntry, isEditing, deleteLastRow);
    OA.Z = false;
    MainLogFrame.editEntryDlg.o.setSelectedIndex(1);
    // Columns 0 to 12 are cast to String, so each must hold a String or null.
    MainLogFrame.editEntryDlg.K.setText((String) b.getValueAt(row, 0));
    MainLogFrame.editEntryDlg.L.setText((String) b.getValueAt(row, 1));
    MainLogFrame.editEntryDlg.F.setText((String) b.getValueAt(row, 2));
    String column3 = (String) b.getValueAt(row, 3);
    MainLogFrame.editEntryDlg.M.setSelectedItem(column3);
    String mode = (String) b.getValueAt(row, 4);
    MainLogFrame.editEntryDlg.N.setSelectedItem(mode);
    String column5 = (String) b.getValueAt(row, 5);
    MainLogFrame.editEntryDlg.V.setText(column5);
    MainLogFrame.editEntryDlg.z.setText(addChangeListener.getString("Conf_"));
    String column6 = (String) b.getValueAt(row, 6);
    MainLogFrame.editEntryDlg.c.setSelectedItem(column6);
    MainLogFrame.editEntryDlg.J.setText((String) b.getValueAt(row, 7));
    MainLogFrame.editEntryDlg.f.setText(b.getAdditional(row, 3));
    MainLogFrame.editEntryDlg.S.setText((String) b.getValueAt(row, 8));
    MainLogFrame.editEntryDlg.d.setText(b.getAdditional(row, 4));
    MainLogFrame.editEntryDlg.U.setText((String) b.getValueAt(row, 9));
    MainLogFrame.editEntryDlg.A.setText((String) b.getValueAt(row, 10));
    MainLogFrame.editEntryDlg.E.setText((String) b.getValueAt(row, 11));
    MainLogFrame.editEntryDlg.G.setText((String) b.getValueAt(row, 12));
    MainLogFrame.editEntryDlg.j.setText(b.getAdditional(row, 13));
    MainLogFrame.editEntryDlg.CI.setText(b.getAdditional(row, 17));
    int entity = -1;
    try {
      // A missing or non-numeric value leaves entity at -1. That takes the subdivision branch, and
      // the island list below is skipped because it needs entity > 0.
      entity = new Integer(b.getAdditional(row, 2));
    } catch (Exception ex) {}
    MainLogFrame.editEntryDlg.I(entity);
    String field10 = b.getAdditional(row, 10);
    MainLogFrame.editEntryDlg.EI.setText(field10);
    String emptyText = MainLogFrame.addChoosableFileFilter;
    Object unusedItem = null;
    MainLogFrame.editEntryDlg.s.removeAllItems();
    MainLogFrame.editEntryDlg.a.removeAllItems();
    // Only entities 291, 6 and 110 use the state and county lists. Every other entity takes its
    // subdivisions from a per-entity file.
    if (entity != 291 && entity != 6 && entity != 110) {
      // subdivisions come from conf/subdiv/<entity>.xml when that file exists
      if (new File(new StringBuffer().append("conf/subdiv/").append(entity).append(".xml").toString()).isFile()) {
        XV subdivisions = new XV();
        WV[] subdivisionList = subdivisions.I(entity, field10);
        // A null or empty result leaves the combo with no entries at all, not even the
        // placeholder.
        if (subdivisionList != null && subdivisionList.length > 0) {
          MainLogFrame.editEntryDlg.s.addItem(MainLogFrame.addChoosableFileFilter);
          for (int index = 0; index < subdivisionList.length; index++) {
            MainLogFrame.editEntryDlg.s.addItem(subdivisionList[index].Z);
          }
          String subdivisionCode = b.getAdditional(row, 14);
          // A code that maps to an empty name leaves the placeholder selected.
          if (subdivisionCode.length() > 0) {
            String subdivisionName = subdivisions.I(subdivisionCode);
            if (subdivisionName.length() > 0) {
              MainLogFrame.editEntryDlg.s.setSelectedItem(subdivisionName);
            }
          }
        }
      }
    } else {
      try {
        // Any failure here leaves tab index 1, chosen above, selected.
        MainLogFrame.editEntryDlg.o.setSelectedIndex(MainLogFrame.editEntryDlg.o.indexOfComponent(MainLogFrame.editEntryDlg.p));
      } catch (Exception ex) {}
      String emptyText1 = MainLogFrame.addChoosableFileFilter;
      String stateCode = b.getAdditional(row, 14);
      String stateName = countyModel.stateToLong(stateCode);
      int callArea = -1;
      if (field10.length() > 0) {
        // The digit is the last character of field10. For example, a value ending in "7" gives 7,
        // while a non-digit last character leaves -1.
        String lastChar = field10.substring(field10.length() - 1);
        try {
          callArea = new Integer(lastChar);
        } catch (Exception ex) {}
      }
      String[] states = countyModel.getStates(callArea);
      MainLogFrame.editEntryDlg.s.addItem(MainLogFrame.addChoosableFileFilter);
      if (entity == 291) {
        // The loop stops at the first null, so the array may be padded with nulls. Only entity 291
        // gets this list; the other two keep just the placeholder.
        for (int index = 0; index < states.length && states[index] != null; index++) {
          MainLogFrame.editEntryDlg.s.addItem(states[index]);
        }
      }
      if (stateName != null && stateName.length() > 0 && (entity == 1 || entity == 291)) {
        MainLogFrame.editEntryDlg.s.setSelectedItem(stateName);
        // state not in the call area list: add it when it is a known state
        if (MainLogFrame.editEntryDlg.s.getSelectedIndex() == 0) {
          String[] allStates = countyModel.getStates(-1);
          int unusedCount = 0;
          int index;
          for (index = 0; index < allStates.length && !allStates[index].equalsIgnoreCase(stateName); index++) {}
          if (index < allStates.length) {
            MainLogFrame.editEntryDlg.s.addItem(stateName);
            MainLogFrame.editEntryDlg.s.setSelectedItem(stateName);
          }
        }
      } else if (entity == 6) {
        // For entities 6 and 110 the stored state is ignored and this single fixed entry is shown.
        MainLogFrame.editEntryDlg.s.addItem("Alaska (AK)");
        MainLogFrame.editEntryDlg.s.setSelectedItem("Alaska (AK)");
      } else if (entity == 110) {
        MainLogFrame.editEntryDlg.s.addItem("Hawaii (HI)");
        MainLogFrame.editEntryDlg.s.setSelectedItem("Hawaii (HI)");
      } else {
        // Reached for entity 291 when no state name was found.
        MainLogFrame.editEntryDlg.s.setSelectedIndex(0);
      }
      // Without a state code the county combo stays empty, without even the placeholder. A null
      // county list gives only the placeholder.
      if (stateCode != null && stateCode.length() > 0 && entity != 1) {
        String county = b.getAdditional(row, 16);
        String[] counties = countyModel.getCounties(stateCode);
        MainLogFrame.editEntryDlg.a.addItem(MainLogFrame.addChoosableFileFilter);
        if (counties != null) {
          for (int index = 0; index < counties.length; index++) {
            MainLogFrame.editEntryDlg.a.addItem(counties[index]);
          }
        }
        if (county != null && county.length() > 0) {
          MainLogFrame.editEntryDlg.a.setSelectedItem(county);
        } else {
          MainLogFrame.editEntryDlg.a.setSelectedIndex(0);
        }
      }
    }
    String field12 = b.getAdditional(row, 12);
    MainLogFrame.editEntryDlg.GI.setText(field12);
    String field18 = b.getAdditional(row, 18);
    MainLogFrame.editEntryDlg.m.setText(field18);
    String field19 = b.getAdditional(row, 19);
    MainLogFrame.editEntryDlg.n.setText(field19);
    if (field19.length() == 4 || field19.length() == 6) {
      // Only lengths 4 and 6 are passed to B_2. Other values, including empty, leave it unchanged.
      B_2.I(field19);
      B_2.I(B_2.D(), B_2.F());
    }
    Z();
    String field9 = b.getAdditional(row, 9);
    MainLogFrame.editEntryDlg.DI.removeAllItems();
    MainLogFrame.editEntryDlg.DI.addItem(MainLogFrame.addChoosableFileFilter);
    // The static array is overwritten with the current contest ids on every call.
    addMouseListener = contestIdTableModel.I();
    for (int index = 0; index < addMouseListener.length; index++) {
      MainLogFrame.editEntryDlg.DI.addItem(addMouseListener[index]);
    }
    MainLogFrame.editEntryDlg.DI.setSelectedItem(field9);
    // When the stored id is not listed, setSelectedItem leaves the combo on the placeholder at
    // index 0 or at -1. The id is then added upper-cased and trimmed, so the stored value still
    // shows.
    if (field9.length() > 0 && MainLogFrame.editEntryDlg.DI.getSelectedIndex() <= 0) {
      String contestId = field9.toUpperCase().trim();
      MainLogFrame.editEntryDlg.DI.addItem(contestId);
      MainLogFrame.editEntryDlg.DI.setSelectedItem(contestId);
    }
    String field25 = b.getAdditional(row, 25);
    MainLogFrame.editEntryDlg.BI.setText(Z(field25));
    int lineCount = MainLogFrame.editEntryDlg.BI.getLineCount();
    // Rows are set to the line count so the whole text shows without scrolling.
    MainLogFrame.editEntryDlg.BI.setRows(lineCount);
    if (field25.length() > 0) {
      // Resetting the selection to 0 puts the caret at the start, so the text opens at its top
      // rather than where setText left the caret. The two text areas below do the same.
      MainLogFrame.editEntryDlg.BI.setSelectionStart(0);
      MainLogFrame.editEntryDlg.BI.setSelectionEnd(0);
    }
    String field0 = b.getAdditional(row, 0);
    // "Y", "R" or "true" in any case checks the box; anything else, including an empty value,
    // clears it. The six flags that follow use the same rule.
    boolean field0Set = field0.equalsIgnoreCase("Y") || field0.equalsIgnoreCase("R")
        || field0.equalsIgnoreCase("true");
    MainLogFrame.editEntryDlg.AI.setSelected(field0Set);
    String field1 = b.getAdditional(row, 1);
    boolean field1Set = field1.equalsIgnoreCase("Y") || field1.equalsIgnoreCase("R")
        || field1.equalsIgnoreCase("true");
    MainLogFrame.editEntryDlg.JI.setSelected(field1Set);
    String field43 = b.getAdditional(row, 43);
    boolean field43Set = field43.equalsIgnoreCase("Y") || field43.equalsIgnoreCase("R")
        || field43.equalsIgnoreCase("true");
    MainLogFrame.editEntryDlg.MZ.setSelected(field43Set);
    String field44 = b.getAdditional(row, 44);
    boolean field44Set = field44.equalsIgnoreCase("Y") || field44.equalsIgnoreCase("R")
        || field44.equalsIgnoreCase("true");
    MainLogFrame.editEntryDlg.TZ.setSelected(field44Set);
    String field47 = b.getAdditional(row, 47);
    boolean field47Set = field47.equalsIgnoreCase("Y") || field47.equalsIgnoreCase("R")
        || field47.equalsIgnoreCase("true");
    MainLogFrame.editEntryDlg.OZ.setSelected(field47Set);
    String field48 = b.getAdditional(row, 48);
    boolean field48Set = field48.equalsIgnoreCase("Y") || field48.equalsIgnoreCase("R")
        || field48.equalsIgnoreCase("true");
    MainLogFrame.editEntryDlg.VZ.setSelected(field48Set);
    String field70 = b.getAdditional(row, 70);
    boolean field70Set = field70.equalsIgnoreCase("Y") || field70.equalsIgnoreCase("R")
        || field70.equalsIgnoreCase("true");
    MainLogFrame.editEntryDlg.yZ.setSelected(field70Set);
    String field21 = b.getAdditional(row, 21);
    MainLogFrame.editEntryDlg.SI.setText(B.Z(field21));
    String field20 = b.getAdditional(row, 20);
    MainLogFrame.editEntryDlg.FI.setText(B.Z(field20));
    String field45 = b.getAdditional(row, 45);
    MainLogFrame.editEntryDlg.NZ.setText(B.Z(field45));
    String field46 = b.getAdditional(row, 46);
    MainLogFrame.editEntryDlg.UZ.setText(B.Z(field46));
    String field49 = b.getAdditional(row, 49);
    MainLogFrame.editEntryDlg.PZ.setText(B.Z(field49));
    String field50 = b.getAdditional(row, 50);
    MainLogFrame.editEntryDlg.WZ.setText(B.Z(field50));
    String field30 = b.getAdditional(row, 30);
    MainLogFrame.editEntryDlg.v.setText(Z(field30));
    if (field30.length() > 0) {
      MainLogFrame.editEntryDlg.v.setSelectionStart(0);
      MainLogFrame.editEntryDlg.v.setSelectionEnd(0);
    }
    String field29 = b.getAdditional(row, 29);
    MainLogFrame.editEntryDlg.q.setText(Z(field29));
    if (field29.length() > 0) {
      MainLogFrame.editEntryDlg.q.setSelectionStart(0);
      MainLogFrame.editEntryDlg.q.setSelectionEnd(0);
    }
    String field51 = b.getAdditional(row, 51);
    MainLogFrame.editEntryDlg.eZ.setText(Z(field51));
    if (field51.length() > 0) {
      MainLogFrame.editEntryDlg.eZ.setSelectionStart(0);
      MainLogFrame.editEntryDlg.eZ.setSelectionEnd(0);
    }
    MainLogFrame.editEntryDlg.r.removeAllItems();
    MainLogFrame.editEntryDlg.r.addItem(MainLogFrame.addChoosableFileFilter);
    for (int index = 0; index < addMouseListenerToHeaderInTable.length; index++) {
      MainLogFrame.editEntryDlg.r.addItem(addMouseListenerToHeaderInTable[index]);
    }
    String field26 = b.getAdditional(row, 26);
    MainLogFrame.editEntryDlg.r.setSelectedItem(field26);
    // Same rule as for contest ids: a stored value that is not listed is appended as stored and
    // then selected.
    if (field26.length() > 0 && MainLogFrame.editEntryDlg.r.getSelectedIndex() <= 0) {
      MainLogFrame.editEntryDlg.r.addItem(field26);
      MainLogFrame.editEntryDlg.r.setSelectedItem(field26);
    }
    String field27 = b.getAdditional(row, 27);
    MainLogFrame.editEntryDlg.t.setText(field27);
    String field63 = b.getAdditional(row, 63);
    MainLogFrame.editEntryDlg.GZ.setText(field63);
    String field64 = b.getAdditional(row, 64);
    MainLogFrame.editEntryDlg.HZ.setText(field64);
    String field41 = b.getAdditional(row, 41);
    MainLogFrame.editEntryDlg.lZ.setText(field41);
    String field42 = b.getAdditional(row, 42);
    MainLogFrame.editEntryDlg.mZ.setText(field42);
    String field60 = b.getAdditional(row, 60);
    MainLogFrame.editEntryDlg.wC.setText(field60);
    String field61 = b.getAdditional(row, 61);
    MainLogFrame.editEntryDlg.oZ.setText(field61);
    String field62 = b.getAdditional(row, 62);
    MainLogFrame.editEntryDlg.pZ.setText(field62);
    String field67 = b.getAdditional(row, 67);
    MainLogFrame.editEntryDlg.tZ.setText(field67);
    String field68 = b.getAdditional(row, 68);
    MainLogFrame.editEntryDlg.vZ.setText(field68);
    String field69 = b.getAdditional(row, 69);
    MainLogFrame.editEntryDlg.wZ.setText(field69);
    String field52 = b.getAdditional(row, 52);
    MainLogFrame.editEntryDlg.kI.setText(field52);
    String field53 = b.getAdditional(row, 53);
    MainLogFrame.editEntryDlg.lI.setText(field53);
    String field58 = b.getAdditional(row, 58);
    MainLogFrame.editEntryDlg.qI.setText(field58);
    String field56 = b.getAdditional(row, 56);
    MainLogFrame.editEntryDlg.rI.setText(field56);
    String field59 = b.getAdditional(row, 59);
    MainLogFrame.editEntryDlg.pI.setText(field59);
    String field57 = b.getAdditional(row, 57);
    MainLogFrame.editEntryDlg.uI.setText(field57);
    String field55 = b.getAdditional(row, 55);
    try {
      // Unlike the flags above, only an exact upper-case "Y" selects this box. The same holds for
      // field 38 below.
      MainLogFrame.editEntryDlg.vI.setSelected(field55.equals("Y"));
    } catch (Exception ex) {}
    String field23 = b.getAdditional(row, 23);
    MainLogFrame.editEntryDlg.u.removeAllItems();
    MainLogFrame.editEntryDlg.u.addItem(MainLogFrame.addChoosableFileFilter);
    // With no positive entity, the island combo holds only the placeholder.
    if (entity > 0) {
      String column2 = (String) b.getValueAt(row, 2);
      String[] islands = iotaModel.I(I(entity, column2), adif.getPrefix(entity), false);
      for (int index = 0; index < islands.length; index++) {
        MainLogFrame.editEntryDlg.u.addItem(islands[index]);
      }
      if (field23.length() > 0) {
        MainLogFrame.editEntryDlg.u.setSelectedItem(iotaModel.I(field23));
        // not in the short list: reload with the full list and select again
        if (MainLogFrame.editEntryDlg.u.getSelectedIndex() == 0) {
          MainLogFrame.editEntryDlg.u.removeAllItems();
          MainLogFrame.editEntryDlg.u.addItem(MainLogFrame.addChoosableFileFilter);
          String[] allIslands = iotaModel.I(I(entity, column2), adif.getPrefix(entity), true);
          for (int index = 0; index < allIslands.length; index++) {
            MainLogFrame.editEntryDlg.u.addItem(allIslands[index]);
          }
          // If the value is missing from the full list too, the placeholder stays selected.
          MainLogFrame.editEntryDlg.u.setSelectedItem(iotaModel.I(field23));
        }
      } else {
        MainLogFrame.editEntryDlg.u.setSelectedIndex(0);
      }
    }
    String field28 = b.getAdditional(row, 28);
    MainLogFrame.editEntryDlg.w.setText(field28);
    String field71 = b.getAdditional(row, 71);
    MainLogFrame.editEntryDlg.CC.setText(field71);
    String field72 = b.getAdditional(row, 72);
    MainLogFrame.editEntryDlg.DC.setText(field72);
    MainLogFrame.editEntryDlg.ZI.removeAllItems();
    String[] arrlSections = sectionsTableModel.getARRL_Sections();
    MainLogFrame.editEntryDlg.ZI.addItem(MainLogFrame.addChoosableFileFilter);
    for (int index = 0; index < arrlSections.length; index++) {
      MainLogFrame.editEntryDlg.ZI.addItem(arrlSections[index]);
    }
    String field22 = b.getAdditional(row, 22);
    // The stored value is converted by sectionsTableModel.Z before it is matched against the
    // section names.
    MainLogFrame.editEntryDlg.ZI.setSelectedItem(sectionsTableModel.Z(field22));
    b.getAdditional(row, 24);
    MainLogFrame.editEntryDlg.II.removeAllItems();
    MainLogFrame.editEntryDlg.II.addItem(MainLogFrame.addChoosableFileFilter);
    for (int index = 0; index < addMouseMotionListener.length; index++) {
      MainLogFrame.editEntryDlg.II.addItem(addMouseMotionListener[index]);
    }
    String field24 = b.getAdditional(row, 24);
    MainLogFrame.editEntryDlg.II.setSelectedItem(field24);
    // A stored value outside the fixed list is appended as stored and then selected.
    if (field24.length() > 0 && MainLogFrame.editEntryDlg.II.getSelectedIndex() <= 0) {
      MainLogFrame.editEntryDlg.II.addItem(field24);
      MainLogFrame.editEntryDlg.II.setSelectedItem(field24);
    }
    MainLogFrame.editEntryDlg.NI.removeAllItems();
    Object[] items = JP.B();
    for (int index = 0; index < items.length; index++) {
      MainLogFrame.editEntryDlg.NI.addItem((String) items[index]);
    }
    String field31 = b.getAdditional(row, 31);
    MainLogFrame.editEntryDlg.NI.setSelectedItem(field31);
    String field32 = b.getAdditional(row, 32);
    MainLogFrame.editEntryDlg.HI.setText(field32);
    String field33 = b.getAdditional(row, 33);
    MainLogFrame.editEntryDlg.KI.setText(field33);
    String field34 = b.getAdditional(row, 34);
    MainLogFrame.editEntryDlg.LI.setText(field34);
    String field35 = b.getAdditional(row, 35);
    MainLogFrame.editEntryDlg.MI.setText(field35);
    String field36 = b.getAdditional(row, 36);
    MainLogFrame.editEntryDlg.VI.setSelectedItem(field36);
    String field37 = b.getAdditional(row, 37);
    int flags = 0;
    try {
      // A missing or non-numeric value leaves flags at 0, which clears both checkboxes below. Bit
      // 4 drives WI and bit 2 drives sI. For example, 6 sets both and makes OA.B 2, while 4 sets
      // only WI.
      flags = new Integer(field37);
    } catch (Exception ex) {}
    if ((flags & 4) > 0) {
      MainLogFrame.editEntryDlg.WI.setSelected(true);
    } else {
      MainLogFrame.editEntryDlg.WI.setSelected(false);
    }
    if ((flags & 2) > 0) {
      MainLogFrame.editEntryDlg.sI.setSelected(true);
      // OA.B keeps only the low two bits, so it becomes 2 or 3 here. When bit 2 is clear, this
      // static value is left as it was.
      OA.B = flags & 3;
    } else {
      MainLogFrame.editEntryDlg.sI.setSelected(false);
    }
    if (b.getAdditional(row, 38).equals("Y")) {
      MainLogFrame.editEntryDlg.XI.setSelected(true);
    } else {
      MainLogFrame.editEntryDlg.XI.setSelected(false);
    }
    String field39 = b.getAdditional(row, 39);
    MainLogFrame.editEntryDlg.cI.setSelectedItem(field39);
    if (isNewEntry) {
      // O starts as J() for a new entry, off while editing, and on when only viewing.
      MainLogFrame.editEntryDlg.O.setSelected(J());
    } else if (isEditing) {
      MainLogFrame.editEntryDlg.O.setSelected(false);
    } else {
      MainLogFrame.editEntryDlg.O.setSelected(true);
    }
    // The radio button is picked by comparing column 3 with the button labels. A value that
    // matches none of them changes none of them.
    if (column3.equals(MainLogFrame.editEntryDlg.e.getText())) {
      MainLogFrame.editEntryDlg.e.setSelected(true);
    } else if (column3.equals(MainLogFrame.editEntryDlg.g.getText())) {
      MainLogFrame.editEntryDlg.g.setSelected(true);
    } else if (column3.equals(MainLogFrame.editEntryDlg.h.getText())) {
      MainLogFrame.editEntryDlg.h.setSelected(true);
    }
    if (column5.equals(MainLogFrame.profile.A())) {
      MainLogFrame.editEntryDlg.W.setSelected(true);
    } else if (column5.equals(MainLogFrame.profile.E())) {
      MainLogFrame.editEntryDlg.X.setSelected(true);
    }
    if (mode != null) {
      // A USB or LSB prefix, or exactly "SSB", counts as phone and sets phoneMode. CW and RTTY
      // match by prefix, PKT only exactly, and any other mode selects no button.
      if (!mode.startsWith("USB") && !mode.startsWith("LSB") && !mode.equals("SSB")) {
        if (mode.startsWith("CW")) {
          MainLogFrame.editEntryDlg.Q.setSelected(true);
        } else if (mode.startsWith("RTTY")) {
          MainLogFrame.editEntryDlg.R.setSelected(true);
        } else if (mode.equals("PKT")) {
          MainLogFrame.editEntryDlg.T.setSelected(true);
        }
      } else {
        MainLogFrame.editEntryDlg.P.setSelected(true);
        phoneMode = 1;
      }
    }
    // Under J(), the fields copied from the row are locked unless editing. T stays usable only
    // when the mode is phone.
    if (J() && !isEditing) {
      MainLogFrame.editEntryDlg.K.setEditable(false);
      MainLogFrame.editEntryDlg.L.setEnabled(false);
      MainLogFrame.editEntryDlg.M.setEnabled(false);
      MainLogFrame.editEntryDlg.M.setEditable(false);
      MainLogFrame.editEntryDlg.e.setEnabled(false);
      MainLogFrame.editEntryDlg.g.setEnabled(false);
      MainLogFrame.editEntryDlg.h.setEnabled(false);
      MainLogFrame.editEntryDlg.N.setEnabled(false);
      MainLogFrame.editEntryDlg.N.setEditable(false);
      MainLogFrame.editEntryDlg.P.setEnabled(false);
      MainLogFrame.editEntryDlg.Q.setEnabled(false);
      MainLogFrame.editEntryDlg.R.setEnabled(false);
      if (phoneMode == 0) {
        MainLogFrame.editEntryDlg.T.setEnabled(false);
      }
      MainLogFrame.editEntryDlg.U.setEditable(false);
      MainLogFrame.editEntryDlg.c.setEnabled(false);
      MainLogFrame.editEntryDlg.Y.setEnabled(false);
    }
    // f and d are editable only in contest mode or while editing.
    if (!isContestMode && !isEditing) {
      MainLogFrame.editEntryDlg.f.setEditable(false);
      MainLogFrame.editEntryDlg.d.setEditable(false);
    }
    // viewing an existing entry: everything is read-only
    if (!isNewEntry && !isEditing) {
      MainLogFrame.editEntryDlg.V.setEditable(false);
      MainLogFrame.editEntryDlg.W.setEnabled(false);
      MainLogFrame.editEntryDlg.X.setEnabled(false);
      MainLogFrame.editEntryDlg.A.setEditable(false);
      MainLogFrame.editEntryDlg.E.setEditable(false);
      MainLogFrame.editEntryDlg.G.setEditable(false);
      MainLogFrame.editEntryDlg.j.setEditable(false);
      MainLogFrame.editEntryDlg.CI.setEditable(false);
      MainLogFrame.editEntryDlg.s.setEnabled(false);
      MainLogFrame.editEntryDlg.a.setEnabled(false);
      MainLogFrame.editEntryDlg.GI.setEditable(false);
      MainLogFrame.editEntryDlg.EI.setEditable(false);
      MainLogFrame.editEntryDlg.m.setEditable(false);
      MainLogFrame.editEntryDlg.n.setEditable(false);
      MainLogFrame.editEntryDlg.DI.setEnabled(false);
      MainLogFrame.editEntryDlg.BI.setEditable(false);
      MainLogFrame.editEntryDlg.AI.setEnabled(false);
      MainLogFrame.editEntryDlg.JI.setEnabled(false);
      MainLogFrame.editEntryDlg.SI.setEditable(false);
      MainLogFrame.editEntryDlg.FI.setEditable(false);
      MainLogFrame.editEntryDlg.MZ.setEnabled(false);
      MainLogFrame.editEntryDlg.TZ.setEnabled(false);
      MainLogFrame.editEntryDlg.NZ.setEditable(false);
      MainLogFrame.editEntryDlg.UZ.setEditable(false);
      MainLogFrame.editEntryDlg.OZ.setEnabled(false);
      MainLogFrame.editEntryDlg.VZ.setEnabled(false);
      MainLogFrame.editEntryDlg.PZ.setEditable(false);
      MainLogFrame.editEntryDlg.WZ.setEditable(false);
      MainLogFrame.editEntryDlg.v.setEditable(false);
      MainLogFrame.editEntryDlg.q.setEditable(false);
      MainLogFrame.editEntryDlg.VI.setEnabled(false);
      MainLogFrame.editEntryDlg.r.setEnabled(false);
      MainLogFrame.editEntryDlg.t.setEditable(false);
      MainLogFrame.editEntryDlg.kI.setEditable(false);
      MainLogFrame.editEntryDlg.lI.setEditable(false);
      MainLogFrame.editEntryDlg.qI.setEditable(false);
      MainLogFrame.editEntryDlg.rI.setEditable(false);
      MainLogFrame.editEntryDlg.pI.setEditable(false);
      MainLogFrame.editEntryDlg.uI.setEditable(false);
      MainLogFrame.editEntryDlg.GZ.setEditable(false);
      MainLogFrame.editEntryDlg.HZ.setEditable(false);
      MainLogFrame.editEntryDlg.eZ.setEditable(false);
      MainLogFrame.editEntryDlg.lZ.setEditable(false);
      MainLogFrame.editEntryDlg.mZ.setEditable(false);
      MainLogFrame.editEntryDlg.wC.setEditable(false);
      MainLogFrame.editEntryDlg.oZ.setEditable(false);
      MainLogFrame.editEntryDlg.pZ.setEditable(false);
      MainLogFrame.editEntryDlg.tZ.setEditable(false);
      MainLogFrame.editEntryDlg.vZ.setEditable(false);
      MainLogFrame.editEntryDlg.wZ.setEditable(false);
      MainLogFrame.editEntryDlg.vI.setEnabled(false);
      MainLogFrame.editEntryDlg.u.setEnabled(false);
      MainLogFrame.editEntryDlg.TI.setEnabled(false);
      MainLogFrame.editEntryDlg.w.setEditable(false);
      MainLogFrame.editEntryDlg.CC.setEditable(false);
      MainLogFrame.editEntryDlg.DC.setEditable(false);
      MainLogFrame.editEntryDlg.ZI.setEnabled(false);
      MainLogFrame.editEntryDlg.II.setEnabled(false);
      MainLogFrame.editEntryDlg.i.setEnabled(false);
      MainLogFrame.editEntryDlg.F.setEditable(false);
      MainLogFrame.editEntryDlg.J.setEditable(false);
      MainLogFrame.editEntryDlg.S.setEditable(false);
      MainLogFrame.editEntryDlg.NI.setEnabled(false);
      MainLogFrame.editEntryDlg.NI.setEditable(false);
      MainLogFrame.editEntryDlg.HI.setEditable(false);
      MainLogFrame.editEntryDlg.KI.setEditable(false);
      MainLogFrame.editEntryDlg.LI.setEditable(false);
      MainLogFrame.editEntryDlg.MI.setEditable(false);
      MainLogFrame.editEntryDlg.WI.setEnabled(false);
      MainLogFrame.editEntryDlg.XI.setEnabled(false);
      MainLogFrame.editEntryDlg.yZ.setEnabled(false);
      MainLogFrame.editEntryDlg.cI.setEnabled(false);
      MainLogFrame.editEntryDlg.sI.setEnabled(false);
    }
    if (isNewEntry || isEditing) {
      // k and l stay enabled only when viewing an existing entry.
      MainLogFrame.editEntryDlg.k.setEnabled(false);
      MainLogFrame.editEntryDlg.l.setEnabled(false);
    }
    if (!isNewEntry && !isEditing) {
      MainLogFrame.editEntryDlg.O.setEnabled(false);
    } else {
      MainLogFrame.editEntryDlg.O.setEnabled(true);
    }
    if (isNewEntry) {
      MainLogFrame.editEntryDlg.F.requestFocus();
    } else {
      MainLogFrame.editEntryDlg.D.requestFocus();
    }
    MainLogFrame.editEntryDlg.I(c);
    getNextToken();
    // new entries take frequency and mode from the radio when it is online
    if (isNewEntry && MainLogFrame.radioFrame != null) {
      if (AU.isRadioOnline) {
        try {
          B(AU.getCurrentFrequency());
          String currentMode = AU.getCurrentMode();
          // USB and LSB from the radio are turned into SSB, which the mode check above counts as
          // phone. The catch also covers a class that cannot be found, so the dialog still opens
          // without radio data.
          if (currentMode.equals("USB") || currentMode.equals("LSB")) {
            currentMode = "SSB";
          }
          D(currentMode);
        } catch (Exception | NoClassDefFoundError ex) {}
      }
    }
    MainLogFrame.editEntryDlg.show();
    if (isNewEntry) {
      // Focus requests made before a window is visible may not take effect, so the request made
      // before show is repeated after it. New entries focus F; all others focus D.
      MainLogFrame.editEntryDlg.F.requestFocus();
    } else {
      MainLogFrame.editEntryDlg.D.requestFocus();
    }
    MainLogFrame.editEntryDlg.toFront();
  }
}
